/*
 * Lists the signed-in user's exam score records. A refreshable list is wired to an adapter, and
 * each refresh posts the user id to a score-list endpoint and fills the adapter from the reply.
 * Tapping a row opens the question details screen for that record in already-read mode. The
 * adapter is shared between bindAdapter, which wires it into the list, and getData, which replaces
 * its rows.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.os.Bundle
import android.view.LayoutInflater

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
import com.bridarex.postgraduate.mvp.model.bean.res.ShijianListResBean
import com.bridarex.postgraduate.mvp.view.activity.questionLib.QuestionDetailsActivity

import okhttp3.Call

import org.json.JSONObject

class ExeciteRecoreActivity:BaseActivity() {
    override fun initPresenter() {
    }

    override fun layoutId(): Int {
        return R.layout.include_header_lrrecycleview_home
    }

    override fun initData() {
        fullSreen()
       setHeaderMidTitle("我的考试")
    }

    override fun setData() {
        bindAdapter()
    }


    /**
     * Created lazily on first use in bindAdapter; each row shows the record's titleName and its
     * ClassScore converted to text.
     */
    private val adapter by lazy { object : RCommonAdapter<ShijianListResBean.Row>(mContext, R.layout.item_my_doexcept) {
        override fun convert(holder: ViewHolder?, t: ShijianListResBean.Row?, position: Int) {
            if (holder != null && t != null) {
                holder.setText(R.id.tv_title, t.titleName)
                holder.setText(R.id.tv_score, t.ClassScore.toString())
            }
        }

    } }

    var contentView:LRecyclerView?=null

    private fun bindAdapter() {
        // The list is given this wrapper rather than the adapter itself, while click handling and
        // row updates still go through the inner adapter.
        val recyclerAdapter = LRecyclerViewAdapter(adapter)
        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<ShijianListResBean.Row> {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, t: ShijianListResBean.Row?, position: Int) {
                // The bundle passes the record's parentID, testType and the ISALREAD flag set to
                // true to the details screen.
                val bundle = Bundle()
                bundle.putString("GUID", t!!.parentID)
                bundle.putString("ParentID", t!!.parentID)
                bundle.putInt("type", testType)
                bundle.putBoolean(QuestionDetailsActivity.ISALREAD,true)
                startActivity(QuestionDetailsActivity::class.java, bundle)
            }
        }
        )
        findViewById<LRecyclerView>(R.id.listview)!!.layoutManager = LinearLayoutManager(mContext)
        findViewById<LRecyclerView>(R.id.listview)!!.adapter = recyclerAdapter
        findViewById<LRecyclerView>(R.id.listview)!!.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.weight_emptyview, null))
        findViewById<LRecyclerView>(R.id.listview)!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                getData()
            }

        })
        // getData's only caller is the refresh listener set just above, so this refresh start is
        // where loading begins.
        findViewById<LRecyclerView>(R.id.listview)!!.setRefreshing(true)
    }



    var testType = 0
    private fun getData() {
        showProgressDialog("正在加载")
        val obj = JSONObject()
        // The request body is a JSON object whose only field is Author, set to the stored user id.
        obj.put("Author", DBUtils.getUserId())
        OkHttpUtils.postString().content(obj.toString()).url("https://api.studyapp.example/api/AppExaminationList/GetScoreList").build().execute(object : GenericsCallback<ShijianListResBean>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                showToast("获取失败，请检查网络")
                hintProgressDialog()
                // setDone is called on both the error and the response paths, so the list leaves
                // its refreshing state either way.
                findViewById<LRecyclerView>(R.id.listview)!!.setDone()
            }

            override fun onResponse(response: ShijianListResBean?, id: Int) {
                if (response!!.success == 1) {
                    hintProgressDialog()
                    val rows = response.rows
                    // Rows replace the adapter contents only when the reply holds at least one,
                    // while notifyDataSetChanged runs in both cases.
                    if (!rows.isEmpty()) {
                        adapter.clear()
                        adapter.add(rows)
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    // A reply whose success is not 1 shows its msg as a toast, and the progress
                    // dialog is then hidden below.
                    showToast(response.msg)
                }
                hintProgressDialog()
                findViewById<LRecyclerView>(R.id.listview)!!.setDone()
            }

        })

    }


}
