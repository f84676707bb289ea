/*
 * Lists region names for choosing a school. setData binds a RecyclerView to a lazy adapter and
 * posts a fixed RecordID to an area endpoint. A keyword search posts to a school-info endpoint
 * instead, and both responses go through handleSchoolData, which replaces the adapter's rows only
 * on success with a non-empty list.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.model.bean.res.AddressResBean

import kotlinx.android.synthetic.main.include_header_lrrecycleview_home.*

import okhttp3.Call

import org.json.JSONException
import org.json.JSONObject

class SelectAddressActivitytttt : BaseActivity() {

    /**
     * Created on first access in bindList, once per activity.
     */
    private val linearLayoutManager by lazy {
        LinearLayoutManager(mContext)
    }

    override fun initPresenter() {

    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("选择学校")
    }

    private val adapter by lazy {
        object : RCommonAdapter<AddressResBean.CollegeListEntity.RowsEntity>(mContext, R.layout.item_select_universities) {
            override fun convert(holder: ViewHolder?, t: AddressResBean.CollegeListEntity.RowsEntity?, position: Int
            ) {
                // The title view id comes from the library module's R, not this app's, so
                // item_select_universities must contain a view with that id.
                holder!!.setText(com.bridarex.library.R.id.tv_title, t!!.regionName)

                holder!!.setVisible(R.id.ll_content, true)
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.include_header_lrrecycleview_home
    }

    override fun setData() {
        // The list is bound before the request starts, so the callback fills an adapter that is
        // already attached.
        bindList()
        getData()
    }

    private fun bindList() {
        listview.layoutManager = linearLayoutManager
        listview.adapter = adapter
        adapter.setOnItemClickListener { holder, data, position ->

            val intent = Intent()
        }
    }

    /**
     * RecordID is a fixed value sent as a quoted string in a hand-built body.
     */
    private fun getData() {
        showProgressDialog("正在加载")
        OkHttpUtils.postString().
                content("{    RecordID:\"10000\"}").
                url("https://api.app-server.example/api/AppCollege/GetArea").
                build().
                execute(object : GenericsCallback<AddressResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: AddressResBean?, id: Int) {
                        handleSchoolData(response!!)
                        hintProgressDialog()
                    }

                })
    }

    /**
     * Declared because JSONObject.put can throw JSONException; building the body with JSONObject
     * escapes the search text.
     */
    @Throws(JSONException::class)
    private fun doSearch(searchKey: String) {
        showProgressDialog("正在加载")
        val jsonObject = JSONObject()
        jsonObject.put("Key", searchKey)
        OkHttpUtils.postString().
                url("https://api.app-server.example/api/AppCollege/GetSchoolInfoByKey").
                content(jsonObject.toString()).
                build().
                execute(object : GenericsCallback<AddressResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: AddressResBean?, id: Int) {
                        hintProgressDialog()
                        handleSchoolData(response!!)
                    }

                })
    }

    /**
     * Any success code other than 1 does nothing, not even a message. On success, a null
     * collegeList or an empty rows list keeps the previous rows, yet the adapter is still
     * notified; otherwise the old rows are cleared and the new ones added.
     */
    private fun handleSchoolData(response: AddressResBean) {
        if (response!!.success == 1) {
            if (response != null && response.collegeList != null) {
                val collegeList = response.collegeList.rows
                if (collegeList != null && collegeList.size > 0) {
                    adapter.clear()
                    adapter.add(collegeList)
                }
            }
            adapter.notifyDataSetChanged()
            hintProgressDialog()
        }
    }
}
