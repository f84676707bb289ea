/*
 * School list entry where isSelect is the only field that can change after construction.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

data class Row(
    val GUID: String = "",
    val PKID: Int=0,
    val Parents: String="",
    val SchoolName: String="",
    var isSelect: Boolean=false
)
