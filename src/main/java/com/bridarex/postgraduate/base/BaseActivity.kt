/*
 * Shared base for the app's activities. onCreate wraps the subclass layout in a LoadingView,
 * colours the status bar, wires the header back button and locks portrait. It then calls the
 * subclass hooks initPresenter, initData and setData, in that order. The rest of the class offers
 * id-based view helpers, navigation with transition animations, a lazily created LoadingDialog,
 * and loading and error overlays that go through the same LoadingView. Each instance registers
 * with App on create. In onDestroy it unregisters from App, cancels OkHttp requests tagged with
 * it, drops the dialog and, if regiestEventBus(true) was called, unregisters from EventBus.
 */
package com.bridarex.postgraduate.base

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Utils.LogUtils
import com.bridarex.library.Utils.StatusBarUtil
import com.bridarex.library.Utils.StatusBarUtil2
import com.bridarex.library.View.LoadingDialog
import com.bridarex.library.View.LoadingView
import com.bridarex.library.manager.ImageManager
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.mvp.view.activity.MainActivity
import com.bridarex.postgraduate.utils.StringUtils

import org.greenrobot.eventbus.EventBus

abstract class BaseActivity : AppCompatActivity() {
    protected var imageManager: ImageManager? = null
    /**
     * Remembers whether regiestEventBus(true) was called, so onDestroy unregisters from EventBus
     * only when a registration was made.
     */
    private var isReggiested: Boolean = false
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set only when layoutId() is non-zero; the loading and error overlay helpers dereference it
     * with !!, so they need a layout.
     */
    private var loadingView: LoadingView? = null
    var mContext: Context? = null
        protected set
    var mActivity: BaseActivity?=null
        protected set
    //应用全局的Context
    protected var appContext: Context?=null
    /**
     * Looks up the platform status_bar_height dimension by name and returns its pixel size, or 0
     * when getIdentifier finds no such resource and returns 0.
     */
    protected val statusBarHeight: Int
        get() {
            val result = 0
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else result
        }

    /**
     * Uses the runtime class, so a subclass reports its own simple name; it reads mActivity, which
     * is set only in onCreate.
     */
    protected val className: String
        get() {
            return mActivity!!.javaClass.simpleName
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both fields point at this activity and are set first, because the steps below and the
        // helper methods read them.
        mContext = this
        mActivity = this
        appContext = getApplicationContext()
        // Paired with removeActivity in onDestroy.
        App.instance().addActivity(this)
        // A layoutId() of 0 skips setContentView entirely and leaves loadingView null; otherwise
        // the inflated layout is wrapped so that loading and error overlays can cover it.
        if (layoutId() != 0) {
            loadingView = LoadingView(mContext, View.inflate(mContext, layoutId(), null))
            setContentView(loadingView!!.attchView())
        }
        setStatusBar()
        // Runs after setContentView, because findViewById can only find the header views once the
        // content is attached.
        initHeader()
        imageManager = ImageManager(mContext)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        // Subclass hooks run only after the view, header and ImageManager are ready, and always in
        // the order presenter, initData, setData.
        initPresenter()
        initData()
        setData()
    }

    /**
     * 初始化头部
     */
    private fun initHeader() {
        // img_left is optional; when the layout has it, tapping it calls finish(), which also
        // plays the closing transition.
        val back = findViewById<View>(R.id.img_left)
        back?.setOnClickListener { finish() }

        val img_right = findViewById<View>(R.id.img_right)
        val tv_right = findViewById<View>(R.id.tv_right)
    }

    protected abstract fun setData()

    protected abstract fun initData()

    protected abstract fun layoutId(): Int

    abstract fun initPresenter()

    protected fun isTranslucentStatusBar(): Boolean {
        return true
    }

    protected open fun fullSreenAndBlackStatusBarTextColor() {

        // 沉浸式状态栏
        StatusBarUtil2.setColor(mActivity, 0, 0)
        StatusBarUtil2.setLightMode(this)//黑色字体

    }

    protected open fun fullSreen() {
        StatusBarUtil.setTranslucentForImageViewInFragment(mActivity, 0, null)
    }

    protected fun setStatusBar() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.appColor), 0)
    }


    private fun setStatusBarColor(): Int {
        return R.color.red_city
    }

    fun showToast(msg: String?) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Navigation plays the push-left transition except when the target is MainActivity, which
     * opens with the default animation.
     */
    fun startActivity(clss: Class<*>?) {
        val intent = Intent()
        intent.setClass(mContext!!, clss!!)
        super.startActivity(intent)
        if (clss != MainActivity::class.java)
            mActivity!!.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
    }

    /**
     * Unlike the one-argument overload, this always applies the push-left transition, MainActivity
     * included; a null bundle simply sends no extras.
     */
    fun startActivity(clss: Class<*>?, bundle: Bundle?) {
        val intent = Intent()
        intent.setClass(mContext!!, clss!!)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        super.startActivity(intent)
        mActivity!!.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
    }

    /**
     * The result comes back through onActivityResult with this requestCode; clss must be non-null
     * or the !! throws.
     */
    fun startActivityForResult(clss: Class<*>?, bundle: Bundle?, requestCode: Int) {
        val intent = Intent()
        intent.setClass(mContext!!, clss!!)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        super.startActivityForResult(intent, requestCode)
        mActivity!!.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
    }

    fun setOnclick(view: View?) {
    }

    fun setOnClickListener(id: Int, listener: View.OnClickListener?) {
        val view = findViewById<View>(id)
        view?.setOnClickListener(listener)
    }

    /**
     * Every finish, including the header back button, plays the push-right transition, the
     * counterpart of the push-left used when opening.
     */
    override fun finish() {
        super.finish()
        LogUtils.i("finish")
        mActivity!!.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    protected fun setText(id: Int, msg: String?) {
        setText(findViewById<View>(id), msg)
    }

    protected fun setText(view: View?, msg: String?) {
        if (view is TextView) {
            view.text = msg
        }
    }

    protected fun setHeaderMidTitle(title: String?) {
        val v = findViewById<View>(R.id.tv_mid)
        if (v != null && v is TextView) {
            v.text = title
        }
    }

    protected fun setViewSelected(id: Int, isSelected: Boolean) {
        val v = findViewById<View>(id)
        v?.setSelected(isSelected)
    }

    protected fun setImageRes(view: ImageView?, resId: Int) {
        if (view != null)
            view.setImageResource(resId)
    }


    protected fun setImageRes(id: Int, resId: Int) {
        // Casts without a check, so id must name an ImageView in the layout; the overload that
        // takes a view ignores null.
        val img = findViewById<View>(id) as ImageView
        setImageRes(img, resId)
    }

    protected fun setBackgoundRes(v: View?, resId: Int) {
        if (v != null) {
            v.setBackgroundResource(resId)
        }
    }

    protected fun setViewVisiable(id: Int, visiable: Int) {
        val v = findViewById<View>(id)
        v?.setVisibility(visiable)
    }

    /**
     * false maps to GONE, not INVISIBLE, so the view also stops taking layout space; missing ids
     * are ignored.
     */
    protected fun setViewVisiable(id: Int, isVisiable: Boolean) {
        val v = findViewById<View>(id)
        if (v != null)
            if (isVisiable)
                v.setVisibility(View.VISIBLE)
            else
                v.setVisibility(View.GONE)
    }

    protected fun setBackgoundRes(id: Int, resId: Int) {
        setBackgoundRes(findViewById<View>(id), resId)
    }

    protected fun setTextColor(id: Int, color: Int) {
        val v = findViewById<View>(id)
        if (v != null) {
            if (v is TextView) {
                // color is a colour resource id, resolved here to a colour value; views that are
                // not TextViews are skipped.
                val c = resources.getColor(color)
                v.setTextColor(c)
            }
        }
    }

    protected fun getTextStr(id: Int): String {
        // id must name a TextView; its text goes through StringUtils.removeNull before it is
        // returned.
        val tv = findViewById<View>(id) as TextView
        return StringUtils.removeNull(tv.text.toString())
    }

    protected fun showProgressDialog(canceledOnTouchOutside: Boolean) {
        showProgressDialog("",canceledOnTouchOutside)
    }

    /**
     * A single dialog is created lazily and reused, and its message and cancel behaviour are reset
     * on every call. Nothing is shown once the activity is finishing or destroyed, so show never
     * runs against a closing window.
     */
    fun showProgressDialog(showMessage: String?, canceledOnTouchOutside: Boolean = false) {
        if (!isDestroyed && !isFinishing) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(mContext)
            }
            loadingDialog!!.setMessage(showMessage)
            loadingDialog!!.setCanceledOnTouchOutside(canceledOnTouchOutside)
            loadingDialog!!.show()
        }
    }

    /**
     * Does nothing before the first showProgressDialog or once the activity is finishing;
     * onDestroy dismisses any dialog still showing.
     */
    fun hintProgressDialog() {
        if (!isDestroyed && !isFinishing) {
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
        }
    }

    protected fun showLoadingLayout() {
        loadingView!!.showLoadingLayout()
    }

    protected fun hideLoadingLayout() {
        loadingView!!.hideLoadingLayout()
    }

    protected fun showErrorLayout(layoutUIListener: LoadingView.LayoutUIListener?) {
        loadingView!!.showErrorLayout(layoutUIListener)
    }

    protected fun hideErrorLayout() {
        loadingView!!.hideErrorLayout()
    }

    /**
     * Passing true registers with the default EventBus; passing false only clears the flag and
     * does not undo an earlier registration.
     */
    fun regiestEventBus(isReggiested: Boolean) {
        this.isReggiested = isReggiested
        if (isReggiested) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Cancels OkHttp calls tagged with this activity, so their callbacks do not arrive after
        // the screen is gone.
        OkHttpUtils.getInstance().cancelTag(this)
        App.instance().removeActivity(mActivity)
        if (imageManager != null) {
            imageManager = null
        }
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
            loadingDialog = null
        }
        // Unregisters only when the last call to regiestEventBus passed true.
        if (isReggiested) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
