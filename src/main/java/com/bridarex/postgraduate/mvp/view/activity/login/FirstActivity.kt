/*
 * Shows a full-screen launch screen that either asks for agreement consent or goes straight to a
 * permission request, then hands off and closes. On first run it waits 500 ms and shows a dialog
 * that cannot be cancelled. The dialog has two links that open WebActivity, and accepting it leads
 * to the storage-management and camera permission request. On later runs that request starts
 * immediately. The SPUtils flag "isfirst" is the shared state: it decides whether the dialog
 * appears and whether GuideActivity opens, and it is written only in goMain.
 */
package com.bridarex.postgraduate.mvp.view.activity.login

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.bridarex.library.Utils.LogUtils
import com.bridarex.library.Utils.SPUtils
import com.bridarex.library.View.BaseDialog
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.App
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.contract.MainContract
import com.bridarex.postgraduate.mvp.presenter.MainPresenter
import com.bridarex.postgraduate.mvp.view.activity.WebActivity
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions

class FirstActivity :BaseActivity(), MainContract.View {

    private val mPresenter by lazy { MainPresenter() }

    override fun layoutId(): Int {
        // requestWindowFeature only takes effect before the content view is set, so this method
        // must run ahead of that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置窗口为全屏模式
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN)
        return R.layout.activity_first
    }

    override fun initPresenter() {
        mPresenter.bindView(this)
    }

    override fun initData() {
        // The flag defaults to true when nothing is stored, so a fresh install counts as a first
        // run; the cast assumes the stored value is a Boolean.
        val isFirst  = SPUtils[mContext,"isfirst",true] as Boolean
        if(isFirst){
            Handler().postDelayed({ showMakeSureDialog() }, 500)
        }else{
            getPer()
        }
    }

    private fun getPer() {
        XXPermissions.with(this)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .request(object : OnPermission {

                    override fun hasPermission(granted: MutableList<String>, all: Boolean) {
                        // Only a full grant continues; with all false this callback does nothing.
                        if (all) {
                            goMain()
                        }
                    }

                    override fun noPermission(denied: MutableList<String>, never: Boolean) {
                        // Denial still reaches goMain, so the app proceeds without the
                        // permissions; the toast only says whether the denial is permanent.
                        goMain()
                        if (never) {
                            showToast("被永久拒绝授权，请手动授予存储权限")
                        } else {
                            showToast("获取存储权限失败")
                        }
                    }
                })
    }

     /**
      * After 1500 ms, a true flag is set to false before the guide opens, so later launches skip
      * it; in every case this activity then finishes.
      */
     fun goMain(){
        Handler().postDelayed({
            val isFirst = SPUtils[mContext,"isfirst",true] as Boolean
            if(isFirst){
                SPUtils.put(mContext,"isfirst",false)
                startActivity(GuideActivity::class.java)
                // Re-reads the flag only to log the value just stored.
                val isFirstCopy = SPUtils[mContext,"isfirst",true] as Boolean
                LogUtils.i("isFirst: "+isFirstCopy)
            }
            finish()
        }, 1500)
    }

    override fun setData() {
    }


    private fun showMakeSureDialog() {
        val content = "您可以查看考研必备《用户协议》和《隐私协议》以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。\n如果你同意请点击下面的按钮已接受我们的服务。"
        val spannable = SpannableString(content)
        // Offsets are character indices into content: 9 to 15 (end exclusive) covers 《用户协议》 with
        // both brackets, and 16 to 22 covers 《隐私协议》; editing the text means recomputing them.
        spannable.setSpan(TestClickableSpan("用户协议",mContext!!), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(TestClickableSpan("隐私协议",mContext!!), 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val ThisDialog = BaseDialog(mActivity, R.layout.dialog_first)
        (ThisDialog.getId(R.id.tv_content) as TextView).text = spannable
        (ThisDialog.getId(R.id.tv_content) as TextView).movementMethod = LinkMovementMethod.getInstance()
        ThisDialog.setDialogWidthPercentage(70)
        // Neither back nor an outside touch closes the dialog, so one of the two buttons must be
        // chosen.
        ThisDialog.setCancelable(false)
        ThisDialog.setCanceledOnTouchOutside(false)
        ThisDialog.show()
        ThisDialog.setOnClickListener(R.id.tv_no, View.OnClickListener { App.instance().AppExit(mContext) })
        // Accepting leaves the flag true until goMain clears it, so the dialog returns if the app
        // closes before then.
        ThisDialog.setOnClickListener(R.id.tv_yes, View.OnClickListener {
            ThisDialog.dismiss()
            getPer()
        })
    }



    /**
     * mContext must be a FirstActivity, because onClick casts it to reach its startActivity
     * overload.
     */
    class TestClickableSpan(val str: String,val mContext: Context) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            // Sets only the colour and skips the superclass call, so the link draws without the
            // default underline.
            ds.color = mContext.resources.getColor(R.color.appColor)
        }
        override fun onClick(widget: View) {
            // Any label other than 用户协议 opens the privacy page, so the label also selects the
            // page.
            if(str == "用户协议"){
                val bundle = Bundle()
                bundle.putString("title", "用户协议")
                bundle.putString("URL", "http://h5.site.example/#/pages/xieyi/fuwu")
                (mContext as FirstActivity).startActivity(WebActivity::class.java,bundle)
            }else{
                val bundle = Bundle()
                bundle.putString("title", "隐私协议")
                bundle.putString("URL", "http://h5.site.example/#/pages/xieyi/yinsi")
                (mContext as FirstActivity).startActivity(WebActivity::class.java,bundle)
            }
        }
    }

    /**
     * These contract callbacks do nothing, so anything the presenter reports is ignored here.
     */
    override fun setMainText(text: String) {}
    override fun userNotRegiest(userName: String, password: String) {}
    override fun showProgress(tip: String) {}
    override fun hintProgress() {}
    override fun showToastTip(tip: String) {}

}
