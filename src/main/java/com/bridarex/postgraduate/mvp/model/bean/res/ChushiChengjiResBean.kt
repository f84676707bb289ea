/*
 * Describes one response as plain data classes: a success code, a list of school rows, and a
 * nested college list whose rows repeat those fields as strings. Every property has a default, so
 * each class can be built with no arguments and still hold non-null values.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

import java.io.Serializable

data class ChushiChengjiResBean(
        var success: Int = 0,
        var rows: List<Row> = emptyList(),
        var CollegeList: CollegeListBean = CollegeListBean()
) {
    /**
     * The Any? fields default to a new Any() object, not null, so a null check alone cannot tell
     * whether they were set.
     */
    data class Row(
            var PKID: Int = 0,
            var GUID: String = "",
            var SchoolName: String = "",
            var Parents: String = "",
            var AddTime: String = "",
            var UpdateTime: String = "",
            var Pic1: String = "",
            var Pic2: String? = "",
            var Pic3: String? = "",
            var logoPic: String = "",
            var logoPic1: Any? = Any(),
            var SchoolName1: Any? = Any(),
            var SchoolContents: Any? = Any(),
            var Province: String = "",
            var City: Any? = Any(),
            var Area: Any? = Any(),
            var Tag1: String = "",
            var Tag2: String = "",
            var xxcjnum: Int = 0,
            var xycjnum: Int = 0,
            var xxbknum: Int = 0,
            var xybknum: Int = 0,
            var SchoolData: String = ""
    )

    /**
     * With no rows given, this holds an empty list, never null.
     */
    data class CollegeListBean(
            var rows: List<Row> = emptyList()
    ) {
        /**
         * It has the same field names as the outer Row, except UserList in place of SchoolData.
         * Every field here is a String, PKID and the four num fields included, so numbers must be
         * parsed before use. Only this class implements Serializable.
         */
        data class Row(
                var PKID: String = "",
                var GUID: String = "",
                var SchoolName: String = "",
                var Parents: String = "",
                var AddTime: String = "",
                var UpdateTime: String = "",
                var Pic1: String = "",
                var Pic2: String = "",
                var Pic3: String = "",
                var logoPic: String = "",
                var logoPic1: String = "",
                var SchoolName1: String = "",
                var SchoolContents: String = "",
                var Province: String = "",
                var City: String = "",
                var Area: String = "",
                var Tag1: String = "",
                var Tag2: String = "",
                var xxcjnum: String = "",
                var xycjnum: String = "",
                var xxbknum: String = "",
                var xybknum: String = "",
                var UserList: String = ""
        ):Serializable
    }
}
