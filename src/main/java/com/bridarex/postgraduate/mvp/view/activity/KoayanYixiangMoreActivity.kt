/*
 * Shows a grid of users passed in through the "INFO" extra, titled from the "title" extra, and
 * opens a user's personal page when a cell is tapped. setData converts the incoming
 * UserInstallBean list into UserBean items and loads them into the lazily built adapter. It then
 * attaches the click handler and binds the adapter to the grid.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.os.Bundle
import android.widget.GridView

import com.bridarex.library.Adapter.listAdapter.LCommonAdapter
import com.bridarex.library.Adapter.listAdapter.LMultiItemTypeAdapter
import com.bridarex.library.Adapter.listAdapter.LViewHolder
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.model.bean.res.UserBean
import com.bridarex.postgraduate.mvp.model.bean.res.UserInstallBean

import java.util.ArrayList

class KoayanYixiangMoreActivity: BaseActivity() {
    override fun initPresenter() {
    }
    override fun layoutId(): Int {
        return R.layout.activity_myyaoqing
    }
    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
    }
    override fun setData() {
        // The extras bundle and the INFO entry must be present: a missing bundle throws from the
        // non-null assertion, and the cast assumes the list holds UserInstallBean items.
        val installUsers = intent.extras!!.getSerializable("INFO") as ArrayList<UserInstallBean>
        val users = ArrayList<UserBean>()
        // Only headPic, guid and nickName are copied, which are the fields the grid cell and the
        // click handler read.
        for (item in installUsers) {
            val user = UserBean()
            user.headPic = item.headPic
            user.guid = item.guid
            user.nickName = item.nickName
            users.add(user)
        }
        setHeaderMidTitle(intent.extras!!.getString("title"))
        childAdapter.add(users)
        childAdapter.setOnItemClickListener(object : LMultiItemTypeAdapter.OnItemClickListener<UserBean> {
            override fun onItemClick(holder: LViewHolder, t: UserBean, position: Int) {
                val bundle = Bundle()
                // The tapped user's guid travels to OtherUserPersonalActivity under the ID key.
                bundle.putString("ID", t.guid)
                startActivity(OtherUserPersonalActivity::class.java, bundle)
            }
        })
       val contentView = findViewById<GridView>(R.id.listView_friend)
        contentView.adapter = childAdapter
    }


    /**
     * Built on first use in setData; each cell loads headPic as a circular image and shows
     * nickName, and it asserts the item is non-null once the holder is present.
     */
    val childAdapter: LCommonAdapter<UserBean> by lazy { object:  LCommonAdapter<UserBean>(mContext, R.layout.item_baokaopeople_child) {
        override fun convert(holder: LViewHolder?, t: UserBean?, position: Int) {
           if (holder != null) {
               holder.setCircleImageUrl(R.id.iv_icon, t!!.headPic)
               holder.setText(R.id.tv_title, t.nickName)
           }
        }

    } }


}
