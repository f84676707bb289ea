/*
 * Paged list response: a message, the CollageBean rows, an integer success flag and a total count.
 */
package com.bridarex.postgraduate.mvp.model.bean.req

import java.util.ArrayList

data class CollageListResBean(
    val msg: String,
    val rows: ArrayList<CollageBean>,
    val success: Int,
    val total: Int
)
