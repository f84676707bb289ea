/*
 * Shows a grid of users fetched from the server and opens a chat page in WebActivity for the user
 * that is tapped. setData registers the click handler and binds childAdapter to the grid, then
 * calls getData. getData posts a request with no body parameters and, on success, appends the
 * returned rows to childAdapter. The adapter is the only state shared between the click handler,
 * the grid and the network callback.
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
import com.bridarex.postgraduate.mvp.model.bean.res.OtherUserResBean
import com.bridarex.postgraduate.mvp.model.bean.res.UserBean
import com.bridarex.postgraduate.utils.FastUtils
import okhttp3.Call

class MyKefuActivity : BaseActivity() {


    /**
     * Created lazily on first use, in setData. Each cell shows a circular image from headPic and a
     * title from nickName. The title view id comes from the library's R class, not the app's. The
     * item is force-unwrapped whenever a holder is given.
     */
    val childAdapter by lazy {
        object : LCommonAdapter<UserBean>(mContext, R.layout.item_baokaopeople_child) {
            override fun convert(holder: LViewHolder?, t: UserBean?, position: Int) {
                if (holder != null) {
                    holder.setCircleImageUrl(R.id.iv_icon, t!!.headPic)
                    holder.setText(com.bridarex.library.R.id.tv_title, t!!.nickName)
                }
            }
        }
    }


    override fun layoutId(): Int {
        return R.layout.activity_myyaoqing
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("客服列表")
    }

    override fun setData() {
        // The chat address is the fixed page URL with FastUtils.urlChatUserId(guid) appended
        // directly, with no separator added here. It is passed to WebActivity under the "URL" key,
        // with a fixed "title" entry.
        childAdapter.setOnItemClickListener(object : LMultiItemTypeAdapter.OnItemClickListener<UserBean?> {
            override fun onItemClick(holder: LViewHolder?, bean: UserBean?, i: Int) {
                val bundle = Bundle()
                bundle.putString("title", "客服")
                bundle.putString("URL",
                        "http://im.studyapp.example/im/mobile.html" + FastUtils.urlChatUserId(bean!!.guid))
                startActivity(WebActivity::class.java, bundle)
            }
        })
        val listView_friend = findViewById<GridView>(R.id.listView_friend)
        listView_friend.setAdapter(childAdapter)
        // The grid already has its adapter, so rows that arrive later show up after
        // notifyDataSetChanged.
        getData()
    }

    private fun getData() {
        showProgressDialog("正在加载")
        OkHttpUtils.post()
                .url("https://api.studyapp.example/api/AppUserInfo/GetUserListByKeFu")
                .build()
                .execute(object : GenericsCallback<OtherUserResBean>() {
                    override fun onError(call: Call, e: Exception, i: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    // Rows are added only when success is 1 and rows is non-null and non-empty.
                    // They are appended to what the adapter already holds, not swapped in. An
                    // empty list leaves the grid unchanged. Any other success value shows a toast
                    // instead. The progress dialog is hidden on every path of this callback.
                    override fun onResponse(response: OtherUserResBean?, i: Int) {
                        if (response!!.success == 1) {
                            if (response!!.rows != null) {
                                val rows = response!!.rows
                                if (rows!!.isNotEmpty()) {
                                    childAdapter.add(rows)
                                    childAdapter.notifyDataSetChanged()
                                }
                            }
                        } else {
                            showToast("获取失败")
                        }
                        hintProgressDialog()
                    }

                })
    }

    override fun initPresenter() {
    }
}
