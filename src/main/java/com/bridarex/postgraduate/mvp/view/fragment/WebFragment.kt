/*
 * Hosts a JSBridge web page in a fragment and turns named calls from the page into native actions:
 * opening screens, a login prompt, a share sheet and a photo upload. initData loads the URL from
 * the arguments and registers every handler. For a photo, the page's callback is kept in
 * mFunction, a single-pick gallery opens, and the chosen path goes through a Handler to
 * uploadImage2. The upload's resulting image URL is then sent back to the page as JSON. EventBus
 * login and refresh events reload the page from the url field, and canBackToBack lets the host
 * step back through web history first.
 */
package com.bridarex.postgraduate.mvp.view.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View

import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo

import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.LogUtils
import com.bridarex.library.Utils.ScreenUtils
import com.bridarex.library.View.BaseDialog
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseFragment
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.res.UploadPicResBean
import com.bridarex.postgraduate.mvp.model.event.LoginEvent
import com.bridarex.postgraduate.mvp.model.event.RefreshWebEvent
import com.bridarex.postgraduate.mvp.view.activity.ChushiRankActivity
import com.bridarex.postgraduate.mvp.view.activity.OtherUserPersonalActivity
import com.bridarex.postgraduate.mvp.view.activity.comment.CommentHomeActivity
import com.bridarex.postgraduate.mvp.view.activity.comment.YouQuestionIAnswerActivity
import com.bridarex.postgraduate.mvp.view.activity.login.LoginActivity
import com.bridarex.postgraduate.mvp.view.activity.questionLib.PostgraduateQuestionLibActivity
import com.bridarex.postgraduate.utils.Constants
import com.bridarex.postgraduate.utils.FastUtils
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import okhttp3.Call

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class WebFragment : BaseFragment() {
    override fun setData() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_webview
    }

    /**
     * Subscribes to EventBus before anything else so loginSuccessEvent and refreshEvent can reach
     * this fragment. Without an arguments Bundle, nothing is loaded, but the bridge handlers are
     * still registered.
     */
    override fun initData() {
        regiestEventBus(true)
        val bundle = arguments
        if (bundle != null) {
            // The default of true means a missing key still shows the header, and only an explicit
            // false hides it.
            if (bundle.getBoolean(WebFragment.isShowHeader, true)) {
                rootView!!.findViewById<View>(R.id.viewHeader).visibility = View.VISIBLE
            } else {
                rootView!!.findViewById<View>(R.id.viewHeader).visibility = View.GONE
            }

            // Kept in a field because both EventBus handlers reload from it rather than from the
            // web view's current page.
            url = bundle.getString("URL").toString()
            LogUtils.i("webUrl: "+url)
            FastUtils.setWebView(rootView!!.findViewById(R.id.webView) as BridgeWebView, url)
        }

        // A profile screen opens only when the page sends non-empty JSON that contains GUID. Any
        // other payload is ignored and the page's callback is never answered.
        rootView!!.findViewById<BridgeWebView>(R.id.webView).registerHandler("callUserInfo", BridgeHandler { data, function ->
            if (!TextUtils.isEmpty(data)) {
                val jsonObject = JSONObject(data)
                if (jsonObject.has("GUID")) {
                    val guid = jsonObject.getString("GUID")
                    val bundle = Bundle()
                    bundle.putString("ID", guid)
                    this@WebFragment.startActivity(OtherUserPersonalActivity::class.java, bundle)
                }
            }
        })

        // The Boolean result is dropped. The only effect is the login dialog when the user is not
        // logged in.
        rootView!!.findViewById<BridgeWebView>(R.id.webView).registerHandler("callLogin", BridgeHandler { data, function ->
            isLogin()
        })

        // The page chooses which link is shared. The fixed title, thumbnail and description are
        // added in onClickShare.
        rootView!!.findViewById<BridgeWebView>(R.id.webView).registerHandler("callAppShare", BridgeHandler { data, function ->
            if (!TextUtils.isEmpty(data)) {
                val jsonObject = JSONObject(data)
                onClickShare(jsonObject.getString("url"))
            }
        })

        rootView!!.findViewById<BridgeWebView>(R.id.webView).registerHandler("callForum", BridgeHandler { data, function ->
            this@WebFragment.startActivity(CommentHomeActivity::class.java)
        })

        rootView!!.findViewById<BridgeWebView>(R.id.webView).registerHandler("callQuestionBak", BridgeHandler { data, function ->
            this@WebFragment.startActivity(PostgraduateQuestionLibActivity::class.java)
        })

        rootView!!.findViewById<BridgeWebView>(R.id.webView).registerHandler("callAskAndAnswer", BridgeHandler { data, function ->
            this@WebFragment.startActivity(YouQuestionIAnswerActivity::class.java)
        })

        // The callback is saved so the upload response, which arrives later from the network
        // callback, can answer this same call. A second request before an upload finishes replaces
        // it, so only the newest request gets the URL.
        rootView!!.findViewById<BridgeWebView>(R.id.webView).registerHandler("callAppChoosePhoto", BridgeHandler { data, function ->
            mFunction = function!!
            takePhoto()
        })

        // A missing GUID or title becomes an empty string, so ChushiRankActivity always receives
        // both keys.
        rootView!!.findViewById<BridgeWebView>(R.id.webView).registerHandler("callSchoolScoreRankList", BridgeHandler { data, function ->
            if (!TextUtils.isEmpty(data)) {
                val jsonObject = JSONObject(data)
                val guid = if (jsonObject.has("GUID")) jsonObject.getString("GUID") else ""
                val title = if (jsonObject.has("title")) jsonObject.getString("title") else ""
                val bundle = Bundle()
                bundle.putString("GUID", guid)
                bundle.putString("title", title)
                this@WebFragment.startActivity(ChushiRankActivity::class.java, bundle)
            }
        })
    }

    /**
     * Shows a 300 by 335 dp dialog. The login button opens LoginActivity, and the page is not
     * reloaded here but later, when a LoginEvent arrives.
     */
    private fun showNoLoginWindow() {
        val noLoginWindow = BaseDialog(mActivity as Activity,
                R.layout.dialog_nologin)
        noLoginWindow.setWidth(ScreenUtils.dp2px(mContext, 300))
        noLoginWindow.setHeight(ScreenUtils.dp2px(mContext, 335))
        noLoginWindow.show()

        noLoginWindow.setOnClickListener(R.id.tv_close, View.OnClickListener {
            noLoginWindow.dismiss()
        })
        noLoginWindow.setOnClickListener(R.id.tv_login, View.OnClickListener {
            isLogin = false
            startActivity(LoginActivity::class.java)
            noLoginWindow.dismiss()
        })
    }

    /**
     * Reads the stored login state each time. A local variable with the field's name shadows the
     * isLogin field, which is not touched here.
     */
    fun isLogin(): Boolean {
        val isLogin = DBUtils.isLogin(mContext)
        if (!isLogin) {
            showNoLoginWindow()
        }
        return isLogin
    }

    /**
     * 分享
     */
    private fun onClickShare(share_url: String) {
        // Only QQ and WeChat are offered. All share listener methods are empty, so the page never
        // learns whether sharing succeeded.
        val web = UMWeb(share_url)
        web.title = "考研必备"//标题
        web.setThumb(UMImage(mContext, R.drawable.logo))  //缩略图
        web.description = "考研必备APP包含全国八百多所高校考研信息，考研资料，考研题库等内容，考研必备将为全国各地的考研学子提供全方位的考研服务，欢迎下载使用考研必备APP。"//描述
        ShareAction(mActivity as Activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .setCallback(object : UMShareListener {
                    override fun onStart(platform: SHARE_MEDIA) {

                    }

                    override fun onResult(platform: SHARE_MEDIA) {

                    }

                    override fun onError(platform: SHARE_MEDIA, t: Throwable) {

                    }

                    override fun onCancel(platform: SHARE_MEDIA) {

                    }
                })
                .open()
    }

    /**
     * Returns true when the web view consumed a back press by going back one page. False means the
     * host should handle it. It needs the fragment's view to exist.
     */
    fun canBackToBack(): Boolean {
        if (view!!.findViewById<BridgeWebView>(R.id.webView).canGoBack()) {
            view!!.findViewById<BridgeWebView>(R.id.webView).goBack()
            return true
        } else {
            return false
        }
    }

    private var isLogin = false
    /**
     * Starts empty. It is set from the arguments and replaced by loginSuccessEvent with the
     * version that carries the user id.
     */
    private var url = ""

    companion object {
        /**
         * The Bundle key for the header flag. It holds its own name as its value.
         */
        var isShowHeader = "isShowHeader"
        fun newInstance(args: Bundle): WebFragment {
            val fragment = WebFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Starts as a no-op so uploadImage2 can call onCallBack even if the page never asked for a
     * photo.
     */
    var mFunction: CallBackFunction = object : CallBackFunction {
        override fun onCallBack(data: String) {

        }
    }

    private fun takePhoto() {
        GalleryFinal.openGallerySingle(Constants.REQUEST_CODE_PHOTO, mOnHanlderResultCallback)
    }

    /**
     * Built with the no-argument Handler, so it runs on the looper of the thread that creates the
     * fragment. It carries the photo path from the worker thread back there before uploadImage2
     * runs. msg.obj must be a String.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            val imagePath = msg.obj as String
            uploadImage2(imagePath)
        }
    }

    /**
     * Only the first picked photo is used. The progress dialog opened here is closed by either
     * upload callback in uploadImage2.
     */
    private val mOnHanlderResultCallback = object : GalleryFinal.OnHanlderResultCallback {
        override fun onHanlderSuccess(reqeustCode: Int, resultList: List<PhotoInfo>) {
            if (resultList.isNotEmpty()) {
                showProgressDialog("正在上传图片")
                object : Thread() {
                    override fun run() {
                        super.run()
                        if (resultList.isNotEmpty()) {
                            val photoPath = resultList.get(0).photoPath
                            val msg = Message()
                            msg.obj = photoPath
                            handler.sendMessage(msg)
                        }
                    }
                }.start()
            }

        }

        override fun onHanlderFailure(requestCode: Int, errorMsg: String) {
            showToast(errorMsg)
        }
    }


    /**
     * The request body comes from FastUtils.imageJson, posted as a string. When success is 1, the
     * server's msg is appended to the fixed host to form the image URL. That URL is wrapped as
     * {"result": url} and passed to mFunction, which answers the page's callAppChoosePhoto call.
     * Any other success value shows msg as a toast.
     */
    fun uploadImage2(localPicUrl: String) {
        val base64Json = JSONObject()
        base64Json.put("inputstr", "data:img/jpg;base64,"+FastUtils.imageToBase64(localPicUrl))

        val imageJson = FastUtils.imageJson(localPicUrl)
        LogUtils.i("toString=> $imageJson")
        OkHttpUtils.postString()
                .url("https://api.upload-service.example/api/Upload/UploadFile")
                .content(imageJson)
                .build()
                .execute(object : GenericsCallback<UploadPicResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("上传失败，请重试")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: UploadPicResBean?, id: Int) {
                        hintProgressDialog()
                        if (response!!.success == 1) {
                            showToast("上传成功")
                            val image_url = "https://api.upload-service.example/" + response.msg
                            val json_result = JSONObject()
                            json_result.put("result", image_url)
                            if (mFunction != null) {
                                mFunction.onCallBack(json_result.toString())
                                showToast("回传成功")
                            }
                        } else {
                            showToast(response.msg)
                        }
                    }
                })
    }

    /**
     * Puts the user id right after the first "UserID=" by inserting at index plus 7, the length of
     * that marker. For example, "a?UserID=&t=1" has the marker at 2, so the id goes in at 9,
     * giving "a?UserID=42&t=1". A url without the marker is reloaded unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun loginSuccessEvent(event: LoginEvent) {
        LogUtils.i("收到登录陈功")
        val buffer = StringBuffer(url)
        LogUtils.i(buffer.toString())
        val indexOf = url.indexOf("UserID=")
        LogUtils.i("indexOf: "+indexOf)
        if (indexOf != -1) {
            // put the user id right after "UserID="
            val userId = DBUtils.getUserId()
            buffer.insert(indexOf + 7, userId)
        }

        LogUtils.i("新的web： "+buffer.toString())
        // The url with the id is kept, so refreshEvent (a tab tap) reloads the logged-in page.
        url = buffer.toString()
        view!!.findViewById<BridgeWebView>(R.id.webView).loadUrl(url)
    }

    /**
     * Clearing history before the reload means that, afterwards, canBackToBack finds no earlier
     * page and returns false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun refreshEvent(event: RefreshWebEvent) {
        view!!.findViewById<BridgeWebView>(R.id.webView).originalUrl
        view!!.findViewById<BridgeWebView>(R.id.webView).clearHistory()
        if (url != null) {
            view!!.findViewById<BridgeWebView>(R.id.webView).loadUrl(url)
        }
    }
}
