/*
 * Shows a pull-to-refresh list of Row items with a header view above it and fills the list from a
 * POST request. setData wraps the lazily built adapter in LRecyclerViewAdapter so that
 * TijiaoFragmentHeader sits above the rows, then links the list's refresh listener to getData.
 * getData's callbacks share that adapter and the listview. They stop the progress dialog and call
 * setDone on both the success and the error paths.
 */
package com.bridarex.postgraduate.mvp.view.fragment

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
import com.bridarex.postgraduate.base.BaseFragment
import com.bridarex.postgraduate.mvp.model.bean.res.Row
import com.bridarex.postgraduate.mvp.model.bean.res.SchoolListResBean
import com.bridarex.postgraduate.mvp.view.activity.questionLib.QuestionDetailsActivity
import kotlinx.android.synthetic.main.include_header_white_header_lrrecycleview.view.*
import okhttp3.Call

class TiaojiFragment : BaseFragment() {
    /**
     * Built on first access, which is in setData. The same instance is then cleared and refilled
     * by getData's callbacks.
     */
    private val adapter: RCommonAdapter<Row> by lazy {
        object : RCommonAdapter<Row>(mContext, R.layout.item_tiaoji_home) {
            override fun convert(holder: ViewHolder?, t: Row?, position: Int) {

            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.include_header_white_header_lrrecycleview
    }

    override fun initData() {
        setVisiable(R.id.iv_right_btn, false)
        setHeaderMidTitle("考研调剂")
    }
    override fun setData() {
        // The RecyclerView is given this wrapper, but the rows are added to and notified on the
        // inner adapter.
        val headerAdapter = LRecyclerViewAdapter(adapter)
        //header
        headerAdapter.addHeaderView(TijiaoFragmentHeader(mContext))
        rootView!!.listview.layoutManager = LinearLayoutManager(mContext)
        rootView!!.listview.adapter =headerAdapter
        // Every item click opens QuestionDetailsActivity, whatever row t is.
        adapter.setOnItemClickListener(object :RMultiItemTypeAdapter.OnItemClickListener<Row>{
            override fun onItemClick(holder: RecyclerView.ViewHolder?, t: Row?, position: Int) {
                startActivity(QuestionDetailsActivity::class.java)
            }
        })
        // The refresh listener is the only caller of getData shown, so each pull reloads the whole
        // request.
        rootView!!.listview.setOnRefreshListener {
            getData()
        }
        //首次触发刷新
        rootView!!.listview.setRefreshing(true)
    }

    private fun getData() {
        showProgressDialog("正在加载")
        // The POST sends no parameters, and its body is parsed as SchoolListResBean.
        OkHttpUtils
                .post()
                .url("https://backend.example/api/AppUserInfo/GetUserInfo")
                .build()
                .execute(object : GenericsCallback<SchoolListResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                        // Ends the list's refresh state on failure too, so the loading indicator
                        // does not stay stuck.
                        rootView!!.listview.setDone()
                    }

                    override fun onResponse(response: SchoolListResBean?, id: Int) {
                        if (response!!.success == 1) {
                            hintProgressDialog()
                            // The rows are cleared only during a refresh. Otherwise new rows are
                            // appended, so 10 existing rows plus 5 received gives 15.
                            if (rootView!!.listview.isRefresh){
                                adapter.clear()
                            }
                            val data=response.rows
                            // An empty rows list adds nothing, but notifyDataSetChanged still
                            // runs. A refresh that returns no rows therefore leaves the list
                            // empty.
                            if (data.isNotEmpty()){
                                adapter.add(data)
                            }
                            adapter.notifyDataSetChanged()
                        } else {
                            // When success is not 1, the existing rows are kept and only the
                            // message is shown.
                            showToast(response.msg)
                        }
                        hintProgressDialog()

                        rootView!!.listview.setDone()
                    }
                })


    }

}
