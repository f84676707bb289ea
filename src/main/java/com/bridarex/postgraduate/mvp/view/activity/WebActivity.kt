/*
 * Hosts an H5 page in a JS-bridge WebView and answers the page's native calls: payment, login
 * prompt, sharing, photo upload and jumps to other screens. For callAppPay, the order data is
 * stored, a bottom sheet picks Alipay or WeChat, and the server returns a signed order string that
 * goes to that payment SDK. The Alipay result comes back through mHandler. A photo request saves
 * the page's callback in mFunction, picks an image, moves its path through a worker thread and
 * `handler` into uploadImage2, and hands the uploaded URL to that callback. The EventBus
 * registration in initData lets a RefreshOrderEvent close the page.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo

import com.alipay.sdk.app.PayTask
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.LogUtils
import com.bridarex.library.Utils.ScreenUtils
import com.bridarex.library.View.BaseDialog
import com.bridarex.library.View.Popuwindow.BasePopuWindow
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.model.bean.res.CollageMajorResBean
import com.bridarex.postgraduate.mvp.model.bean.res.SchoolHomeResBean
import com.bridarex.postgraduate.mvp.model.bean.res.UploadPicResBean
import com.bridarex.postgraduate.mvp.model.bean.res.WechatPayBean
import com.bridarex.postgraduate.mvp.model.event.RefreshOrderEvent
import com.bridarex.postgraduate.mvp.view.act.MyOrderActivity
import com.bridarex.postgraduate.mvp.view.activity.comment.CommentHomeActivity
import com.bridarex.postgraduate.mvp.view.activity.comment.YouQuestionIAnswerActivity
import com.bridarex.postgraduate.mvp.view.activity.login.LoginActivity
import com.bridarex.postgraduate.mvp.view.activity.questionLib.PostgraduateQuestionLibActivity
import com.bridarex.postgraduate.utils.Constants
import com.bridarex.postgraduate.utils.FastUtils
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_web.*

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class WebActivity : BaseActivity() {

    /**
     * Created in initData; getWeixinPayInfo dereferences it with !!, so payment must not start
     * before initData.
     */
    var api: IWXAPI? = null
    /**
     * Set by the last callAppPay message and read only when the pay button is tapped, so a later
     * callAppPay overwrites an order not yet paid.
     */
    var total = ""
    var orderNo = ""
    /**
     * Built on first use, after mActivity exists, and then reused, so showPayDialog re-sets every
     * listener each time it opens.
     */
    val payDialog: BasePopuWindow by lazy { BasePopuWindow(mActivity, R.layout.dialog_pay) }
    /**
     * True means Alipay and false means WeChat; it must match the row drawn as selected.
     */
    var isZhifuPay = true

    override fun layoutId(): Int {
        return R.layout.activity_web
    }

    override fun initData() {
        // Needed for paySuccess to receive RefreshOrderEvent.
        regiestEventBus(true)
        fullSreenAndBlackStatusBarTextColor()

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
    }

    override fun initPresenter() {
    }

    override fun setData() {
        // Title and URL come only from the intent extras; without extras no page is loaded.
        val bundle = intent?.extras
        if (bundle != null) {
            bundle.getString("title")?.let { setHeaderMidTitle(it) }
            LogUtils.i("webUrl: " + bundle.getString("URL"))
            FastUtils.setWebView(webView, bundle.getString("URL"))
        }
        // Header back button walks the web history first and closes the activity only from the
        // first page, the same as onKeyDown.
        ll_left.setOnClickListener {
            if (webView.canGoBack()) {

                webView.goBack()
            } else {

                finish()
            }
        }

        // Expects JSON with total and orderNo as strings; if either is missing, getString throws
        // and the sheet never opens. No answer is sent back to the page.
        webView.registerHandler("callAppPay", BridgeHandler { data, function ->
            val json = JSONObject(data)
            total = json.getString("total")
            orderNo = json.getString("orderNo")
            showPayDialog()
        })
        // 登录
        webView.registerHandler("callLogin", BridgeHandler { data, function ->
            isLogin()
        })
        // 分享
        webView.registerHandler("callAppShare", BridgeHandler { data, function ->
            if (!TextUtils.isEmpty(data)) {
                // The page must send both url and title, or JSONException is thrown before
                // sharing.
                val json = JSONObject(data)
                val url = json.getString("url")
                val title = json.getString("title")

                onClickShare(url, title)
            }
        })
        // 跳转到论坛
        webView.registerHandler("callForum", BridgeHandler { data, function ->
            startActivity(CommentHomeActivity::class.java)
        })
        // 跳转到题库
        webView.registerHandler("callQuestionBak", BridgeHandler { data, function ->
            startActivity(PostgraduateQuestionLibActivity::class.java)
        })
        // 知道
        webView.registerHandler("callAskAndAnswer", BridgeHandler { data, function ->
            startActivity(YouQuestionIAnswerActivity::class.java)
        })

        // 上传图片  回传图片url
        webView.registerHandler("callAppChoosePhoto", BridgeHandler { data, function ->
            mFunction = function!!
            // Replaces the saved callback, so if a second request comes before the first upload
            // finishes, both results go to the newest callback.
            takePhoto()
        })

        // h5 跳转到score页面
        webView.registerHandler("callSchoolScoreRankList", BridgeHandler { data, function ->
            if (!TextUtils.isEmpty(data)) {
                val json = JSONObject(data)
                // GUID and title are optional here and default to empty strings.
                val guid = if (json.has("GUID"))  json.getString("GUID") else ""
                var title = ""
                if (json.has("title"))
                   title = json.getString("title")
                val bundle = Bundle()
                bundle.putString("GUID", guid)
                bundle.putString("title", title)
                startActivity(ChushiRankActivity::class.java, bundle)
            }
        })

        // h5 跳转到学校主页
        webView.registerHandler("callGoToSchoolHomePage", BridgeHandler { data, function ->
            if (!TextUtils.isEmpty(data)) {
                // Posts the school GUID on EventBus as a CollageBean, returns RESULT_OK to the
                // caller and closes, rather than opening a screen itself.
                val json = JSONObject(data)
                val schoolGuid = json.getString("SchoolGUID")
                val collageBean = CollageBean()
                collageBean.GUID = schoolGuid
                EventBus.getDefault().post(collageBean)
                setResult(Activity.RESULT_OK)
                finish()
            }
        })

        // h5 跳转到学校主页 和专业分析页
        webView.registerHandler("callGoToSchoolMajorIntroducePage", BridgeHandler { data, function ->
            LogUtils.i("H5跳转到Native专业分析详情页js方法"+data)
            if (!TextUtils.isEmpty(data)) {
                // The payload is nested: "data" holds a JSON string that is parsed again and must
                // contain schoolData and majorData objects, or parsing throws.
                val json = JSONObject(data)
                 val dataJson = json.getString("data")
                if (!TextUtils.isEmpty(dataJson)) {
                    val dataObject = JSONObject(dataJson)
                    val schoolData = dataObject.getJSONObject("schoolData")
                    val schoolBean = SchoolHomeResBean.RowsEntity()
                    schoolBean.setGUID(schoolData.getString("GUID"))
                    schoolBean.setPic2(schoolData.getString("Pic2"))
                    schoolBean.setSchoolName(schoolData.getString("SchoolName"))

                    val majorData = dataObject.getJSONObject("majorData")
                    val majorBean = CollageMajorResBean.MajorListEntity.RowsEntity()
                    majorBean.setSchoolName(majorData.getString("MajorName"))

                    val bundle = Bundle()
                    bundle.putSerializable("INFO", schoolBean)
                    bundle.putSerializable("INFO2", majorBean)
                    // Both beans go to the college page as Serializable extras under INFO and
                    // INFO2, with request code 404.
                    startActivityForResult(CollegeHomeActivity::class.java, bundle, 404)
                }
            }
        })

    }

    /**
     * 分享
     */
    private fun onClickShare(share_url: String, title: String) {
        // Shares a link card with the app logo as thumbnail, offers only QQ and WeChat, and
        // ignores the outcome because every listener method is empty.
        val web = UMWeb(share_url)
        web.title = title
        web.setThumb(UMImage(mContext, R.drawable.logo))
        web.description = "     "
        ShareAction(mActivity).withMedia(web).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN).setCallback(object : UMShareListener {
            override fun onStart(p0: SHARE_MEDIA?) {

            }

            override fun onResult(p0: SHARE_MEDIA?) {

            }

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

            }

            override fun onCancel(p0: SHARE_MEDIA?) {
            }
        }).open()
    }


    private fun showNoLoginWindow() {
        // A new dialog is built on each call, sized 300 by 335 dp.
        var noLoginWindow = BaseDialog(mActivity, R.layout.dialog_nologin)
        noLoginWindow.setWidth(ScreenUtils.dp2px(mContext, 300))
        noLoginWindow.setHeight(ScreenUtils.dp2px(mContext, 335))
        noLoginWindow.show()
        noLoginWindow.setOnClickListener(R.id.tv_close, View.OnClickListener {
            noLoginWindow.dismiss()
        })

        noLoginWindow.setOnClickListener(R.id.iv_nologin, View.OnClickListener {
            startActivity(LoginActivity::class.java)
            noLoginWindow.dismiss()
        })
    }

    /**
     * Returns the stored login state from DBUtils and, when logged out, also shows the login
     * prompt; callLogin ignores the return value.
     */
    fun isLogin(): Boolean {
        val isLogin = DBUtils.isLogin(mContext)
        if (!isLogin) {
            showNoLoginWindow()
        }
        return isLogin
    }

    /**
     * 微信支付
     */
    private fun getWeixinPayInfo(total: String, orderNo: String) {

        // Both callbacks below hide this progress dialog.
        showProgressDialog("发起支付")
        OkHttpUtils.get()
                .url("https://api.app.example/api/WeChat/WeChatMoney?total=" + total + "&orderno=" + orderNo)
                .build()
                .execute(object:GenericsCallback<WechatPayBean>(){
                    override fun onError(call: Call, e: Exception, id: Int) {
                        hintProgressDialog()
                        showToast("获取信息失败")
                    }


                    override fun onResponse(response: WechatPayBean?,id:Int) {
                        response!!.let {
                            if (it.success == 1) {
                                // orderstr is itself a JSON string carrying the fields WeChat's
                                // PayReq needs, such as appid, prepayid and sign.
                                val orderstr = it.orderstr
                                var json = JSONObject(orderstr)
                                val req = PayReq()
                                req.appId = json.getString("appid")
                                req.partnerId = json.getString("partnerid")
                                req.prepayId = json.getString("prepayid")
                                req.nonceStr = json.getString("noncestr")
                                req.timeStamp = json.getString("timestamp")
                                req.packageValue = json.getString("package")
                                req.sign = json.getString("sign")
                                req.extData = "app data"
                                // Hands the request to WeChat and returns; the payment result is
                                // not delivered to this method.
                                api!!.sendReq(req)

                            } else {
                                showToast(it.MSG)
                            }
                            hintProgressDialog()

                        }
                    }
                })
    }

    /**
     * 支付宝支付
     */
    private fun getZhifubaoPayInfo(total: String, orderNo: String) {
        showProgressDialog("发起支付")
        OkHttpUtils.get()
                .url("https://api.app.example/api/AliPay/PayMoney?total=" + total + "&orderno=" + orderNo)
                .build()
                .execute(object:GenericsCallback<WechatPayBean>(){
                    override fun onError(call: Call, e: Exception, id: Int) {
                        hintProgressDialog()
                        showToast("获取信息失败")
                    }

                    override fun onResponse(response: WechatPayBean?,id:Int) {
                        response!!.let {
                    if (it.success == 1) {
                        // aliPay only starts a thread and returns, so the progress dialog closes
                        // before the Alipay screen shows.
                        aliPay(it.orderstr)
                        hintProgressDialog()
                    } else {
                        showToast(it.MSG)
                    }
                    hintProgressDialog()

                }
            }
        })
    }


    private fun showPayDialog() {
        // Each opening resets the choice to Alipay, matching the row that is selected just below.
        isZhifuPay = true
        clearSelect(payDialog)
        payDialog.setWidth(ScreenUtils.getScreenWidth(mContext))
        payDialog.getView<View>(R.id.ll_aliPay).isSelected = true
        payDialog.getView<View>(R.id.ll_aliPay).setOnClickListener {
            clearSelect(payDialog)
            it.isSelected = true
            isZhifuPay = true
        }

        payDialog.getView<View>(R.id.ll_wechatPay).setOnClickListener {
            clearSelect(payDialog)
            it.isSelected = true
            isZhifuPay = false
        }

        payDialog.getView<View>(R.id.tv_cancle).setOnClickListener {
            payDialog.dismiss()
        }

        // Closes the sheet, then requests order info from the endpoint for the chosen method.
        payDialog.getView<View>(R.id.tv_pay).setOnClickListener {
            payDialog.dismiss()
            if (isZhifuPay) {
                getZhifubaoPayInfo(total, orderNo)
            } else {
                getWeixinPayInfo(total, orderNo)

            }
        }
        // Shown at the bottom of the window at full screen width, as set above.
        payDialog.showAsBottom(window.decorView)
    }

    /**
     * Clears both rows so that exactly one stays selected after each click.
     */
    private fun clearSelect(window: BasePopuWindow) {
        window.getView<View>(R.id.ll_aliPay).isSelected = false
        window.getView<View>(R.id.ll_wechatPay).isSelected = false
    }


    /**
     * payV2 blocks until the user finishes in Alipay, so it runs on its own thread. Its result map
     * goes to mHandler; the what value of 1 is set but never checked.
     */
    private fun aliPay(orderstr: String) {
        val payRunnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(orderstr, true)

            val msg = Message()
            msg.what = 1
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Created while the activity is being built on the main thread, so handleMessage runs on the
     * UI thread and may start activities.
     */
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            // payV2's result map is cast without a check; its keys include result and memo.
            val payResult = msg.obj as Map<String, Any>
            LogUtils.i("result->" + Gson().toJson(payResult))

            if (payResult.containsKey("result")) {
                try {
                    val json = JSONObject(payResult["result"] as String)

                    // Success only when the nested code is "10000". For example,
                    // {"alipay_trade_app_pay_response":{"code":"10000"}} opens PayResultActivity
                    // and returns. Parse errors are ignored and fall through to the memo branch.
                    val nResult = json.getJSONObject("alipay_trade_app_pay_response").getString("code")
                    if (nResult.equals("10000")) {
                        startActivity(PayResultActivity::class.java)
                        finish()
                        return
                    }
                } catch (e: Exception) {

                }

            }
            // Any other outcome with a memo shows it, opens the order list and closes this page.
            if (payResult.containsKey("memo")) {
                showToast(payResult["memo"].toString())
                startActivity(MyOrderActivity::class.java)
                finish()
            }
        }
    }


    /**
     * Starts as a no-op so it is never null; callAppChoosePhoto replaces it with the page's
     * callback.
     */
    var mFunction: CallBackFunction = object : CallBackFunction {
        override fun onCallBack(data: String?) {
        }

    }

    /**
     * System back also moves through the web history before leaving the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event)
    }


    private fun takePhoto() {
        // Opens a single-photo gallery; the picked file arrives in mOnHanlderResultCallback.
        GalleryFinal.openGallerySingle(Constants.REQUEST_CODE_PHOTO, mOnHanlderResultCallback)

    }

    /**
     * Sends the image as the JSON body built by FastUtils.imageJson. On success the page receives
     * a string like {"result":"<url>"}. Callers show the progress dialog first; both callbacks
     * hide it.
     */
    fun uploadImage2(localPicUrl: String) {

        val paramsJson = JSONObject()
        paramsJson.put("inputstr", "data:img/jpg;base64," + FastUtils.imageToBase64(localPicUrl))

        val json = FastUtils.imageJson(localPicUrl)
        LogUtils.i("toString=> " + json)
        OkHttpUtils.postString().url("https://api.app.example/api/Upload/UploadFile")
                .content(json)
                .build().execute(object:GenericsCallback<UploadPicResBean>(){
            override fun onError(call: Call, e: Exception, id: Int) {
                showToast("上传失败，请重试")
                hintProgressDialog()
            }

            override fun onResponse(response: UploadPicResBean?,i:Int) {
                hintProgressDialog()
                response!!.let {
                    if (it.success == 1) {
                        showToast("上传成功")
                        // msg is a path on the server; for example, a msg of upload/a.jpg is
                        // appended to the host to form the full image URL.
                        val imgUrl = "http://api.app.example/" + it.msg
                        val result = HashMap<String, String>()
                        result["result"] = imgUrl
                        // 回传
                        mFunction?.let {
                            it.onCallBack(Gson().toJson(result))
                            showToast("回传成功")
                        }

                    } else {
                        showToast(it.msg)
                    }

                }
            }
        })
    }


    private val mOnHanlderResultCallback = object : GalleryFinal.OnHanlderResultCallback {
        override fun onHanlderSuccess(reqeustCode: Int, resultList: List<PhotoInfo>) {
            // An empty list shows no progress dialog and starts no upload.
            if (resultList.isNotEmpty()) {
                showProgressDialog("正在上传图片")
                // The thread only sends the first photo's path to `handler`, which runs the upload
                // on the main thread.
                object : Thread() {
                    override fun run() {
                        super.run()
                        resultList.takeIf { it.isNotEmpty() }?.let {
                            val url = it[0].photoPath
                            val msgNew = Message()
                            msgNew.obj = url
                            handler.sendMessage(msgNew)
                        }
                    }
                }.start()
            }
        }

        // Shows the picker's error text; the page's callback is not called.
        override fun onHanlderFailure(requestCode: Int, errorMsg: String) {
            showToast(errorMsg)
        }
    }

    /**
     * Expects msg.obj to be the String path sent by the picker thread.
     */
    internal val handler: Handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val path = msg.obj as String
            uploadImage2(path)
        }
    }


    /**
     * Main-thread delivery lets finish run on the UI thread; any RefreshOrderEvent closes this
     * page, even when no payment was started here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(event: RefreshOrderEvent) {

        finish()
    }

}
