/*
 * Declares the login screen's view, its presenter and a standalone callback. The presenter takes a
 * phone and code, or third-party account details. The view exposes hooks for success, failure,
 * code sent and phone binding.
 */
package com.bridarex.postgraduate.mvp.contract

import com.bridarex.postgraduate.base.BaseView
import com.bridarex.postgraduate.mvp.model.bean.res.UserBean

interface LoginContract {

    interface View : BaseView {

        fun bindPhone()

        fun loginSuccess()

        fun loginSuccess(userBean: UserBean)

        fun getCodeSuccess()

        fun loginFail()

        fun isPassordMode(): Boolean

    }


    interface Present {

        fun login(phone: String, code: String)

        /**
         * Third-party sign-in; the parameter names match the oauth_openid and source_name fields
         * of RegiestReqBean.
         */
        fun insertUserInfoSByThree(source_name: String, oauth_openid: String, nickname: String, head_portrait: String)

        fun getCode(phone: String)
    }

    /**
     * A success with no arguments, and a failure that carries its message as a string.
     */
    interface LoginCallBack {

        fun loginSuccess()

        fun loginFail(e: String)

    }


}
