/*
 * Holds a reply's success code, message, row list and a total kept apart from the list's size.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

data class XuebiResBean (
    var success: Int = 0,
    var msg: String= "",
    var rows: List<Row> = emptyList(),
    var total: Int = 0
) {
    /**
     * Each row has integer PKID, MoneyB and ISYX fields; the rest are strings defaulting empty.
     */
    data class Row (
        var ISYXText: String= "",
        var PKID: Int = 0,
        var GUID: String= "",
        var GUIDUser: String= "",
        var MoneyB: Int = 0,
        var Remark: String= "",
        var AddTime: String= "",
        var ISYX: Int = 0
    )
}
