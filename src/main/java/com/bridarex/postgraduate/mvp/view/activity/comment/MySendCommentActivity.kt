/*
 * Lists the current user's forum posts. setData binds the list, opens CommentDetailsActivity on a
 * tap, registers a pull-to-refresh listener that calls getData, and puts the list into its
 * refreshing state. getData posts the user id as JSON. On success it clears the rows if the list
 * is refreshing, then adds the returned rows. Every outcome ends by calling setDone, which ends
 * the refresh state.
 */
package com.bridarex.postgraduate.mvp.view.activity.comment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.res.BBSlistResBean
import com.bridarex.postgraduate.utils.DateFormatUtils
import okhttp3.Call
import org.json.JSONObject

class MySendCommentActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.fragment_comment
    }

    override fun initPresenter() {

    }
    private val bbsClassId = "899C40C3-A151-48E9-A6AB-8EAF01550FF5"
    /**
     * Maps a post onto its row: title, author, follow count and read count after their labels,
     * time reformatted by DateFormatUtils, a circular avatar and a rounded cover. A null entity
     * leaves the row unbound.
     */
    private val adapter by lazy {
        object : RCommonAdapter<BBSlistResBean.RowsEntity>(mContext, R.layout.item_comment) {
            override fun convert(holder: ViewHolder?, t: BBSlistResBean.RowsEntity?, position: Int) {
                if (holder != null) {
                    if (t != null) {

                        holder.setText(R.id.tv_title, t.getBBSTitle())
                        holder.setText(R.id.tv_authName, t.getUserName())
                        holder.setText(R.id.tv_follow_number, "关注" + t.getStarLevel())
                        holder.setText(R.id.tv_readNumber, "阅读量" + t.getViews())
                        holder.setText(R.id.tv_time, DateFormatUtils.formatStr2Str(t.getAddTime(), null))
                        holder.setCircleImageUrl(R.id.iv_author,t.getHeadPic())
                        holder.setRoundImageUrl(R.id.iv_icon, t.getTopPic())
                    }
                }
            }


        }


    }


    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()

        setHeaderMidTitle("我的发帖")
        // This screen shares its layout with a searchable list, so the search bar is hidden here.
        findViewById<LinearLayout>(R.id.ll_search).visibility = View.GONE
    }

    override fun setData() {
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        findViewById<LRecyclerView>(R.id.listview_comment).let {
            it.layoutManager = LinearLayoutManager(mContext)
            it.adapter = lRecyclerViewAdapter
        }
        // The post's GUID goes to the details screen under the key "GUID". A null entity throws
        // because of the !!.
        adapter.setOnItemClickListener(object:RMultiItemTypeAdapter.OnItemClickListener<BBSlistResBean.RowsEntity> {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, entity: BBSlistResBean.RowsEntity?, position: Int) {
                val bundle = Bundle()
                bundle.putString("GUID",entity!!.getGUID())
                startActivity(CommentDetailsActivity::class.java,bundle)
            }
        })
        findViewById<LRecyclerView>(R.id.listview_comment).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                getData()
            }

        })
        // Only the refreshing state is set here. Rows arrive through the refresh listener's call
        // to getData.
        findViewById<LRecyclerView>(R.id.listview_comment).setRefreshing(true)
    }

    private fun getData() {
        showProgressDialog("正在加载")
        val obj = JSONObject()
        // The request body is a JSON object like {"Author": "<user id>"}, so the server returns
        // only this user's posts.
        obj.put("Author", DBUtils.getUserId())
        OkHttpUtils
            .postString()
            .content(obj.toString())
            .url("https://api.forum.example/api/AppBBSManage/GetBBSListByUserGUID")
            .build()
            .execute(object : GenericsCallback<BBSlistResBean>() {
                // On a network failure the toast, dialog dismissal and setDone stop both spinners,
                // and the current rows stay as they are.
                override fun onError(call: Call, e: Exception, id: Int) {
                    showToast("获取失败，请检查网络")
                    hintProgressDialog()
                    findViewById<LRecyclerView>(R.id.listview_comment).setDone()
                }

                override fun onResponse(response: BBSlistResBean?, id: Int) {
                    // A success value of 1 means the rows can be used. Any other value shows the
                    // server's message instead. A null body throws at the !!.
                    if (response!!.success == 1) {
                        hintProgressDialog()
                        // Clearing on refresh makes a pull replace the list instead of appending
                        // to it. For example, 3 rows shown plus a refresh returning 3 rows gives 3
                        // rows, not 6.
                        if (findViewById<LRecyclerView>(R.id.listview_comment).isRefresh) {
                            adapter.clear()
                        }
                        val rows = response.getRows()
                        // An empty result adds nothing, so after a refresh the list ends up empty.
                        if (rows.isNotEmpty()) {
                            adapter.add(rows)
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                        showToast(response.getMsg())
                    }
                    // This runs for both outcomes of the success check, so the dialog is dismissed
                    // and setDone ends the refresh state even when the server reports an error.
                    hintProgressDialog()
                    findViewById<LRecyclerView>(R.id.listview_comment).setDone()
                }
            })
    }
}
