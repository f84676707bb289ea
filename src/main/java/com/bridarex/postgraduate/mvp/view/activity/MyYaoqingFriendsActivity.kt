/*
 * Shows, in a grid, the users whose recommender matches the signed-in user's recommendation code.
 * setData wires the item click handler, attaches the lazily built adapter to the grid and then
 * calls getData. getData posts the code as JSON and appends the returned rows to that same
 * adapter. Tapping a cell opens OtherUserPersonalActivity with that user's guid under the key
 * "ID", and a progress dialog is shown before the request and hidden on both the error and the
 * response path.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.os.Bundle
import android.widget.GridView
import com.bridarex.library.Adapter.listAdapter.LCommonAdapter
import com.bridarex.library.Adapter.listAdapter.LMultiItemTypeAdapter
import com.bridarex.library.Adapter.listAdapter.LViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.res.OtherUserResBean
import com.bridarex.postgraduate.mvp.model.bean.res.UserBean
import okhttp3.Call
import org.json.JSONObject

/**
 * 我的邀请的好友
 */

class MyYaoqingFriendsActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_myyaoqing
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("邀请好友")

    }

    override fun initPresenter() {
    }
    /**
     * Built on first access and shared by setData and the network callback; each cell binds
     * headPic to a circular image and nickName to the title.
     */
    val childAdapter: LCommonAdapter<UserBean> by lazy {
        object : LCommonAdapter<UserBean>(mContext, R.layout.item_baokaopeople_child) {
            override fun convert(holder: LViewHolder?, t: UserBean?, position: Int) {
                holder?.setCircleImageUrl(R.id.iv_icon, t!!.headPic)
                holder?.setText(R.id.tv_title, t!!.nickName)
            }
        }
    }

    override fun setData() {
        childAdapter.setOnItemClickListener(object :LMultiItemTypeAdapter.OnItemClickListener<UserBean>{
            override fun onItemClick(holder: LViewHolder?, bean: UserBean, i: Int) {
                val bundle = Bundle()
                bundle.putString("ID",bean.guid)
                startActivity(OtherUserPersonalActivity::class.java,bundle)
            }
        })
        val gridview = findViewById<GridView>(R.id.listView_friend)
        gridview.adapter = childAdapter

        // Runs after the adapter is attached, so rows added later in the callback reach the
        // visible grid through notifyDataSetChanged.
        getData()
    }

    private fun getData(){
        showProgressDialog("正在加载")
        val jsonObject = JSONObject()
        var userInfo = DBUtils.getUserInfo()
        // With no stored user the code stays empty, and the request is still sent with an empty
        // Recommender value.
        var recommendationCode = ""
        if (userInfo!=null){
            recommendationCode=userInfo.recommendationCode
        }
        jsonObject.put("Recommender",recommendationCode)
        OkHttpUtils.postString()
                .url("https://api.service.example/api/AppUserInfo/GetUserListByRecommender")
                .content(jsonObject.toString())
                .build()
                .execute(object : GenericsCallback<OtherUserResBean>() {
                    //请求失败
                    override fun onError(call: Call, e: Exception, i: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    //请求成功
                    override fun onResponse(response: OtherUserResBean?, i: Int) {
                        // Only a success value of 1 counts as success; any other value shows a
                        // failure toast.
                        if (response!!.success==1){
                            val rows = response.rows
                            if (rows!=null){
                                if (rows.isNotEmpty()){
                                    // add appends to whatever the adapter already holds; a null or
                                    // empty rows list leaves the grid unchanged and shows no
                                    // message.
                                    childAdapter.add(rows)
                                    childAdapter.notifyDataSetChanged()
                                }
                            }
                        }else{
                            showToast("获取失败")
                        }
                        hintProgressDialog()
                    }
                })
    }
}
