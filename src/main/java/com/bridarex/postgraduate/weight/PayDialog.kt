/*
 * A full-width popup lets the user pick Alipay or WeChat Pay for one order, fetches signed payment
 * data from the server and hands it to the chosen payment SDK. The caller sets the order with
 * setOrderInfo and calls init before the pay button is tapped, because total and orderNo are read
 * only when that tap happens. isZhifuPay records the choice and follows the selected state of the
 * two rows. The Alipay result comes back on a worker thread, is posted to mHandler, and reaches
 * the OnPayResult listener only when Alipay reports code "10000".
 */
package com.bridarex.postgraduate.weight

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.view.View
import com.alipay.sdk.app.PayTask
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.LogUtils
import com.bridarex.library.Utils.ScreenUtils
import com.bridarex.library.View.Popuwindow.BasePopuWindow
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.model.bean.res.WechatPayBean
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import okhttp3.Call
import org.json.JSONObject

class PayDialog(activity: Activity?) : BasePopuWindow(activity, R.layout.dialog_pay) {

    /**
     * The `as` cast means construction throws unless the activity is a BaseActivity; it supplies
     * the progress dialog and toasts.
     */
    var mContext: BaseActivity = activity as BaseActivity
    /**
     * True selects Alipay and false selects WeChat; init marks the Alipay row selected so the
     * screen matches this default.
     */
    var isZhifuPay = true
    /**
     * Only the WeChat path uses this instance, to send the built PayReq.
     */
    var api: IWXAPI? = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID")

    /**
     * Both values stay empty until setOrderInfo runs and are put into the request query string as
     * they are.
     */
    var total: String = ""
    var orderNo: String = ""
    var lisener: OnPayResult? = null
    /**
     * Wires all four buttons and resets the selection to Alipay, so it must run once before the
     * popup is used.
     */
    fun init() {
        clearSelect()
        setWidth(ScreenUtils.getScreenWidth(mContext))
        getView(R.id.ll_aliPay).isSelected = true
        getView(R.id.ll_aliPay).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    clearSelect()
                    // clearSelect runs first, so only one payment row is ever shown selected.
                    view!!.isSelected = true
                    isZhifuPay = true
                }
            }
        )

        getView(R.id.ll_wechatPay).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    clearSelect()
                    view!!.isSelected = true
                    isZhifuPay = false
                }
            }
        )

        getView(R.id.tv_cancle).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    dismiss()
                }
            }
        )


        getView(R.id.tv_pay).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The popup closes before the request starts, and the activity's progress
                    // dialog then shows the wait.
                    dismiss()
                    if (isZhifuPay) {
                        getZhifubaoPayInfo(total, orderNo)
                    } else {
                        getWeixinPayInfo(total, orderNo)
                    }
                }
            }
        )

    }


    /**
     * The server reply's orderstr must be a JSON object carrying every PayReq field. The progress
     * dialog is hidden once the reply is handled.
     */
    private fun getWeixinPayInfo(total: String, orderNo: String) {
        mContext.showProgressDialog("发起支付")
        OkHttpUtils.get().url("https://api.pay-service.example/api/WeChat/WeChatMoney?total=$total&orderno=$orderNo")
            .build().execute(object : GenericsCallback<WechatPayBean>() {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    mContext.hintProgressDialog()
                    mContext.showToast("获取信息失败")
                }

                override fun onResponse(response: WechatPayBean?, id: Int) {
                    if (response == null) {
                        throw NullPointerException()
                    }
                    if (response!!.success == 1) {
                        var orderstr = response!!.orderstr
                        // getString throws JSONException if any of the seven keys is missing.
                        var obj = JSONObject(orderstr)
                        val req = PayReq()
                        req.appId = obj.getString("appid")
                        req.partnerId = obj.getString("partnerid")
                        req.prepayId = obj.getString("prepayid")
                        req.nonceStr = obj.getString("noncestr")
                        req.timeStamp = obj.getString("timestamp")
                        req.packageValue = obj.getString("package")
                        req.sign = obj.getString("sign")
                        req.extData = "app data"
                        // lisener is not called on this path. The shown code gives no success
                        // callback for WeChat.
                        api!!.sendReq(req)
                    } else {
                        mContext.showToast(response!!.MSG)
                    }
                    mContext.hintProgressDialog()
                }
            })
    }


    /**
     * Reuses the WechatPayBean reply type; on success orderstr is passed unchanged to the Alipay
     * SDK.
     */
    private fun getZhifubaoPayInfo(total: String, orderNo: String) {
        mContext.showProgressDialog("发起支付")
        OkHttpUtils.get().url("https://api.pay-service.example/api/AliPay/PayMoney?total=$total&orderno=$orderNo")
            .build().execute(object : GenericsCallback<WechatPayBean>() {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    mContext.hintProgressDialog()
                    mContext.showToast("获取信息失败")
                }

                override fun onResponse(response: WechatPayBean?, id: Int) {
                    if (response == null) {
                        throw NullPointerException()
                    }
                    if (response!!.success == 1) {
                        aliPay(response!!.orderstr)
                        mContext.hintProgressDialog()
                    } else {
                        mContext.showToast(response!!.MSG)
                    }
                    mContext.hintProgressDialog()
                }
            })
    }

    /**
     * payV2 blocks until the user finishes or leaves the Alipay flow, so it runs on a new thread
     * and reports back through mHandler.
     */
    private fun aliPay(orderstr: String) {
        Thread(Runnable {
            val payTask = PayTask(mContext)
            val result = payTask.payV2(orderstr, true)
            val msg = Message()
            msg.what = 1
            msg.obj = result
            mHandler.sendMessage(msg)

        }).start()

    }

    // Receives the Alipay SDK result posted from the payment thread
    private val mHandler = object : Handler() {
        // The map comes from payV2. Success needs "result" to parse as JSON with
        // alipay_trade_app_pay_response.code equal to "10000". In that case the early return skips
        // the memo toast. Any other code, or a parse exception, falls through to show "memo" if it
        // is present.
        override fun handleMessage(msg: Message) {
            val result = msg.obj as Map<String, Any>
            LogUtils.i("result->" + Gson().toJson(result))
            if (result.containsKey("result")) {
                try {
                    val jsonObject = JSONObject(result.get("result") as String)
                    val response = jsonObject.getJSONObject("alipay_trade_app_pay_response")
                    if (response.getString("code") == "10000") {
                        lisener?.paySuccess()
                        return
                    }
                } catch (e: Exception) {
                }
            }
            if (result.containsKey("memo")) {
                (activity as BaseActivity).showToast(result.get("memo").toString())
            }
        }
    }


    /**
     * Unselects both rows so the click handler can select exactly one.
     */
    private fun clearSelect() {
        getView(R.id.ll_aliPay).isSelected = false
        getView(R.id.ll_wechatPay).isSelected = false
    }


    /**
     * Only stores the values; call it before the pay tap, because that tap reads them.
     */
    fun setOrderInfo(total: String, orderNo: String) {
        this.total = total
        this.orderNo = orderNo
    }


    /**
     * Called only from the Alipay handler when the payment is confirmed.
     */
    interface OnPayResult {
        fun paySuccess()
    }

    fun setPayResultListener(lisener: OnPayResult) {
        this.lisener = lisener
    }

}
