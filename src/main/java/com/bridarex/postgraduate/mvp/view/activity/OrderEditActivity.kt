/*
 * Lets the user act on one order: cancel it, confirm receipt, request a return, or leave a
 * star-rated comment. initData reads the order and an action title from the intent extras. setData
 * shows the rating panel only for the comment action and binds the confirm button, which picks one
 * of four request methods by that title. Each method posts a JSON body with the user id, the note
 * typed in et_content, the order number and the GUID. When the server returns success 1, the
 * method broadcasts RefreshOrderEvent and closes the screen; any other result shows the server's
 * message. setData reads title directly, so initData must have filled it first.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.text.TextUtils
import android.view.View

import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.res.BBSlistResBean
import com.bridarex.postgraduate.mvp.model.bean.res.OrderResBean
import com.bridarex.postgraduate.mvp.model.event.RefreshOrderEvent
import com.bridarex.postgraduate.weight.StarBarView

import kotlinx.android.synthetic.main.activity_order_edit.*

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 订单进行评论，取消，退货，确认收货
 */
class OrderEditActivity : BaseActivity() {

    /**
     * Serves as both the header text and the action selector; a value that matches none of the
     * four action names leaves the confirm button doing nothing.
     */
    var title = ""
    /**
     * Filled from the "INFO" extra; every request method reads orderNO and guid from it.
     */
    var orderDetails: OrderResBean.Rows.RowsEntity? = null
    override fun initPresenter() {
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        val intent = intent.extras
        intent?.apply {
            // The cast assumes the caller put an OrderResBean.Rows.RowsEntity under "INFO".
            orderDetails = getSerializable("INFO") as OrderResBean.Rows.RowsEntity
            // Concatenating with an empty string turns the nullable result into a non-null String,
            // so a missing "title" key becomes the text "null" and matches no action.
            title = getString("title") + ""
            // The header is replaced only when a title was passed; otherwise the layout's default
            // header stays.
            if (!TextUtils.isEmpty(title)) {
                setHeaderMidTitle(title)
            }
        }
        //点击星星事件
        starView.setOnRatingListener(object : StarBarView.OnRatingListener{
            override fun onRating(v: Any, star: Int) {
                // Maps the star count to a satisfaction label, from 1 (very dissatisfied) to 5
                // (very satisfied). Any other count, for example 0, clears the label.
                val level = when (star) {
                    1 ->
                        "很不满意"
                    2 ->
                        "较不满意"
                    3 ->
                        "一般"
                    4 ->
                        "比较满意"
                    5 ->
                        "非常满意"
                    else ->
                        ""
                }
                tv_score.text = level
            }
        })
    }

    override fun setData() {
        // Only the comment action uses the rating panel, so the other actions never make it
        // visible.
        if (title=="评论"){
            ll_comment.visibility= View.VISIBLE
        }
        //确定按钮事件
        tv_sure.setOnClickListener {
            //根据不同类型发出不同请求
           when(title){
               "取消订单"->cancleOder()
               "确认收货"->markSureOrderGet()
               "退货"->backOrder()
               "评论"->commentOrder()
           }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_order_edit
    }

    /**
     * Sends the cancel note under QuxiaoBeiZhu. The progress dialog opens before the request and
     * is hidden in both callbacks.
     */
    private fun cancleOder() {//取消订单
        showProgressDialog("正在取消")
        val json= JSONObject()
        json.apply {
            put("Author", DBUtils.getUserId())
            put("QuxiaoBeiZhu", getTextStr(R.id.et_content))
            put("OrderNO", orderDetails!!.orderNO)
            put("GUID", orderDetails!!.guid)
        }
        OkHttpUtils.postString()
                .content(json.toString())
                .url("https://api.postgraduate-app.example/api/AppShopOrder/DeleteShopOrder")
                .build()
                .execute(object : GenericsCallback<BBSlistResBean>() {
                    // Network or parse failures only show a toast and close the dialog; the screen
                    // stays open so the user can try again.
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: BBSlistResBean?, id: Int) {
                        hintProgressDialog()
                        // A success value of 1 means the server accepted the change; any other
                        // value carries an explanation in msg.
                        if (response!!.success == 1) {
                            // Posted before finish() so that subscribers, such as an order list,
                            // reload before the user returns to them.
                            EventBus.getDefault().post(RefreshOrderEvent())
                           finish()
                        } else {
                            showToast(response!!.msg)
                        }
                    }
                })
    }
    /**
     * Same flow as cancelling, but the note goes under QueRenBeiZhu to the confirm-receipt
     * endpoint.
     */
    private fun markSureOrderGet(){//确认收货
        showProgressDialog("正在提交")
        val json= JSONObject()
        json.apply {
            put("Author", DBUtils.getUserId())
            put("QueRenBeiZhu", getTextStr(R.id.et_content))
            put("OrderNO", orderDetails!!.orderNO)
            put("GUID", orderDetails!!.guid)
        }
        OkHttpUtils.postString()
                .content(json.toString())
                .url("https://api.postgraduate-app.example/api/AppShopOrder/QueRenShopOrder")
                .build()
                .execute(object : GenericsCallback<BBSlistResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: BBSlistResBean?, id: Int) {
                        hintProgressDialog()
                        if (response!!.success == 1) {
                            EventBus.getDefault().post(RefreshOrderEvent())
                           finish()
                        } else {
                            showToast(response!!.msg)
                        }
                    }
                })
    }
    /**
     * Same flow again, with the note under TuiHuoBeiZhu sent to the return endpoint.
     */
    private fun backOrder() {//退货
        showProgressDialog("正在提交")
        val json= JSONObject()
        json.apply {
            put("Author", DBUtils.getUserId())
            put("TuiHuoBeiZhu", getTextStr(R.id.et_content))
            put("OrderNO", orderDetails!!.orderNO)
            put("GUID", orderDetails!!.guid)
        }
        OkHttpUtils.postString()
                .content(json.toString())
                .url("https://api.postgraduate-app.example/api/AppShopOrder/TuiHuoShopOrder")
                .build()
                .execute(object : GenericsCallback<BBSlistResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: BBSlistResBean?, id: Int) {
                        hintProgressDialog()
                        if (response!!.success == 1) {
                            EventBus.getDefault().post(RefreshOrderEvent())
                           finish()
                        } else {
                            showToast(response!!.msg)
                        }
                    }
                })
    }
    /**
     * The only action that sends a fourth field: the rating from the star view.
     */
    private fun commentOrder() {//评论
        showProgressDialog("正在提交")
        val json= JSONObject()
        json.apply {
            put("Author", DBUtils.getUserId())
            put("PingJiaBeiZhu", getTextStr(R.id.et_content))
            put("OrderNO", orderDetails!!.orderNO)
            put("GUID", orderDetails!!.guid)
            // indicateCount is the number of stars currently selected, the same count that drove
            // the label in onRating.
            put("PingJiafraction", starView.indicateCount)
        }
        OkHttpUtils.postString()
                .content(json.toString())
                .url("https://api.postgraduate-app.example/api/AppShopOrder/PingJiaShopOrder")
                .build()
                .execute(object : GenericsCallback<BBSlistResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: BBSlistResBean?, id: Int) {
                        hintProgressDialog()
                        if (response!!.success == 1) {
                            EventBus.getDefault().post(RefreshOrderEvent())
                          finish()
                        } else {
                            showToast(response!!.msg)
                        }
                    }
                })
    }
}
