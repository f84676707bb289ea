/*
 * Drives the login screen. It checks input, posts JSON requests for a verification code, phone
 * login and third-party sign-in, and reports each result to the attached view. A successful login
 * stores the first returned user row through DBUtils and then calls loginSuccess. When third-party
 * sign-in needs binding, a dialog asks the user to bind a phone and sets isThreeLoginAndNeedBind,
 * which changes how the next login response is read. Each network callback uses mRootView!!, so
 * the view must stay attached until responses arrive.
 */
package com.bridarex.postgraduate.mvp.presenter

import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.View.BaseDialog
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BasePresenter
import com.bridarex.postgraduate.call.MakeSureCallBack
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.contract.LoginContract
import com.bridarex.postgraduate.mvp.model.LoginModel
import com.bridarex.postgraduate.mvp.model.bean.res.LoginResBean
import com.bridarex.postgraduate.mvp.model.bean.res.SchoolListResBean
import com.bridarex.postgraduate.mvp.view.activity.login.LoginActivity
import com.google.gson.Gson

import java.util.HashMap

import okhttp3.Call

import org.json.JSONObject

class LoginPresenter : BasePresenter<LoginContract.View>(), LoginContract.Present {

    // mModel 需要在使用的时候加载（by lazy）
    private val mModel: LoginModel by lazy {
        LoginModel()
    }

    /**
     * Set to true once the user confirms binding after third-party sign-in; while it is true,
     * login() treats the phone as a number to bind, not one to log in with.
     */
    var isThreeLoginAndNeedBind = false

    override fun login(phone: String, code: String) {
        // The phone is checked before the code, so with both empty only the phone prompt shows,
        // and neither a request nor a progress indicator starts.
        if (phone.isEmpty()) {
            mRootView!!.showToastTip("请输入手机号")
            return
        }
        if (code.isEmpty()) {
            mRootView!!.showToastTip("请输入验证码")
            return
        }
        mRootView!!.showProgress("正在登录")
        // The body is a JSON object whose PassWord field carries the verification code, not a
        // password.
        val json = JSONObject()
        json.put("UserName", phone)
        json.put("PassWord", code)
        OkHttpUtils.postString()
                .url("https://api.postgraduate.example/api/AppUserInfo/GetUserPhoneInfo")
                .content(json.toString())
                .build().execute(object : GenericsCallback<LoginResBean>() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                mRootView!!.showToastTip("获取失败，请检查网络")
                mRootView!!.hintProgress()
            }

            override fun onResponse(response: LoginResBean?, id: Int) {
                mRootView!!.hintProgress()
                // A null response is ignored once the progress indicator is hidden, so the view
                // gets no message.
                response?.let {
                    if (it.success == 1) {
                        // In bind mode a successful check means the phone already has an account,
                        // so it is rejected instead of logged in.
                        if (isThreeLoginAndNeedBind) {
                            mRootView!!.showToastTip("该手机号已注册")
                        } else {
                            handlerLogin(it)
                        }
                    } else if (it.msg.contains("未注册") || isThreeLoginAndNeedBind) {
                        // 未注册或第三方登录需绑定手机号
                        mRootView!!.userNotRegiest(phone, "")
                    } else {
                        // Any other failure shows the server's msg unchanged.
                        mRootView!!.showToastTip(it.msg)
                    }
                }
            }
        })
    }

    /**
     * Only the first row is saved, so a response with two rows stores rows[0] alone; null or empty
     * rows do nothing and show no message.
     */
    private fun handlerLogin(bean: LoginResBean) {
        if (bean.rows != null && bean.rows.size > 0) {
            DBUtils.saveUser(bean.rows[0])
            mRootView!!.loginSuccess()
        }
    }

    /**
     * Requests a verification code for the phone; the response is parsed as SchoolListResBean, and
     * only its success and msg fields are read.
     */
    override fun getCode(phone: String) {
        if (phone.isEmpty()) {
            mRootView!!.showToastTip("请输入手机号")
            return
        }
        mRootView!!.showProgress("正在获取")
        OkHttpUtils
                .postString()
                .url("https://api.postgraduate.example/api/AppUserInfo/SendUserSecurityCode")
                .content(JSONObject().put("UserName", phone).toString())
                .build()
                .execute(object : GenericsCallback<SchoolListResBean?>() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        mRootView!!.showToastTip("获取失败，请检查网络")
                        mRootView!!.hintProgress()
                    }

                    override fun onResponse(response: SchoolListResBean?, id: Int) {
                        mRootView!!.hintProgress()
                        if (response!!.success == 1) {
                            mRootView!!.hintProgress()
                            mRootView!!.getCodeSuccess()
                        } else {
                            mRootView!!.showToastTip(response.msg)
                        }

                    }
                })
    }

    /**
     * Sends the phone and the fixed content value both in the query string and as form parameters;
     * it shows no toast on error and reports only success == 1.
     */
    fun getCode2(phone: String) {
        OkHttpUtils.post()
            .url("https://api.postgraduate.example/api/SendSMS/SendSMSS?tel=$phone&content=1234")
            .addParams("tel", phone)
            .addParams("content", "1234")
            .build()
            .execute(object : GenericsCallback<SchoolListResBean>() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    mRootView!!.hintProgress()
                }

                override fun onResponse(response: SchoolListResBean?, id: Int) {
                    mRootView!!.hintProgress()
                    if (response!!.success == 1) {
                        mRootView!!.getCodeSuccess()
                        mRootView!!.showToastTip("发送成功")
                    }
                }
            })
    }

    /**
     * Contract entry point for third-party sign-in; it passes all four values to threeLogin
     * unchanged.
     */
    override fun insertUserInfoSByThree(source_name: String, oauth_openid: String, nickname: String, head_portrait: String) {
        threeLogin(source_name, oauth_openid, nickname, head_portrait)
    }

    /**
     * 第三方登录 回传数据
     */
    fun threeLogin(source_name: String, oauth_openid: String, nickname: String, head_portrait: String) {
        // Gson serializes the four values into one flat JSON object keyed by these names.
        var map = HashMap<String, String>()
        map.put("source_name", source_name)
        map.put("oauth_openid", oauth_openid)
        map.put("nickname", nickname)
        map.put("head_portrait", head_portrait)

        mRootView!!.showProgress("正在登录")
        OkHttpUtils.postString()
                .url("https://api.postgraduate.example/api/AppUserInfo/InsertUserInfoSByThree")
                .content(Gson().toJson(map))
                .build().execute(object : GenericsCallback<LoginResBean>(){
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        mRootView!!.hintProgress()
                    }

                    override fun onResponse(response: LoginResBean?, id: Int) {
                        mRootView!!.hintProgress()
                        // Status 1 or 3 means authorized but not yet bound, and it opens the bind
                        // dialog; 2 means an existing account and logs in through handlerLogin;
                        // any other status only hides the progress indicator.
                        if (response!!.success == 1 || response.success == 3) {
                            // 授权成功 需要绑定手机号
                            showMakeSureDialog("授权成功请绑定手机号", object : MakeSureCallBack {
                                override fun makeSure() {
                                    // The flag is set only when the user picks the bind button,
                                    // not when the dialog first appears.
                                    isThreeLoginAndNeedBind = true
                                    mRootView!!.showToastTip("请绑定手机")
                                    mRootView!!.bindPhone()
                                }
                            })

                        } else if (response.success == 2) {
                            handlerLogin(response)
                        }

                    }
                })
    }

    /**
     * 没有获取到用户手机号 弹出绑定 手机号提示框
     */
    private fun showMakeSureDialog(title: String?, callback: MakeSureCallBack) {
        // Casting mRootView to LoginActivity throws ClassCastException if the attached view is any
        // other type, so this dialog works only on that activity.
        val dialog = BaseDialog(mRootView as LoginActivity, R.layout.dialog_zhipai_fengkong_people)
        dialog.setText(R.id.tv_content, title)
        dialog.setText(R.id.tv_no, "退出")
        dialog.setText(R.id.tv_yes, "绑定手机")
        dialog.setDialogWidthPercentage(80)
        dialog.show()
        // Choosing exit closes the whole activity, not just the dialog.
        dialog.setOnClickListener(R.id.tv_no) {
            (mRootView as LoginActivity).finish()
        }
        dialog.setOnClickListener(R.id.tv_yes) {
            // The dialog is closed before the callback runs, so the bind flow starts after it is
            // gone.
            dialog.dismiss()
            callback.makeSure()
        }
    }

}
