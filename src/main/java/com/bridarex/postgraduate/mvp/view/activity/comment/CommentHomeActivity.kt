/*
 * Shows a forum post list inside a RecyclerView, with a filter header placed above the rows. The
 * school, major, subject and college filters live in fields. A picker result, refreshList or an
 * incoming extra changes them, and each change is followed by setRefreshing(true). The refresh
 * listener calls getData, which posts every current filter as JSON. Its callback clears the rows
 * while the list is refreshing, otherwise appends, and always ends the refresh state with setDone.
 */
package com.bridarex.postgraduate.mvp.view.activity.comment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.model.bean.res.BBSlistResBean
import com.bridarex.postgraduate.mvp.model.bean.res.MajorBean
import com.bridarex.postgraduate.mvp.model.bean.res.SubjectBean
import com.bridarex.postgraduate.mvp.view.fragment.CommentFragmentHeader

import kotlinx.android.synthetic.main.fragment_comment.*

import okhttp3.Call

import org.json.JSONObject

class CommentHomeActivity : BaseActivity() {

    /**
     * Lazy, so the adapter is built on first use with whatever mContext holds at that moment.
     */
    private val adapter: CommentAdapter by lazy {
        CommentAdapter(mContext, R.layout.item_comment)
    }
    private var headerView: CommentFragmentHeader? = null
    /**
     * Read from the "type" extra, and stays 0 when that extra is absent.
     */
    var kaoyandayi = 0
    private var bbsClassId = ""
    /**
     * Request code used when opening both the send-post screen and the post details screen.
     */
    private val FLAG_SANDE = 101
    /**
     * Starts from the "GUID" extra and is replaced when a school is picked.
     */
    var schoolId = ""
    var collegeGUID = ""
    private var majorId = ""
    private var subjectId = ""
    /**
     * Set through currentType and passed as "title" when the send-post screen is opened.
     */
    var tieziType = ""

    override fun layoutId(): Int {
        return R.layout.fragment_comment
    }

    override fun initPresenter() {
    }

    /**
     * Request codes that onActivityResult matches to the school, major and subject pickers.
     */
    companion object {
        val SCHOOL_SELECT = 0
        var MAJOR_SELECT = 1
            private set
        var SUBJECT_SELECT = 2
            private set
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        this.setHeaderMidTitle("论坛")
        val bundle = intent.extras
        if (bundle != null) {
            kaoyandayi = bundle.getInt("type")
            // The "" default keeps schoolId non-null when the extra is missing.
            schoolId = bundle.getString("GUID", "")

        }
        // Passes the current post type, school and college on to the send-post screen.
        iv_send.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var bundls = Bundle()
                bundls.putString("title",tieziType)
                bundls.putString("GUID",schoolId)
                bundls.putString("PKID",collegeGUID)
                startActivityForResult( SendTieActivity::class.java, bundls,FLAG_SANDE)

            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled. A picker result must carry a Serializable "INFO"
        // extra of the matching type, or the !! or the cast throws. headerView must already be set
        // by setData.
        if (resultCode == Activity.RESULT_OK) {

            when (requestCode) {
                SCHOOL_SELECT -> {
                    val schoolBean = data!!.getSerializableExtra("INFO") as CollageBean
                    headerView!!.setSchoolBean(schoolBean)
                    schoolId = "${schoolBean.GUID}"
                    headerView!!.setHotAdapter()
                }
                MAJOR_SELECT -> {
                    val major = data!!.getSerializableExtra("INFO") as MajorBean
                    headerView!!.setMajorBean(major)
                    majorId = major.majorGUID
                }
                SUBJECT_SELECT -> {
                    val subject = data!!.getSerializableExtra("INFO") as SubjectBean
                    headerView!!.setSubjectBean(subject)
                    subjectId = "${subject.id}"
                }
                else -> {

                }
            }
            // This runs for any request code that returns RESULT_OK, FLAG_SANDE included. A
            // successful return from the send or details screen therefore also reloads the list.
            listview_comment.setRefreshing(true)

        }
    }

    fun currentType(tieziType:String) {
        this.tieziType = tieziType
    }

    override fun setData() {
        // The wrapper adds the header above the rows. Item clicks are still registered on the
        // inner adapter, so the listener receives the row bean.
        val adapterWrap = LRecyclerViewAdapter(this.adapter)
        headerView = CommentFragmentHeader(this.mContext!!)
        adapterWrap.addHeaderView(headerView)
        listview_comment.layoutManager = LinearLayoutManager(mContext)
        listview_comment.adapter = adapterWrap
        this.adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<BBSlistResBean.RowsEntity> {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, t: BBSlistResBean.RowsEntity, position: Int) {
                var bundle = Bundle()
                bundle.putString("GUID", t.getGUID())
                startActivityForResult(CommentDetailsActivity::class.java, bundle, FLAG_SANDE)

            }

        })
        listview_comment.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                getData()
            }

        })
        // Starts the first load as soon as the list is wired up.
        listview_comment.setRefreshing(true)
    }

    // filter by college and reload
    fun refreshList(CollegeGUID: String) {
        collegeGUID = CollegeGUID
        listview_comment.setRefreshing(true)
    }


    /**
     * Shows a progress dialog and then posts the filters. Fields not yet chosen are sent as empty
     * strings.
     */
    fun getData() {
        showProgressDialog("正在加载")
        val jsonObject = JSONObject()
        // This fixed class value is sent with every request, whatever filters are set.
        jsonObject.put("BBSClassName", "0E225429-2377-476F-A515-DB9C636CEFE1")
        // Filters not chosen yet are sent as empty strings.
        jsonObject.put("School", schoolId)
        jsonObject.put("SubjectName", subjectId)
        jsonObject.put("Major", majorId)
        jsonObject.put("CollegeGUID", collegeGUID)
        // The stored user ID is sent as the author filter.
        jsonObject.put("Author", DBUtils.getUserId())
        com.bridarex.library.Http.OkHttpUtils.postString()
                .content(jsonObject.toString())
                .url("https://api.forum-service.example/api/AppBBSManage/GetBBSList")
                .build()
                .execute(object : GenericsCallback<BBSlistResBean>() {
                    // On a failed request, the dialog is closed and the refresh state ended so the
                    // list stops waiting, and the existing rows are kept.
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                        listview_comment.setDone()
                    }

                    override fun onResponse(response: BBSlistResBean, id: Int) {
                        // A success value other than 1 shows the server's message and leaves the
                        // current rows untouched.
                        if (response.success == 1) {
                            hintProgressDialog()
                            // A pull-to-refresh clears the rows first, so the new page replaces
                            // them instead of being appended.
                            if (listview_comment.isRefresh) {
                                adapter.clear()
                            }
                            val dataBeanList: List<BBSlistResBean.RowsEntity> = response.rows
                            if (dataBeanList.isNotEmpty()) {
                                adapter.add(dataBeanList)
                            }
                            adapter.notifyDataSetChanged()
                        } else {
                            showToast(response.msg)
                        }
                        hintProgressDialog()
                        // Reached on both the success and the error branch, so every response ends
                        // the refresh state.
                        listview_comment.setDone()
                    }
                })
    }
}
