/*
 * Models a paged response of keyed content rows.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

/**
 * Every field has a default, so it can be built with no arguments.
 */
data class H5ResBean(
    var success: Int =0,
    var msg: String = "",
    var rows: List<Row> = listOf(),
    var total: Int =0
) {
    data class Row(
        var KeyS: String ="",
        var Contents: String ="",
        var AddTime: String ="",
        var UserName: String =""
    )
}
