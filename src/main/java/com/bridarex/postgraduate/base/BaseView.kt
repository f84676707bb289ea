package com.bridarex.postgraduate.base

/**
 * Callbacks every view implements so presenters can show progress, toasts and the
 * unregistered-user case.
 */
interface BaseView {

    fun userNotRegiest(userName: String, password: String)

    /**
     * 显示进度

     * @param tip 进度标题
     */
    fun showProgress(tip: String)

    /**
     * 隐藏进度
     */
    fun hintProgress()

    /**
     * @param tip 显示吐司
     */
    fun showToastTip(tip: String)
}
