/*
 * Shows an About Us screen whose two text links each open WebActivity, passing a Bundle with a
 * page title and a web address.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.os.Bundle
import android.view.View
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import kotlinx.android.synthetic.main.activity_aboult.*

class AboultActivity : BaseActivity() {
    override fun layoutId(): Int  =  R.layout.activity_aboult
    override fun initPresenter() {
    }

    override fun setData() {
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("关于我们")
        // The two handlers differ only in the title and address placed in the Bundle; both pass
        // the keys "title" and "URL".
        tv_user.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               var bundle : Bundle = Bundle()
                bundle.putString("title", "用户协议")
                bundle.putString("URL", "http://h5.app.example/#/pages/xieyi/fuwu")
                startActivity(WebActivity::class.java, bundle)
            }
        })

        tv_yinsi.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var bundle : Bundle = Bundle()
                bundle.putString("title", "隐私协议")
                bundle.putString("URL", "http://h5.app.example/#/pages/xieyi/yinsi")
                startActivity(WebActivity::class.java, bundle)
            }
        })
    }
}
