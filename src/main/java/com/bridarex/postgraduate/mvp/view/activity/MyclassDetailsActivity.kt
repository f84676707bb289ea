/*
 * Shows one course record, chosen by the "ID" extra, as two lists: a fixed seven-row table of
 * labelled fields on top and a numbered list of class entries below. setData reads the ID into
 * guid, fills the top table with empty placeholders through setOrderAdapter(null), then calls
 * getDetails to fetch the record. On a successful response the first row refills the top table.
 * That row's myCurriculumList field holds a JSON string, which is parsed with Gson into the
 * entries for the bottom list. Tapping a bottom entry opens MyclassDetailsDetailsActivity with
 * that entry and three objects from the response as serializable extras.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.os.Bundle
import android.text.TextUtils
import com.bridarex.library.Adapter.listAdapter.LCommonAdapter
import com.bridarex.library.Adapter.listAdapter.LMultiItemTypeAdapter
import com.bridarex.library.Adapter.listAdapter.LViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.View.MyListView
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.res.MyClassBottomResBean
import com.bridarex.postgraduate.mvp.model.bean.res.MyClassDetailsResBean
import com.bridarex.postgraduate.mvp.model.bean.res.TitleContentBean
import com.google.gson.Gson
import okhttp3.Call
import org.json.JSONObject

/**
 * 我的课程详情
 */
class MyclassDetailsActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_myclass_details
    }

    /**
     * Course identifier sent as GUID in getDetails; it stays empty when the activity starts
     * without extras.
     */
    var guid = ""
    override fun initData() {
        fullSreen()
        setHeaderMidTitle("我的课程详情")
    }
    private val orderAdapter by lazy {
        object : LCommonAdapter<TitleContentBean>(mContext, R.layout.item_myclasses_details) {
            override fun convert(viewHolder: LViewHolder?, item: TitleContentBean?, position: Int) {
                viewHolder?.setText(R.id.tv_title,item!!.title)
                viewHolder?.setText(R.id.tv_content,item!!.content)
                viewHolder?.setVisible(R.id.iv_enter,false)

            }
        }
    }
    /**
     * Bottom rows are labelled by one-based position, so the entry at position 0 shows "1", and
     * they show classContent as their text.
     */
    private val bottomAdapter by lazy {
        object : LCommonAdapter<MyClassBottomResBean.RowsEntity?>(mContext, R.layout.item_myclasses_details_bottom) {
            override fun convert(viewHolder: LViewHolder?, item: MyClassBottomResBean.RowsEntity?, position: Int) {
                viewHolder?.setText(R.id.tv_title,"${position+1}")
                viewHolder?.setText(R.id.tv_content,item!!.classContent)

            }
        }
    }
    override fun setData() {
        val bundle = intent.extras
        if (bundle!=null){
             // getString returns null for a missing key, and adding "" to a nullable string turns
             // that null into the text "null", so guid is never null here.
             guid = bundle.getString("ID")+""
        }
        //上半部分的Adapter
        setOrderAdapter(null)
        //获取课程切换列表
        getDetails()
    }
    /**
     * Rebuilds the top table from a row, or from null to show the labels with empty values. clear
     * comes first because the method runs twice, once from setData and once from the response;
     * without it the second call would leave 14 rows instead of 7. Each value falls back to ""
     * when the row or that field is null.
     */
    fun setOrderAdapter(row: MyClassDetailsResBean.MyCurriculumList.Row?) {
        orderAdapter.clear()
        orderAdapter.add(TitleContentBean("学        科：", if (row?.type==null) "" else row?.type!!))
        orderAdapter.add(TitleContentBean("教学大纲：", if (row?.jXDG==null) "" else row?.jXDG!!))
        orderAdapter.add(TitleContentBean("上课时间：", if (row?.classTime==null) "" else row?.classTime!!))
        orderAdapter.add(TitleContentBean("总  课  时：", if (row?.totalClassHours==null) "" else row?.totalClassHours!!))
        orderAdapter.add(TitleContentBean("课时单价：", if (row?.classHoursPrice==null) "" else row?.classHoursPrice!!))
        orderAdapter.add(TitleContentBean("课时总价：", if (row?.classHoursSumPrice==null) "" else row?.classHoursSumPrice!!))
        orderAdapter.add(TitleContentBean("详细说明：", if (row?.remark==null) "" else row?.remark!!))
        // The adapter and click listener are reattached on every call; the listener checks login
        // through DBUtils.isLogin and does nothing further.
        val listView = findViewById<MyListView>(R.id.listview_top)
        listView.adapter = orderAdapter
        orderAdapter.onItemClickListener = object :LMultiItemTypeAdapter.OnItemClickListener<TitleContentBean>{
            override fun onItemClick(holder: LViewHolder?, bean: TitleContentBean?, i: Int) {
                if (!DBUtils.isLogin(mContext)){
                    return
                }
            }
        }
    }
    private fun getDetails() {
        DBUtils.getUserId()
        val jsonObject = JSONObject()
        jsonObject.put("GUID", guid)
        OkHttpUtils.postString()
                .url("https://api.service.example/api/AppMyCurriculum/GetMyCurriculumInfo")
                .content(jsonObject.toString())
                .build()
                .execute(object : GenericsCallback<MyClassDetailsResBean>() {
                    //请求失败
                    override fun onError(call: Call, e: Exception, i: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    //请求成功
                    override fun onResponse(response: MyClassDetailsResBean?, i: Int) {
                        if (response != null) {
                            if (response.success == 1) {
                                // Each level must pass in turn: the response itself, a success
                                // value of 1, myCurriculumList, and a non-null, non-empty rows
                                // list. If any level fails, both lists keep what they already
                                // showed, so the top table stays as the empty placeholder.
                                val myCurriculumList = response.myCurriculumList
                                if (myCurriculumList !=null){
                                    val rows = myCurriculumList.rows
                                    if (rows!=null){
                                        if (rows.isNotEmpty()){
                                            // Only the first row is used; any further rows in the
                                            // response are ignored.
                                            val row = rows[0]
                                            setOrderAdapter(row)
                                            val bottomJson = row.myCurriculumList
                                            if (!TextUtils.isEmpty(bottomJson)){
                                              // The nested list arrives as a JSON string inside
                                              // the row, so a new Gson decodes it into
                                              // MyClassBottomResBean; an empty or null string
                                              // skips the bottom list entirely.
                                              val bottomBean: MyClassBottomResBean = Gson().fromJson(bottomJson, MyClassBottomResBean::class.java)
                                                val bottomRows = bottomBean.rows
                                                if (bottomRows!=null){
                                                    if (bottomRows.isNotEmpty()){
                                                        bottomAdapter.add(bottomRows)
                                                        val listView = findViewById<MyListView>(R.id.listview_bottom)
                                                        listView.adapter = bottomAdapter
                                                      // The listener captures this response, so each tap
                                                      // sends the tapped entry under INFO and the
                                                      // response's gUIDUserItem, teacherItem and
                                                      // classHeadmasterItem under INFO2 to INFO4.
                                                      bottomAdapter.onItemClickListener = object :LMultiItemTypeAdapter.OnItemClickListener<MyClassBottomResBean.RowsEntity?>{
                                                          override fun onItemClick(holder: LViewHolder?, entity: MyClassBottomResBean.RowsEntity?, position: Int) {
                                                              val bundle = Bundle()
                                                              bundle.putSerializable("INFO",entity)
                                                              bundle.putSerializable("INFO2",response.gUIDUserItem)
                                                              bundle.putSerializable("INFO3",response.teacherItem)
                                                              bundle.putSerializable("INFO4",response.classHeadmasterItem)
                                                              startActivity(MyclassDetailsDetailsActivity::class.java,bundle)
                                                          }
                                                      }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Runs only when the response object is non-null, after all list
                            // updates, whether or not success was 1.
                            hintProgressDialog()
                        }
                    }
                })
    }

    override fun initPresenter() {
    }
}
