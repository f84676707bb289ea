/*
 * Passes the chosen sex type straight to the attached view's selectSex; mRootView is
 * force-unwrapped, so a view must be attached when it is called.
 */
package com.bridarex.postgraduate.mvp.presenter

import com.bridarex.postgraduate.base.BasePresenter
import com.bridarex.postgraduate.mvp.contract.BaseInfoContract

class BaseInfoPresenter : BasePresenter<BaseInfoContract.View>(), BaseInfoContract.Presenter {
    override fun selectSex(sexType: Int) {
        mRootView!!.selectSex(sexType)
    }

    override fun selectStudentType(studentType: Int) {

    }

    override fun setHeaderIcon(headerPath: String) {

    }

    override fun postBaseInfo() {


    }

}
