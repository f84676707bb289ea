package com.bridarex.postgraduate.mvp.model.bean.res

/**
 * Label and value of one row.
 */
class TitleContentBean(val title: String, val content: String)
