/*
 * A static payment-result screen. It sets the header, and its view-orders button opens
 * MyOrderActivity.
 */
package com.bridarex.postgraduate.mvp.view.activity

import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.view.act.MyOrderActivity

import kotlinx.android.synthetic.main.activity_pay_result_for_all.*

/**
 * 支付结果界面
 */
class PayResultActivity : BaseActivity() {
    override fun initPresenter() {
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("支付结果")
    }
    override fun setData() {
        //设计提示点击查看订单跳转到订单列表
        tv_order.setOnClickListener {
            startActivity(MyOrderActivity::class.java)
            // Finishing here means that pressing back from the order list skips this result
            // screen.
            finish()
        }
    }
    override fun layoutId(): Int {
        return R.layout.activity_pay_result_for_all
    }
}
