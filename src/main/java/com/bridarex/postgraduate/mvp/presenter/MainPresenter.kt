/*
 * Asks a lazily created MainModel for the main data and hands it to the view's setMainText; with
 * no view attached, the model is still queried but the update is skipped.
 */
package com.bridarex.postgraduate.mvp.presenter

import com.bridarex.postgraduate.base.BasePresenter
import com.bridarex.postgraduate.mvp.contract.MainContract
import com.bridarex.postgraduate.mvp.model.MainModel

class MainPresenter : BasePresenter<MainContract.View>(), MainContract.Presenter {

    private val mModel: MainModel by lazy {
        MainModel()
    }

    override fun setMainText() {
        val mainData = mModel.getMainData()
        mRootView?.setMainText(mainData)
    }


}
