/*
 * Logs the user in by phone number and code, then binds that number to registration details passed
 * in under "INFO". setData reads that bean and wires the buttons. getCode requests a code and
 * starts a 60-second countdown on the button. login checks the credentials and then either calls
 * bindPhone or, for an unregistered number, passes the bean back through userNotRegiest. Either
 * way the activity ends with a result: RESULT_OK after the returned user is saved, or code 102
 * with the updated bean.
 */
package com.bridarex.postgraduate.mvp.view.activity.login

import android.app.Activity
import android.content.Intent
import android.view.View

import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.LogUtils
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.req.RegiestReqBean
import com.bridarex.postgraduate.mvp.model.bean.res.LoginResBean
import com.bridarex.postgraduate.mvp.model.bean.res.SchoolListResBean
import com.bridarex.postgraduate.utils.TimecountUtils
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_bindphone.*

import okhttp3.Call

import org.json.JSONObject

class BindPhoneActivity : BaseActivity() {
    /**
     * Set once in setData from the intent. login, bindPhone and userNotRegiest dereference it with
     * !!, so the activity must be started with a RegiestReqBean under "INFO".
     */
    private var regiestBean: RegiestReqBean? = null
    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
    }

    override fun setData() {
        val bundle = intent.extras!!
        regiestBean = bundle.getSerializable("INFO") as RegiestReqBean?
        ll_change.setOnClickListener {
            et_code.setHint("请输入密码")
            tv_getCode.visibility = View.GONE
            tv_change.text = "验证码登录"
        }
        tv_register.setOnClickListener {
            val phone = et_phone.text.toString()
            val code = et_code.text.toString()
            login(phone, code)
        }
        tv_getCode.setOnClickListener {
            val phone = et_phone.text.toString()
            getCode(phone)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_bindphone
    }

    override fun initPresenter() {
    }

    /**
     * Returns early with a toast when the phone field is empty; no other format check is made
     * here.
     */
    fun getCode(phone: String) {
        if (phone.isEmpty()) {
            showToast("请输入手机号")
            return
        }
        showProgressDialog("正在获取")
        OkHttpUtils.postString().url("https://api.app.example/api/AppUserInfo/SendUserSecurityCode")
                .content(JSONObject().put("UserName", phone).toString()).build().execute(object : GenericsCallback<SchoolListResBean>() {
            override fun onError(call: Call, e: Exception, i: Int) {
                showToast("获取失败，请检查网络")
                hintProgressDialog()
            }

            override fun onResponse(response: SchoolListResBean?, i: Int) {
                hintProgressDialog()
                if (response!!.success == 1) {
                    hintProgressDialog()
                    // A total of 60000 ms with 1000 ms ticks, which gives a 60-second countdown
                    // shown on the code button.
                    TimecountUtils(60000, 1000, tv_getCode)
                } else {
                    showToast(response.msg)
                }
            }
        })
    }

    /**
     * Both fields must be non-empty before any request is sent.
     */
    fun login(phone: String, code: String) {
        if (phone.isEmpty()) {
            showToast("请输入手机号")
            return
        }
        if (code.isEmpty()) {
            showToast("请输入验证码")
            return
        }
        showProgressDialog("正在登录")
        val obj = JSONObject()
        obj.put("UserName", phone)
        obj.put("PassWord", code)
        OkHttpUtils.postString().url("https://api.app.example/api/AppUserInfo/GetUserPhoneInfo")
                .content(obj.toString()).build().execute(object : GenericsCallback<LoginResBean?>() {
            override fun onError(call: Call, e: Exception, i: Int) {
                showToast("获取失败，请检查网络")
                hintProgressDialog()
            }

            override fun onResponse(response: LoginResBean?, i: Int) {
                hintProgressDialog()
                // The phone number is stored on the bean before the response is checked, so both
                // bindPhone and the bean that is passed back carry it.
                regiestBean!!.userName = phone
                if (response != null) {
                    if (response.success == 1) {
                        bindPhone()
                    } else {
                        // Only a message containing this marker leads to the registration path;
                        // any other failure just shows the message.
                        if (response.msg.contains("未注册")) {
                            userNotRegiest(phone)
                        }
                        showToast(response.msg)
                    }
                }
            }
        })
    }

    private fun bindPhone() {
        showProgressDialog("正在加载")
        val toJson = regiestBean!!.toJson()
        // The bean's JSON is parsed into a map only for the log lines; the request body below is
        // toJson() itself.
        var result: Map<*, *>? = Gson().fromJson(toJson, Map::class.java)
        LogUtils.i("result：" + result.toString())
        var params = result.toString()
        // Strips the map's surrounding braces, so "{a=1, b=2}" becomes "a=1, b=2", which the next
        // line logs as "a=1&b=2".
        params = params.subSequence(1, params.length - 1).toString()
        LogUtils.i("result: " + params.replace(", ", "&").replace("null", ""))
        OkHttpUtils.postString().url("https://api.app.example/api/AppUserInfo/UpdateUserInfoByThree")
                .content(regiestBean!!.toJson()).build().execute(object : GenericsCallback<LoginResBean?>() {
            override fun onError(call: Call, e: Exception, i: Int) {
                showToast("获取失败，请检查网络")
                hintProgressDialog()
            }

            override fun onResponse(response: LoginResBean?, i: Int) {
                hintProgressDialog()
                // Success needs success == 1 and at least one row; the first row is saved as the
                // current user.
                if (response?.success == 1 && response.rows != null && response.rows.isNotEmpty()) {
                    DBUtils.saveUser(response.rows[0])
                    showToast("绑定成功")
                    // The caller receives RESULT_OK with no data attached.
                    setResult(Activity.RESULT_OK)
                    finish()
                } else if (response != null) {
                    showToast(response.msg)
                }
            }
        })
    }

    fun userNotRegiest(userName: String) {
        showToast("请完善注册信息")
        regiestBean!!.userName = userName
        val it = Intent().putExtra("INFO", regiestBean)
        // Result code 102 returns the bean, which now holds userName, under the same "INFO" key it
        // arrived with.
        setResult(102, it)
        finish()
    }
}
