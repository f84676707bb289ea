/*
 * Hosts a CollageMajorListFragment for one school, flagged through the isJumpMall argument.
 * setData reads the GUID and title extras, shows the title in the header, and passes the GUID with
 * isJumpMall set to true to the fragment. The companion keeps the argument key private and exposes
 * it through isJumpMall().
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.os.Bundle

import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.model.bean.res.SchoolHomeResBean
import com.bridarex.postgraduate.mvp.view.fragment.CollageMajorListFragment

class CollageMajorJumpMallActivity : BaseActivity() {

    override fun initPresenter() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_collage_marjor_jump_mall
    }

    /**
     * Stays empty when the intent has no extras. A missing GUID becomes the text "null" through
     * toString.
     */
    var schoolId: String = ""

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
    }

    var rowsEntity: SchoolHomeResBean.RowsEntity? = null
    override fun setData() {
        var info = intent.extras
        if (info != null) {
            schoolId = info.getString("GUID").toString()
            setHeaderMidTitle(info.getString("title").toString())
        }
        var ft = supportFragmentManager.beginTransaction()
        var fragment = CollageMajorListFragment()
        var dataBundle = Bundle()
        // The key is the companion's private string. Other classes can get the same key only
        // through isJumpMall().
        dataBundle.putBoolean(CollageMajorJumpMallActivity.isJumpMall, true)
        dataBundle.putString("GUID", schoolId)
        fragment.arguments = dataBundle
        ft.add(R.id.fl_content, fragment)
        ft.commitAllowingStateLoss()
    }

    companion object {
        private var isJumpMall = "isJumpMall"
        public fun isJumpMall(): String {
            return isJumpMall
        }
    }
}
