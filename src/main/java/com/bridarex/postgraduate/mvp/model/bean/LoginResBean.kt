/*
 * Login result holding a boolean flag, a message and a nested user whose phone and code are empty
 * by default.
 */
package com.bridarex.postgraduate.mvp.model.bean

open class LoginResBean(val success: Boolean, val msg: String, val userBean: UserBean) {

    class UserBean {

        var phone = ""

        var code = ""

    }



}
