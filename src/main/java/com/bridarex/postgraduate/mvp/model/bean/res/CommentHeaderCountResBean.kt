/*
 * Holds a success value plus a CountList whose rows each carry a RecordID and three numbered
 * string values in each of three groups (GZCount, ReadCount, TZCount).
 */
package com.bridarex.postgraduate.mvp.model.bean.res

data class CommentHeaderCountResBean(
        val CountList: CountListBean,
        val success: Int
) {
    /**
     * Nests the rows one level below the top object, so callers read CountList.rows.
     */
    data class CountListBean(
            val rows: List<Row>
    ) {
        data class Row(
                val GZCount1: String,
                val GZCount2: String,
                val GZCount3: String,
                val ReadCount1: String,
                val ReadCount2: String,
                val ReadCount3: String,
                val RecordID: String,
                val TZCount1: String,
                val TZCount2: String,
                val TZCount3: String
        )
    }
}
