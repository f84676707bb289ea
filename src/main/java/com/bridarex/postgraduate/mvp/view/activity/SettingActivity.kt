/*
 * Builds a settings screen whose rows open agreement pages in a web view, fetch an about page from
 * a server, clear the app cache, show the version and log the user out. initData sets whether the
 * logout row is visible from the stored login state. setData then fills in the cache size and
 * version text before setOnclick wires the row handlers. Clearing the cache and logging out both
 * go through showMakeSureDialog, which runs the given callback only after the confirm button is
 * tapped.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.os.Bundle
import android.os.Handler
import android.view.View

import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.AppUtils
import com.bridarex.library.View.BaseDialog
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.App
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.call.MakeSureCallBack
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.res.H5ResBean

import kotlinx.android.synthetic.main.activity_setting.*

import okhttp3.Call

/**
 * 设置
 */
class SettingActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initPresenter() {

    }

    override fun initData() {
        setHeaderMidTitle("设置中心")
        fullSreen()
        // The logout row is shown only when DBUtils reports a logged-in user, so loginOut can be
        // reached only from that state.
        tv_loginOut.visibility = if (DBUtils.isLogin(mContext)) View.VISIBLE else View.GONE
    }

    override fun setData() {
        // This cache size text is read once here and again after clearing, and clearCatch compares
        // it to decide whether to ask at all.
        ss_clearCatche.content = App.instance().getCacheSize()
        ss_version.content = "V${AppUtils.getVersionName(mContext)}"
        setOnclick()
    }

    private fun setOnclick() {
        // Each row gets its own handler; the two agreement rows differ only in the title and page
        // address passed to WebActivity.
        ss_aboult.setOnClickListener {
            getData()
        }
        ss_yonghu.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", "用户协议")
            bundle.putString("URL", "http://h5.app.example/#/pages/xieyi/fuwu")
            startActivity(WebActivity::class.java, bundle)
        }
        ss_yinsi.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", "隐私协议")
            bundle.putString("URL", "http://h5.app.example/#/pages/xieyi/yinsi")
            startActivity(WebActivity::class.java, bundle)
        }
        ss_clearCatche.setOnClickListener {
            clearCatch()
        }
        ss_version.setOnClickListener {
            updata()
        }
        tv_loginOut.setOnClickListener {
            loginOut()
        }
    }

    /**
     * Posts a body with RecordID 1. On success with at least one row, the first row's Contents
     * becomes the URL opened in AboultActivity. An error or a success flag other than 1 only shows
     * a toast.
     */
    private fun getData() {
        OkHttpUtils
                .postString()
                .url("https://api.app.example/api/AppAboutUS/GetAboutUSInfo")
                .content("{\n" +
                        "    RecordID: \"1\"\n" +
                        "}")
                .build()
                .execute(object : GenericsCallback<H5ResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        hintProgressDialog()
                        showToast("获取信息失败")
                    }

                    override fun onResponse(response: H5ResBean?, id: Int) {
                        if (response!!.success == 1) {
                            hintProgressDialog()
                            if (response.rows.isNotEmpty()) {
                                val bundle = Bundle()
                                bundle.putString("title", "关于我们")
                                bundle.putString("URL", response.rows[0].Contents)
                                startActivity(AboultActivity::class.java, bundle)
                            }
                        } else {
                            showToast(response.msg)
                        }
                        hintProgressDialog()
                    }
                })
    }

    private fun clearCatch() {
        // Returns without a dialog only when the shown text is exactly "0.0B"; any other size text
        // leads to the confirmation.
        if (ss_clearCatche.getContent() == "0.0B") {
            showToast("无需清除缓存")
            return
        }
        showMakeSureDialog("是否清除所有缓存？", object : MakeSureCallBack {
            override fun makeSure() {
                showProgressDialog("正在清除")
                App.instance().clearCache()

                // After 800 ms the progress dialog is hidden and the size is re-read, so the row
                // shows what remains after clearing.
                Handler().postDelayed({
                    hintProgressDialog()
                    ss_clearCatche.content = App.instance().getCacheSize()
                }, 800)
            }
        })
    }

    private fun loginOut() {
        showMakeSureDialog("是否退出登录？", object : MakeSureCallBack {
            override fun makeSure() {
                // The logout and its toast run 400 ms after the user confirms.
                Handler().postDelayed({
                    DBUtils.loginOut(mContext)
                    showToast("已退出登录")

                }, 400)
            }
        })
    }

    private fun showMakeSureDialog(title: String, callback: MakeSureCallBack) {
        val dialog = BaseDialog(mActivity, R.layout.dialog_zhipai_fengkong_people)
        dialog.setText(R.id.tv_title, title)
        dialog.setDialogWidthPercentage(80)
        dialog.show()
        dialog.setOnClickListener(R.id.tv_no, View.OnClickListener { dialog.dismiss() })
        // Confirming dismisses the dialog first and then runs the callback; cancelling only
        // dismisses it.
        dialog.setOnClickListener(R.id.tv_yes, View.OnClickListener {
            dialog.dismiss()
            callback.makeSure()
        })
    }

    private fun updata() {
        // After 400 ms this shows the same message every time; no request or comparison is made
        // here.
        Handler().postDelayed({

            showToast("已是最新版本")
        }, 400)
    }
}
