/*
 * Shows a refreshable list of question sets fetched from a remote endpoint, with a category header
 * above the rows. setData wraps the row adapter in an LRecyclerViewAdapter so the header can sit
 * above the rows, binds that wrapper to the list, and registers row-click and refresh listeners
 * before calling setRefreshing(true). getData runs only from that refresh listener. Its callback
 * replaces the adapter's rows on success and ends the list's refresh state on every outcome.
 * Tapping a row opens QuestionDetailsActivity with that row's identifiers.
 */
package com.bridarex.postgraduate.mvp.view.activity.questionLib

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.res.ShijianListResBean

import kotlinx.android.synthetic.main.activity_postgraduate_question.*

import okhttp3.Call

import org.json.JSONObject

/**
 * 考研题库列表页面
 */
class PostgraduateQuestionLibActivity : BaseActivity() {

    /**
     * Binds each row's titleName into tv_title and skips the call when the holder or item is null.
     * Being lazy, it reads mContext on its first use in setData rather than at construction.
     */
    private val adapter by lazy {
        object : RCommonAdapter<ShijianListResBean.Row>(mContext, R.layout.item_huiyizhenti) {
            override fun convert(viewHolder: ViewHolder?, item: ShijianListResBean.Row?, position: Int) {
                if (viewHolder != null && item != null) {
                    viewHolder.setText(com.bridarex.library.R.id.tv_title, item.titleName)
                }
            }
        }
    }

    /**
     * 初始化布局
     */
    override fun layoutId(): Int = R.layout.activity_postgraduate_question

    /**
     * 初始化数据
     */
    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("考研题库")

    }

    private val linearManager by lazy {
        LinearLayoutManager(mContext)
    }

    /**
     * 设置数据
     */
    override fun setData() {

        // The header is added to the wrapper, not to the inner adapter, and the list is given the
        // wrapper. mContext!! throws if the context is null at this point.
        val mDataAdapter = LRecyclerViewAdapter(adapter)
        mDataAdapter.addHeaderView(PostgraduateQuestionLibHeader(mContext!!))

        listview_question.layoutManager = linearManager
        listview_question.adapter = mDataAdapter
        // The listener is set on the inner adapter, so it receives the tapped row itself. It
        // passes that row's GUID and ParentID together with type 0.
        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<ShijianListResBean.Row> {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, row: ShijianListResBean.Row, i: Int) {
                var mBundle = Bundle()
                mBundle.putString("GUID", row.guid)
                mBundle.putString("ParentID", row.parentID)
                mBundle.putInt("type", 0)
                startActivity(QuestionDetailsActivity::class.java, mBundle)
            }
        })
        // Each pull-to-refresh reloads the full list.
        listview_question.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                getData()
            }
        })
        // Puts the list into its refreshing state as soon as the view is set up.
        listview_question.setRefreshing(true)
    }

    /**
     * Posts a JSON filter body in which only Author carries a value, the current user id from
     * DBUtils, and every other filter is an empty string. GenericsCallback turns the reply into a
     * ShijianListResBean.
     */
    private fun getData() {
        showProgressDialog("正在加载")
        val jsonData = JSONObject()
        jsonData.put("Author", DBUtils.getUserId())
        jsonData.put("College", "")
        jsonData.put("Major", "")
        jsonData.put("SubjectName", "")
        jsonData.put("ParentID", "")
        jsonData.put("Key", "")
        var url: String = "https://api.exam-service.example/api/AppExaminationList/GetExaminationListByCollegeAndMajor"
        OkHttpUtils.postString()
                .content(jsonData.toString())
                .url(url)
                .build()
                .execute(object : GenericsCallback<ShijianListResBean>() {
                    // On a network or parse failure the rows already shown stay in place, and
                    // setDone ends the refresh state.
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                        listview_question.setDone()
                    }

                    // A success value of 1 means the rows are valid. Any other value shows the
                    // server's msg and keeps the current rows. Both branches then hide the dialog
                    // and end the refresh state.
                    override fun onResponse(response: ShijianListResBean?, id: Int) {
                        if (response!!.success == 1) {
                            hintProgressDialog()
                            var datas = response.rows
                            // The result replaces the rows shown, an empty one too.
                            adapter.clear()
                            if (!datas.isEmpty()) {
                                adapter.add(datas)
                            }
                            // Redraws the list after the clear and add, so an empty result also
                            // empties the screen.
                            adapter.notifyDataSetChanged()
                        } else {
                            showToast(response.msg)
                        }
                        hintProgressDialog()
                        listview_question.setDone()
                    }
                })
    }

    override fun initPresenter() {
    }

}
