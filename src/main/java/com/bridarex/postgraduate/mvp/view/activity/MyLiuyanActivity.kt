/*
 * Lists the current user's messages, title and content, in a pull-to-refresh LRecyclerView.
 * bindAdapter wraps the row adapter in an LRecyclerViewAdapter, sets the layout manager and the
 * empty view, and registers a refresh listener that calls getData. getData is reached only through
 * that listener. getData posts {"Author": user id} as a JSON string, and the callback replaces the
 * adapter's contents. It then calls setDone on the list so the refresh indicator is released,
 * whether the request fails or succeeds.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.res.LiuyanResBean
import okhttp3.Call
import org.json.JSONObject

class MyLiuyanActivity : BaseActivity() {


    /**
     * Rows are bound only when both the holder and the item are non-null. The title view id comes
     * from the library's R class.
     */
    private val adapter by lazy {
        object : RCommonAdapter<LiuyanResBean.Row>(mContext, R.layout.item_my_liuyan) {
            override fun convert(viewHolder: ViewHolder?, item: LiuyanResBean.Row?, position: Int) {
                if (viewHolder != null && item != null) {
                    viewHolder.setText(com.bridarex.library.R.id.tv_title, item.qAtitle)
                    viewHolder.setText(R.id.tv_content, item.qAcontent)
                }
            }
        }
    }


    override fun layoutId(): Int {
        return R.layout.include_header_lrrecycleview_home
    }

    override fun initData() {
        fullSreen()
        setHeaderMidTitle("我的留言")
        // Sets the header bar to the app's white color, overriding whatever the layout gives it.
        findViewById<LinearLayout>(R.id.ll_header_root).setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun setData() {
       bindAdapter()
    }

    private fun bindAdapter() {
        val adapterHeader = LRecyclerViewAdapter(adapter)
        findViewById<LRecyclerView>(R.id.listview)!!.layoutManager = LinearLayoutManager(mContext)
        findViewById<LRecyclerView>(R.id.listview)!!.adapter = adapterHeader
        // The empty view is inflated with no parent. The list takes it over for the case where it
        // has no rows.
        findViewById<LRecyclerView>(R.id.listview)!!.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.weight_emptyview, null))
        findViewById<LRecyclerView>(R.id.listview)!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                getData()
            }
        })
        // Called last, after the refresh listener is in place. No other code in this class starts
        // getData.
        findViewById<LRecyclerView>(R.id.listview)!!.setRefreshing(true)
    }


    private fun getData() {
        showProgressDialog("正在加载")
        val obj = JSONObject()
        obj.put("Author", DBUtils.getUserId())
        OkHttpUtils.postString()
                .content(obj.toString())
                .url("https://api.studyapp.example/api/AppQA/GetQAList")
                .build()
                .execute(object : GenericsCallback<LiuyanResBean>() {
                    override fun onError(call: Call, e: Exception, i: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                        // Without setDone, a failed request would leave the list stuck in its
                        // refreshing state.
                        findViewById<LRecyclerView>(R.id.listview)!!.setDone()
                    }

                    // When success is 1, the adapter is cleared before adding. So an empty rows
                    // list removes the entries from the previous load. When success is anything
                    // else, the server's msg is shown and the old rows stay.
                    override fun onResponse(response: LiuyanResBean?, i: Int) {
                        if (response!!.success == 1) {
                            hintProgressDialog()
                            val rows = response!!.rows
                            adapter.clear()
                            if (rows.isNotEmpty()) {
                                adapter.add(rows)
                            }
                            adapter.notifyDataSetChanged()
                        } else {
                            showToast(response.msg)
                        }
                        hintProgressDialog()
                        findViewById<LRecyclerView>(R.id.listview)!!.setDone()
                    }
                })
    }

    override fun initPresenter() {

    }
}
