/*
 * Holds a payment reply: success code, message and order string.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

data class WechatPayBean (
    var success: Int = 0,
    var MSG: String = "",
    var orderstr: String = ""
)
