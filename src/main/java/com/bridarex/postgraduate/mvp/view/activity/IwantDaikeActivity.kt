/*
 * Shows a static screen from its layout with a full-screen, dark-status-bar-text header and a
 * fixed title; it sets up no data or listeners.
 */
package com.bridarex.postgraduate.mvp.view.activity

import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity

class IwantDaikeActivity : BaseActivity(){
    override fun initPresenter() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_i_want_daike
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("我要代课")
    }

    override fun setData() {
    }

}
