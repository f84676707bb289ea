package com.bridarex.postgraduate.mvp.model.bean

open class LoginResBean(success: Boolean, msg: String, userBean: UserBean) {

    /**
     * Both fields default to empty strings, never null.
     */
    class UserBean {

        var phone = ""

        var code = ""

    }



}
