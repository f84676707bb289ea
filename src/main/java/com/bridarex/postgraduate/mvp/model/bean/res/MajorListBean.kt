/*
 * Wraps a response whose rows are a mutable list of majors.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

data class MajorListBean(
    val msg: String,
    val rows: ArrayList<MajorBean>,
    val success: Int,
    val total: Int
)
