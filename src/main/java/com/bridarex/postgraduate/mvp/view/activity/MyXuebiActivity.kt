/*
 * Shows the current user's Xuebi records in a ListView. Each row shows the date, the MoneyB amount
 * and the ISYXText remark. setData binds the adapter and then loads once. getData posts
 * {"GUIDUser": user id} as a JSON string and swaps the returned rows into the adapter. There is no
 * refresh control, so the list is fetched only when the screen is set up.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.widget.ListView
import com.bridarex.library.Adapter.listAdapter.LCommonAdapter
import com.bridarex.library.Adapter.listAdapter.LViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.res.XuebiResBean
import com.bridarex.postgraduate.utils.DateFormatUtils
import okhttp3.Call
import org.json.JSONObject

class MyXuebiActivity : BaseActivity() {

    /**
     * Created lazily on first use in bindAdapter. AddTime is reformatted by DateFormatUtils to
     * yyyy-MM-dd, and MoneyB goes through toString. Both the holder and the item are
     * force-unwrapped.
     */
    private val adpater by lazy {
        object : LCommonAdapter<XuebiResBean.Row>(mContext, R.layout.item_my_xuebi) {
            override fun convert(holder: LViewHolder?, item: XuebiResBean.Row?, position: Int) {
                holder!!.setText(R.id.tv_time, DateFormatUtils.formatStr2Str(item!!.AddTime, "yyyy-MM-dd"))
                holder.setText(R.id.tvmoney, item.MoneyB.toString())
                holder.setText(R.id.tv_remark, item.ISYXText)
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_my_xuebi
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("我的学币")
    }

    override fun setData() {
        bindAdapter()
        getData()
    }

    private fun bindAdapter() {
        adpater.setOnItemClickListener {
            _, _, _ ->

        }
        // The ListView gets the adapter before getData runs, so rows appear once the callback
        // notifies it.
        findViewById<ListView>(R.id.listview_xuebi).adapter = adpater
    }


    private fun getData() {
        showProgressDialog("正在加载")
        val obj = JSONObject()
        obj.put("GUIDUser", DBUtils.getUserId())
        OkHttpUtils.postString()
                .content(obj.toString())
                .url("https://api.studyapp.example/api/AppCurrencyRecord/GetCurrencyRecordList")
                .build()
                .execute(object : GenericsCallback<XuebiResBean>() {
                    override fun onError(call: Call, e: Exception, i: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    // Clearing happens only inside the non-empty branch. An empty rows list
                    // therefore leaves any earlier records on screen. A success value other than 1
                    // shows the server's msg. The progress dialog is hidden at the end in both
                    // cases.
                    override fun onResponse(response: XuebiResBean?, i: Int) {
                        if (response!!.success == 1) {
                            hintProgressDialog()
                            val rows = response!!.rows
                            if (rows.isNotEmpty()) {
                                adpater.clear()
                                adpater.add(rows)
                                adpater.notifyDataSetChanged()
                            }
                        } else {
                            showToast(response.msg)
                        }
                        hintProgressDialog()
                    }
                })
    }

    override fun initPresenter() {

    }
}
