/*
 * Base for the app's fragments, with the same helpers as BaseActivity. onAttach captures the host
 * when it is a BaseActivity. onCreateView then inflates layoutId(), wraps it in a LoadingView and
 * calls initData and setData before returning the wrapped view. View helpers search rootView
 * rather than the whole activity, and navigation uses the host activity to play the push-left
 * transition. onDestroy cancels OkHttp requests tagged with the fragment, dismisses the dialog and
 * unregisters from EventBus when it registered through regiestEventBus.
 */
package com.bridarex.postgraduate.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.View.LoadingDialog
import com.bridarex.library.View.LoadingView
import com.bridarex.library.manager.ImageManager
import com.bridarex.postgraduate.R

import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment() {
    var mContext: Context?=null
        protected set
    var mActivity: BaseActivity?=null
        protected set
    var rootView: View?=null
        protected set

    var imageManager: ImageManager?=null
        protected set
    private var isReggiested: Boolean = false
    private var loadingDialog: LoadingDialog? = null
    /**
     * Protected so subclasses can drive the overlays directly; it is set in onCreateView.
     */
    protected var loadingView: LoadingView? = null

    /**
     * Runs after onAttach, so mContext is already set when the host is a BaseActivity. Unlike the
     * activity, there is no check for a zero layoutId(); the layout is always inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(layoutId(), container, false)
        imageManager = ImageManager(mContext)
        loadingView = LoadingView(mContext, rootView)
        // The wrapper view, not rootView, is returned, so the loading and error overlays sit over
        // the content; view lookups still search rootView.
        val view = loadingView!!.attchView()
        initBaseHeader()
        // initData and then setData run before the view is returned to the fragment manager.
        initData()
        setData()
        return view
    }

    private fun initBaseHeader() {
    }

    protected abstract fun layoutId(): Int
    protected abstract fun setData()

    protected abstract fun initData()

    fun setOnclick(view: View?) {

    }

    protected fun setHeaderMidTitle(title: String?) {
        // Searches only rootView, so it requires onCreateView to have run and finds only views
        // inside this fragment's layout.
        val v = rootView!!.findViewById<View>(R.id.tv_mid)
        if (v != null && v is TextView) {
            v.text = title
        }
    }

    fun setTvTitleBackgroundColor() {

    }

    fun showToast(msg: String?) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Needs a BaseActivity host, because mContext and mActivity are assigned in onAttach only for
     * one, and the !! dereferences throw otherwise. Unlike the activity version, MainActivity also
     * gets the transition.
     */
    fun startActivity(clss: Class<*>?) {
        val intent = Intent()
        intent.setClass(mContext!!, clss!!)
        super.startActivity(intent)
        mActivity!!.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
    }

    fun startActivity(clss: Class<*>?, bundle: Bundle?) {
        val intent = Intent()
        intent.setClass(mContext!!, clss!!)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        super.startActivity(intent)
        mActivity!!.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
    }

    fun startActivityForResult(clss: Class<*>?, bundle: Bundle?, requestCode: Int) {
        val intent = Intent()
        intent.setClass(mContext!!, clss!!)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        super.startActivityForResult(intent, requestCode)
        mActivity!!.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
    }

    protected fun setText(view: View?, msg: String?) {
        if (view is TextView) {
            view.text = msg
        }
    }

    protected fun setText(viewId: Int, msg: String?) {
        setText(rootView!!.findViewById<View>(viewId), msg)
    }

    protected fun setVisiable(viewId: Int, isVisiable: Boolean) {
        val view = rootView!!.findViewById<View>(viewId)
        if (view != null) {
            if (isVisiable)
                view.setVisibility(View.VISIBLE)
            else
                view.setVisibility(View.GONE)
        }
    }

    protected fun setImageRes(view: ImageView?, resId: Int) {
        if (view != null)
            view.setImageResource(resId)
    }

    protected fun setImageRes(viewId: Int, resId: Int) {
        val view = rootView!!.findViewById<View>(viewId)
        // A found view is cast to ImageView without a check; a missing id is ignored.
        if (view != null) {
            (view as ImageView).setImageResource(resId)
        }
    }

    protected fun showProgressDialog(canceledOnTouchOutside: Boolean) {
        showProgressDialog("", canceledOnTouchOutside)
    }

    /**
     * Creates one dialog lazily and reuses it, resetting its message and cancel behaviour on every
     * call.
     */
    protected fun showProgressDialog(showMessage: String?, canceledOnTouchOutside: Boolean = false) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(mContext)
        }
        loadingDialog!!.setMessage(showMessage)
        loadingDialog!!.setCanceledOnTouchOutside(canceledOnTouchOutside)
        loadingDialog!!.show()
    }

    fun hintProgressDialog() {
        if (loadingDialog != null)
            loadingDialog!!.dismiss()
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

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a BaseActivity host fills mActivity and mContext; any other host leaves both null.
        if (context is BaseActivity) {
            mActivity = context
            mContext = context
        }
    }

    fun regiestEventBus(isReggiested: Boolean) {
        this.isReggiested = isReggiested
        // The isRegistered check turns a repeated call with true into a no-op instead of a second
        // registration.
        if (isReggiested&& !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Requests tagged with this fragment are cancelled, a showing dialog is dismissed, and EventBus
     * is unregistered only if registered through regiestEventBus.
     */
    override fun onDestroy() {
        // Cleanup is tied to onDestroy, not onDestroyView, so the dialog and the EventBus
        // registration stay in place until the fragment itself is destroyed.
        OkHttpUtils.getInstance().cancelTag(this)
        if (imageManager != null) {
            imageManager = null
        }
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
            loadingDialog = null
        }
        if (isReggiested) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
