/*
 * Holds a login response: message, success code, total, and user rows.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

data class LoginResBean(
    val msg: String,
    val rows: List<UserBean>,
    val success: Int,
    val total: Int
)
