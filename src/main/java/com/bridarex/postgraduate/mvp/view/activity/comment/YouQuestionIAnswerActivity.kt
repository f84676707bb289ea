/*
 * Shows a refreshable list of forum posts for one school, loaded from a remote list endpoint, and
 * lets the user open a post or start writing a new one. setData wraps the adapter, sets the
 * refresh listener and starts the first refresh, and that listener calls getData. getData posts
 * the filter fields held in the activity and refills the shared adapter in its callback. Coming
 * back from the post-writing screen with RESULT_OK starts another refresh, so a newly sent post
 * shows up in the list.
 */
package com.bridarex.postgraduate.mvp.view.activity.comment

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.res.BBSlistResBean
import com.bridarex.postgraduate.utils.FastUtils

import kotlinx.android.synthetic.main.activity_youquestionianswer.*

import okhttp3.Call

import org.json.JSONObject

class YouQuestionIAnswerActivity : BaseActivity() {

    /**
     * Filter fields sent by getData. majorId and subjectId are never assigned here, so they stay
     * empty; schoolId comes from the launching intent and bbsClassId is set in setData.
     */
    private var majorId = ""
    private var bbsClassId = ""
    private var subjectId = ""
    private var schoolId = ""
    /**
     * Request code passed when opening the post-writing screen; onActivityResult checks only the
     * result code, not this value.
     */
    private val FLAG_SANDE = 1
    /**
     * Built lazily on first access, so mContext is read when setData first uses the adapter rather
     * than when the activity is constructed.
     */
    private val adapter by lazy {
        object : RCommonAdapter<BBSlistResBean.RowsEntity>(mContext, R.layout.item_comment) {
            override fun convert(holder: ViewHolder?, t: BBSlistResBean.RowsEntity?, position: Int) {
                if (t != null && holder != null) {
                    holder.setText(R.id.tv_title, t.bbsTitle)
                    holder.setText(R.id.tv_authName, t.nickName)
                    holder.setText(R.id.tv_follow_number, "关注${t.starLevel}")
                    holder.setText(R.id.tv_readNumber, "阅读量${t.views}")
                    holder.setText(R.id.tv_time, "${t.updateTime}发布")
                    holder.setCircleImageUrl(R.id.iv_avtar, t.headPic)
                    // Only the first entry of the comma-separated topPic list is shown. With no
                    // entries the thumbnail view is hidden, so a recycled row does not keep a
                    // previous post's image.
                    val list = FastUtils.splitSign(t.topPic, ",")
                    if (list != null && list.size > 0) {
                        holder.setVisible(R.id.iv_icon, true)
                        holder.setImageUrl(R.id.iv_icon, list[0])
                    } else {
                        holder.setVisible(R.id.iv_icon, false)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result, whatever its request code, restarts the refresh, which reaches getData
        // through the listener set in setData.
        if (resultCode == Activity.RESULT_OK) {
            listview_comment.setRefreshing(true)
        }
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("你问我答")

        // The id received under "GUID" is sent as the School filter and forwarded to the
        // post-writing screen.
        schoolId = intent.extras?.getString("GUID").toString()
        iv_send.setOnClickListener {
            val b = Bundle()
            b.putString("GUID", schoolId)
            b.putBoolean("isYouQuestionIAnswerActivity", true)
            startActivityForResult(SendTieActivity::class.java, b, FLAG_SANDE)
        }
    }

    override fun setData() {
        // The list view gets the wrapper, while items and click handling stay on the inner
        // adapter.
        val adapter1 = LRecyclerViewAdapter(adapter)
        listview_comment.layoutManager = LinearLayoutManager(mContext)
        listview_comment.adapter = adapter1
        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<BBSlistResBean.RowsEntity> {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, entity: BBSlistResBean.RowsEntity?, i: Int) {
                val b = Bundle()
                b.putString("GUID", entity!!.guid)
                startActivity(CommentDetailsActivity::class.java, b)
            }
        })
        // The setRefreshing(true) call below fires this listener, so the first load also goes
        // through getData.
        listview_comment.setOnRefreshListener { getData() }
        bbsClassId = "899C40C3-A151-48E9-A6AB-8EAF01550FF5"
        listview_comment.setRefreshing(true)
    }

    override fun layoutId(): Int {
        return R.layout.activity_youquestionianswer
    }

    override fun initPresenter() {
    }

    fun getData() {
        showProgressDialog("正在加载")
        val json = JSONObject()
        json.put("BBSClassName", bbsClassId)
        json.put("School", schoolId)
        json.put("SubjectName", subjectId)
        json.put("CollegeGUID", "")
        json.put("Major", majorId)
        json.put("Author", DBUtils.getUserId())
        OkHttpUtils.postString().content(json.toString()).url("https://api.app.example/api/AppBBSManage/GetBBSList")
                .build().execute(object : GenericsCallback<BBSlistResBean>() {
            override fun onError(call: Call, e: Exception, i: Int) {
                showToast("获取失败，请检查网络")
                hintProgressDialog()
                listview_comment.setDone()
            }

            override fun onResponse(response: BBSlistResBean?, i: Int) {
                if (response!!.success == 1) {
                    hintProgressDialog()
                    // On a refresh the old rows are cleared before the new ones are added;
                    // otherwise the rows are appended to the existing list.
                    if (listview_comment.isRefresh) {
                        adapter.clear()
                    }
                    val rows = response.rows
                    if (rows.isNotEmpty()) {
                        adapter.add(rows)
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    showToast(response.msg)
                }
                hintProgressDialog()
                // setDone ends the refresh state after both success and failure responses, so the
                // next pull can start a new load.
                listview_comment.setDone()
            }
        })
    }

}
