/*
 * Builds a login result in memory without any request; login always reports success, and getCode
 * does nothing.
 */
package com.bridarex.postgraduate.mvp.model

import com.bridarex.postgraduate.mvp.model.bean.LoginResBean

class LoginModel {

    fun login(phone: String, code: String): LoginResBean {

        // The returned user echoes the given phone and code unchanged.
        val bean= LoginResBean.UserBean()
        bean.phone=phone
        bean.code=code

        return LoginResBean(true, "登录成功",bean)

    }

    fun getCode(phone: String) {

    }

}
