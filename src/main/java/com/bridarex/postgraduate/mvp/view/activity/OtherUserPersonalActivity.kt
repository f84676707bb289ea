/*
 * Shows another user's public profile and first-exam score, and offers links to chat. setData
 * takes the user id from the extras and starts two separate requests, one for profile details and
 * one for the score. Each request opens the progress dialog and closes it in its own callbacks.
 * Both chat buttons open WebActivity on the chat page, with a suffix built by
 * FastUtils.urlChatUserId. Customer service passes an empty id, and online chat passes the viewed
 * user's id.
 */
package com.bridarex.postgraduate.mvp.view.activity

import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.model.bean.res.ChushiScoreResBean
import com.bridarex.postgraduate.mvp.model.bean.res.LoginResBean
import com.bridarex.postgraduate.utils.FastUtils

import kotlinx.android.synthetic.main.activity_otheruser_persional.*

import okhttp3.Call

import org.json.JSONObject

/**
 * 其他用户的个人主页
 */
class OtherUserPersonalActivity : BaseActivity() {

    /**
     * Set in setData before either request runs; both request bodies and the chat link read it.
     */
    var userId = ""
    override fun initPresenter() {

    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("个人信息")
    }

    override fun setData() {
        intent.extras?.apply {
            //获取传过来的用户id
            userId = getString("ID") + ""
            //发送请求，拿数据
            getData()
            // Neither request waits for the other, so their responses can arrive in either order.
            getChushiScore()
        }
        //点击联系客服
        tv_kefu.setOnClickListener {
            val bundle = android.os.Bundle()
            bundle.putString("title", "联系客服")
            // Differs from the chat button only in its title and in not passing the viewed user's
            // id.
            bundle.putString("URL", "http://im.postgraduate-app.example/im/mobile.html" + FastUtils.urlChatUserId(""))
            startActivity(WebActivity::class.java, bundle)
        }
        //点击在线聊天的时候
        tv_chat.setOnClickListener() {
            val bundle = android.os.Bundle()
            bundle.putString("title", "在线聊天")
            bundle.putString("URL", "http://im.postgraduate-app.example/im/mobile.html" + FastUtils.urlChatUserId(userId))
            startActivity(WebActivity::class.java, bundle)
        }
    }

    private fun getData() {
        showProgressDialog("正在加载")
        // The body is {"GUID": userId}; the response comes back as LoginResBean rows.
        OkHttpUtils.postString().url("https://api.postgraduate-app.example/api/AppUserInfo/GetUserInfoByGUID")
                .content(JSONObject().put("GUID", userId).toString())
                .build()
                .execute(object : GenericsCallback<LoginResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: LoginResBean?, id: Int) {
                        when {
                            null != response -> {
                                // Only the first row is shown, and only if the server returned
                                // success 1 with at least one row. Otherwise the text views keep
                                // their layout values.
                                if (response.success == 1 && null != response.rows && !response.rows.isEmpty()) {
                                    val userBean = response.rows[0]
                                    // imageManager comes from BaseActivity; it loads headPic as a
                                    // circle into iv_header.
                                    imageManager!!.loadCircleImage(userBean.headPic, iv_header)
                                    tv_nickName.text = userBean.nickName
                                    tv_school.text = userBean.getBKXXText()
                                    tv_collage.text = userBean.getBKXYText()
                                    tv_major.text = userBean.getBKZYText()
                                    tv_kyYear.text = userBean.getRXNF()
                                    tv_benSchool.text = userBean.getBenKeXXText()
                                }
                                // Runs for any non-null response, whether or not fields were
                                // filled.
                                hintProgressDialog()
                            }
                        }
                    }
                })
    }

    private fun getChushiScore() {
        showProgressDialog("正在加载")
        val url = "https://api.postgraduate-app.example/api/AppOneExamination/GetOneExaminationInfo"
        OkHttpUtils.postString().url(url)
                .content(JSONObject().put("GUIDUser", userId).toString())
                .build()
                .execute(object : GenericsCallback<ChushiScoreResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: ChushiScoreResBean?, id: Int) {
                        when {
                            null != response -> {
                                // On success the score is sumChengJi from the first row, or "0"
                                // when rows are null or empty. A non-success response leaves the
                                // score text unchanged.
                                if (response.success == 1) {
                                    if (response.rows != null) {
                                        val list = response.rows
                                        if (!list.isEmpty()) {
                                            list[0].apply {
                                                tv_score.text = "$sumChengJi"
                                            }
                                        } else
                                            tv_score.text = "0"
                                    } else tv_score.text = "0"
                                }
                                hintProgressDialog()
                            }
                        }
                    }
                })
    }
    override fun layoutId(): Int {
        return R.layout.activity_otheruser_persional
    }
}
