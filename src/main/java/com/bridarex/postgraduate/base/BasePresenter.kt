/*
 * Holds the presenter's view: bindView stores it, unBindView clears it, and obtainView returns it,
 * or null when nothing is bound.
 */
package com.bridarex.postgraduate.base

abstract class BasePresenter<V : BaseView> {
    var mRootView: V? = null

    fun bindView(view: V) {//给View赋值
        mRootView = view
    }

    val isBind: Boolean
        get() = if (mRootView == null) {
            false
        } else {
            true
        }

    fun unBindView() {//清空视图
        if (isBind) {
            mRootView = null
        }
    }

    fun obtainView(): V? {
        return if (isBind) {
            mRootView!!
        } else null
    }
}
