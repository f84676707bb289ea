/*
 * Shows the signed-in user's curriculum list, filtered by a "type" argument, in a pull-to-refresh
 * list, and opens a detail screen when a row is tapped. setData reads the argument and wires the
 * adapter and refresh listener. getData, reached only through that refresh listener, posts the
 * user id, KSorYJS value and type to the server. On a successful response it replaces the adapter
 * contents and always ends the refresh state, on failure too.
 */
package com.bridarex.postgraduate.mvp.view.fragment

import android.os.Bundle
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
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.res.MyClassListResBean
import com.bridarex.postgraduate.mvp.view.activity.MyclassDetailsActivity
import okhttp3.Call
import org.json.JSONObject

class MyclassesFragment  : BaseFragment()  {
    /**
     * Filled in setData and sent as "Type" in every request; stays empty until setData runs.
     */
    var type =""
    companion object {
        fun newInstance(args: Bundle) =
            MyclassesFragment ().apply {
                arguments = args
            }
    }
    private val adapter by lazy {
        // Each row shows InfoName wrapped in 【】 and the JXDG value as the title; a null row makes
        // t!! throw.
        object : RCommonAdapter<MyClassListResBean.Row>(mContext,R.layout.item_myclasses){
            override fun convert(holder: ViewHolder?, t: MyClassListResBean.Row?, position: Int) {
                if (holder != null) {
                    holder.setText(R.id.tv_subName,"【"+t!!.InfoName+"】")
                    holder.setText(R.id.tv_title,t.JXDG.toString())
                }
            }
        }
    }
    override fun layoutId()= R.layout.include_only_lrrecycleview

    override fun setData() {
        // When the "type" argument is missing, getString yields null and toString() turns it into
        // the text "null", which is then sent to the server.
        type = arguments?.getString("type").toString()
        initList()
    }


    private fun initList(){
        setAdapterData()
    }

    private fun setAdapterData() {
        // The wrapper adds the refresh support, while clicks are registered on the inner adapter,
        // which holds the rows.
        var mAdapter  = LRecyclerViewAdapter(adapter)
        rootView!!.findViewById<LRecyclerView>(R.id.listview).layoutManager = LinearLayoutManager(mContext)
        rootView!!.findViewById<LRecyclerView>(R.id.listview).adapter = mAdapter

        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<MyClassListResBean.Row>{
            override fun onItemClick(
                holder: RecyclerView.ViewHolder,
                data: MyClassListResBean.Row,
                p: Int
            ) {
                var  bundle =  Bundle()
                // The detail screen receives the row's GUID under the key "ID".
                bundle.putString("ID",data.GUID)
                startActivity(MyclassDetailsActivity::class.java,bundle)
            }

        })

        rootView!!.findViewById<LRecyclerView>(R.id.listview).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh() {
                getData()
            }
        })
        rootView!!.findViewById<LRecyclerView>(R.id.listview).setRefreshing(true)
    }



    private fun getData() {
        showProgressDialog("正在加载")
        var  params = JSONObject()
        params.put("Author",DBUtils.getUserId())
        params.put("KSorYJS", DBUtils.getUserInfo().getKSorYJS())
        params.put("Type",type)
        // The body is a JSON string, so with id 7, KSorYJS "1" and type "2" it reads
        // {"Author":7,"KSorYJS":"1","Type":"2"}.
        OkHttpUtils.postString().content(params.toString()).url("https://api.postgraduate.example/api/AppMyCurriculum/GetMyCurriculumList").build().execute(object : GenericsCallback<MyClassListResBean>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                showToast("获取失败，请检查网络")
                hintProgressDialog()
                // setDone runs on network errors as well, so the spinner does not stay on.
                rootView!!.findViewById<LRecyclerView>(R.id.listview).setDone()
            }

            override fun onResponse(response: MyClassListResBean, id: Int) {
                // Any success value other than 1 shows the server's msg and leaves the current
                // rows unchanged.
                if (response.success == 1) {
                    hintProgressDialog()
                    val list = response.rows
                    // Clearing first makes each refresh replace the list rather than append to it;
                    // an empty result leaves it empty.
                    adapter.clear()
                    if (list.isNotEmpty()) {
                        adapter.add(list)
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    showToast(response.msg)
                }
                // Runs on both branches, so the success path hides the dialog twice.
                hintProgressDialog()
                rootView!!.findViewById<LRecyclerView>(R.id.listview).setDone()
            }
        })
    }





    /**
     * Nothing loads here; loading starts from setData.
     */
    override fun initData() {
    }

}
