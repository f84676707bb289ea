package com.bridarex.postgraduate.mvp.model.bean.res

/**
 * Description:科目类
 */

data class KemuResbean(
    val msg: String,
    val rows: List<SubjectBean>,
    val success: Int,
    val total: Int
)
