/*
 * Holds success, msg, rows and total, each defaulted, so no-argument construction works.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

data class CommentTypeResBean(
        var success: Int = 0,
        var msg: String = "",
        var rows: List<Row> = listOf(),
        var total: Int = 0
) {
    /**
     * isSelected starts false and is mutable, letting a row hold selection state.
     */
    data class Row(
            var GUID: String = "",
            var SchoolName: String = "",
            var isSelected: Boolean = false,
            var Parents: String = "") {

    }

}
