/*
 * Runs the login screen, which supports phone login by verification code or password and
 * third-party login through UMShareAPI. Clicks wired in initData and setData go to a
 * LoginPresenter, and the presenter answers through the LoginContract.View overrides in this
 * class. Profile fields from a third-party login are kept in the shared regiestBean. Depending on
 * the path taken, that bean is then passed to BaseInfoActivity or BindPhoneActivity, or posted
 * directly by doRegiest. The presenter is bound in initPresenter and unbound in onDestroy, and
 * onActivityResult must forward results to UMShareAPI so that authorization reaches loginListener.
 */
package com.bridarex.postgraduate.mvp.view.activity.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.LogUtils
import com.bridarex.library.View.BaseDialog
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.App
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.call.MakeSureCallBack
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.contract.LoginContract
import com.bridarex.postgraduate.mvp.model.bean.req.RegiestReqBean
import com.bridarex.postgraduate.mvp.model.bean.res.LoginResBean
import com.bridarex.postgraduate.mvp.model.bean.res.UserBean
import com.bridarex.postgraduate.mvp.model.event.LoginEvent
import com.bridarex.postgraduate.mvp.presenter.LoginPresenter
import com.bridarex.postgraduate.mvp.view.activity.MainActivity
import com.bridarex.postgraduate.mvp.view.activity.WebActivity
import com.bridarex.postgraduate.mvp.view.activity.login.activity.login.BaseInfoActivity
import com.bridarex.postgraduate.utils.TimecountUtils
import com.google.gson.Gson
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_login.*
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

/**
 * Acts as both the screen and the presenter's view, so every user-facing outcome of a login
 * attempt ends in one of the overrides below.
 */
class LoginActivity : BaseActivity(), LoginContract.View {

    /**
     * Flipped only by the ll_change click and exposed through isPassordMode(), so the one et_code
     * field can be read either as a password or as a verification code.
     */
    var isPasswordMode: Boolean = false //是密码登录么 默认false

    /**
     * Filled by the loginSuccess(UserBean) callback.
     */
    var userBean: UserBean? = null

    // 注册需要的bean
    private val regiestBean: RegiestReqBean by lazy {
        // Created on first access and then reused. loginListener fills its third-party fields,
        // while userNotRegiest and onActivityResult set userName, and the same instance is put in
        // bundles and posted by doRegiest.
        RegiestReqBean()
    }

    private val mPresenter: LoginPresenter by lazy {
        LoginPresenter()
    }

    override fun initPresenter() {
        mPresenter.bindView(this)
    }

    override fun layoutId(): Int {
        return R.layout.activity_login
    }

    override fun initData() {

        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)

        // The config is applied when the screen is set up, before any provider button can be
        // tapped.
        UMShareAPI.get(mActivity).setShareConfig(config)
        fullSreenAndBlackStatusBarTextColor()

        //同意用户协议
        ll_xieyi.setOnClickListener {
            // The selected state is the agreement flag; tv_register refuses to log in while it is
            // false.
            it.isSelected = !it.isSelected
        }

        //用户协议
        tv_server_port.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", "用户协议")
            bundle.putString("URL", "http://h5.appsite.example/#/pages/xieyi/fuwu")
            startActivity(WebActivity::class.java, bundle)
        }
        //隐私协议
        tv_yinsi_port.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", "隐私协议")
            bundle.putString("URL", "http://h5.appsite.example/#/pages/xieyi/yinsi")
            startActivity(WebActivity::class.java, bundle)
        }

        //微信登录
        iv_wechat.setOnClickListener {
            // All three provider buttons follow the same pattern: check that the client app is
            // installed, show progress, then hand off to loginListener. Every listener outcome
            // hides the progress dialog again.
            if (UMShareAPI.get(this).isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
                showProgressDialog("正在授权")
                UMShareAPI.get(appContext).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, loginListener)
            } else {
                showToast("请安装微信客户端")
            }
        }

        //qq登录
        iv_qq.setOnClickListener {
            if (UMShareAPI.get(this).isInstall(mActivity, SHARE_MEDIA.QQ)) {
                showProgressDialog("正在授权")
                UMShareAPI.get(appContext).getPlatformInfo(mActivity, SHARE_MEDIA.QQ, loginListener)
            } else {
                showToast("请安装QQ客户端")
            }
        }

        //新浪登录
        iv_sina.setOnClickListener {
            if (UMShareAPI.get(this).isInstall(mActivity, SHARE_MEDIA.SINA)) {
                showProgressDialog("正在授权")
                UMShareAPI.get(appContext).getPlatformInfo(mActivity, SHARE_MEDIA.SINA, loginListener)
            } else {
                showToast("请安装新浪微博客户端")
            }
        }
    }

    /**
     * One listener is shared by all three providers, so media is the only way to tell which
     * provider answered.
     */
    var loginListener: UMAuthListener = object : UMAuthListener{
        override fun onComplete(media: SHARE_MEDIA?, status: Int, info: MutableMap<String, String>?) {
            LogUtils.i("onComplete: $info")
            hintProgressDialog()
            // When info is null, the dialog is hidden and nothing else happens.
            info?.let {
                var sourceName = ""
                // Maps the provider to the source name sent to the presenter; any other media
                // yields an empty string.
                sourceName = when (media) {
                    SHARE_MEDIA.WEIXIN -> "weixin"
                    SHARE_MEDIA.QQ -> "qq"
                    SHARE_MEDIA.SINA -> "sina"
                    else -> {
                        ""
                    }
                }

                var oauthOpenId = ""
                // A missing key becomes an empty string, so a reply without iconurl, for example,
                // sends headPic as "".
                oauthOpenId = if(info.containsKey("openid")) {
                    it["openid"].toString()
                }else{
                    ""
                }
                var nickName = ""
                nickName = if(info.containsKey("name")) {
                    it["name"].toString()
                }else{
                    ""
                }
                var headPic = ""
                headPic = if(info.containsKey("iconurl")) {
                    it["iconurl"].toString()
                }else{
                    ""
                }

                // Stored on the bean so later registration steps reuse the same profile without
                // asking the provider again.
                regiestBean.headPic = headPic
                regiestBean.nickName = nickName
                regiestBean.oauth_openid = oauthOpenId
                regiestBean.source_name = sourceName

                // The presenter's verdict comes back through the View callbacks, such as
                // loginSuccess, userNotRegiest or bindPhone.
                mPresenter.insertUserInfoSByThree(sourceName, oauthOpenId, nickName, headPic)
            }
        }

        override fun onStart(media: SHARE_MEDIA?) {
        }

        override fun onCancel(media: SHARE_MEDIA?, status: Int) {
            LogUtils.i("onCancel: $status")
            hintProgressDialog()
        }

        override fun onError(media: SHARE_MEDIA?, status: Int, error: Throwable?) {
            LogUtils.i("onError: $error")
            hintProgressDialog()
        }
    }

    override fun setData() {

        //切换密码登录与验证码登录
        ll_change.setOnClickListener {
            // The branch tests the old mode because the flag is flipped only after the UI changes.
            // A true value here therefore means switching to code login, which shows tv_getCode
            // again.
            if (isPasswordMode) {
                //切换成验证码登录
                et_code.hint = "请输入验证码"
                tv_getCode.visibility = View.VISIBLE
                tv_change.text = "密码登录"
            } else {
                //切换成密码登录
                et_code.hint = "请输入密码"
                tv_getCode.visibility = View.GONE
                tv_change.text = "验证码登录"
            }
            isPasswordMode = !isPasswordMode
        }

        //登录
        tv_register.setOnClickListener {
            // Nothing is sent until the agreement row is selected.
            if (!ll_xieyi.isSelected) {
                showToast("请同意用户协议与隐私协议")
                return@setOnClickListener
            }
            val phone = et_phone.text.toString()
            val code = et_code.text.toString()
            mPresenter.login(phone, code)
        }

        //获取验证码
        tv_getCode.setOnClickListener {
            val phone = et_phone.text.toString()
            mPresenter.getCode(phone)
        }
    }

    /**
     * Posts LoginEvent for subscribers. If MainActivity is still alive, finishing returns to it;
     * otherwise MainActivity is opened with needGoFirst set to false.
     */
    override fun loginSuccess() {
        showToast("登录成功")
        EventBus.getDefault().post(LoginEvent())
        if (App.instance().thisActivityIsLive(MainActivity::class.java)) {
            finish()
        } else {
            val bundle = Bundle()
            bundle.putBoolean("needGoFirst", false)
            startActivity(MainActivity::class.java, bundle)
        }
    }

    override fun loginSuccess(userBean: UserBean) {
        this.userBean = userBean
    }

    override fun userNotRegiest(userName: String, password: String) {
        // userName is stored before the dialog opens, so both dialog choices carry it.
        regiestBean.userName = userName
        showMakeSureDialog(object : MakeSureCallBack {
                override fun makeSure() {
                    //跳转到完整个人资料界面
                    val bundle = Bundle()
                    bundle.putSerializable("INFO", regiestBean)
                    // The presenter's flag is read when the user confirms, not when the dialog
                    // opens.
                    bundle.putBoolean("isThreeLoginAndNeedBind", mPresenter.isThreeLoginAndNeedBind)
                    startActivity(BaseInfoActivity::class.java, bundle)
                    finish()
                }
            })
    }

    /**
     * Back presses and outside touches are disabled, so the user must pick a button. "暂不完善"
     * registers immediately through doRegiest, and "立即完善" runs callBack.makeSure.
     */
    private fun showMakeSureDialog(callBack: MakeSureCallBack) {
        val dialog = BaseDialog(mActivity, R.layout.dialog_zhipai_fengkong_people)
        dialog.setText(R.id.tv_dialog_tittle, "注册成功！是否完善个人资料？")
        dialog.setText(R.id.tv_no, "暂不完善")
        dialog.setText(R.id.tv_yes, "立即完善")
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Sizes the dialog to 80 percent of the available width.
        dialog.setDialogWidthPercentage(80)
        dialog.show()
        dialog.setOnClickListener(R.id.tv_no, View.OnClickListener {
            dialog.dismiss()
            doRegiest()
        })
        dialog.setOnClickListener(R.id.tv_yes, View.OnClickListener {
            dialog.dismiss()
            callBack.makeSure()
        })
    }

    /**
     * Posts regiestBean as a JSON body. The Map conversion and string trimming before the request
     * only shape log output.
     */
    private fun doRegiest() {
        showProgressDialog("正在加载")
        //跳过注册信息完善 直接注册
        val jsonStr = regiestBean.toJson()

        val result = Gson().fromJson(jsonStr, Map::class.java)
        LogUtils.i("result：$result")

        val resultStr = result.toString()
        // Drops the first and last characters of the Map's text, so "{a=1, b=2}" becomes "a=1,
        // b=2", and the log line then shows "a=1&b=2".
        val substring = resultStr.subSequence(1, resultStr.length - 1)
        LogUtils.i("result: ${
            substring.toString().replace(", ", "&").replace("null", "")}")

        OkHttpUtils
                .postString()
                .url("https://api.appsite.example/api/AppUserInfo/InsertUserInfoS")
                .content(regiestBean.toJson())
                .build()
                .execute(object : GenericsCallback<LoginResBean>(){
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: LoginResBean?, id: Int) {
                        if (response != null) {
                            // Success needs success == 1 and a non-empty rows list. Only the first
                            // row is saved as the local user.
                            if(response.success == 1 &&
                                    response.rows!=null &&
                                    !response.rows.isEmpty()) {
                                DBUtils.saveUser(response.rows[0])
                                showToast("注册成功")
                                // Uses the same exit rule as loginSuccess, but without posting
                                // LoginEvent.
                                if (App.instance().thisActivityIsLive(MainActivity::class.java)) {
                                    finish()
                                } else {
                                    val bundle = Bundle()
                                    bundle.putBoolean("needGoFirst", false)
                                    startActivity(MainActivity::class.java, bundle)
                                }
                            } else {
                                // On a server-side failure the server's own message is shown.
                                showToast(response.msg)
                            }
                        }
                        // The progress dialog is hidden here even when the response is null.
                        hintProgressDialog()
                    }
                })
    }

    override fun loginFail() {
        showToast("登录失败，请重试")
    }

    override fun getCodeSuccess() {
        // Runs a 60000 ms countdown that ticks every 1000 ms on tv_getCode.
        TimecountUtils(60000,1000,tv_getCode)
    }

    override fun isPassordMode(): Boolean {
        return isPasswordMode
    }

    override fun bindPhone() {
        val bundle = Bundle()
        bundle.putSerializable("INFO", regiestBean)
        // Request code 101 is the one onActivityResult checks for when this screen returns.
        startActivityForResult(BindPhoneActivity::class.java, bundle,101)
    }

    override fun showToastTip(tip: String) {
        showToast(tip)
    }

    override fun showProgress(tip: String) {
        showProgressDialog(tip)
    }

    override fun hintProgress() {
        hintProgressDialog()
    }

    override fun onDestroy() {
        // The presenter is unbound before super.onDestroy, so it drops its view reference as this
        // screen is destroyed.
        mPresenter.unBindView()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode:Int,resultCode:Int, data: Intent?) {
        super.onActivityResult(requestCode,resultCode,data)
        // Every result is forwarded so that a pending third-party authorization can complete and
        // reach loginListener.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data)

        // With request code 101, RESULT_OK means binding completed the login. Result code 102
        // means the bound account still needs registration details, so the returned bean goes to
        // BaseInfoActivity with isThreeLoginAndNeedBind set to true.
        if(requestCode == 101 && RESULT_OK == resultCode){
            loginSuccess()
        }else if(requestCode == 101 && 102 == resultCode){
            val bean = data?.getSerializableExtra("INFO") as RegiestReqBean
            // Only userName is copied back into the shared bean; the bundle below passes the
            // returned bean itself.
            regiestBean.userName = bean.userName
            showToast("请完善注册信息")
            //跳转到完整个人资料界面
            val bundle = Bundle()
            bundle.putSerializable("INFO", bean)
            bundle.putBoolean("isThreeLoginAndNeedBind", true)
            startActivity(BaseInfoActivity::class.java, bundle)
            finish()
        }

    }
}
