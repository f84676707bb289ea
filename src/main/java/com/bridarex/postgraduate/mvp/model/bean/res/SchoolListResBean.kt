/*
 * Serializable school list response; reading msg or rows before they are set throws.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

import java.io.Serializable

class SchoolListResBean : Serializable {
    var success: Int = 0
        private set
    lateinit var msg: String
    lateinit var rows: List<Row>
    var total: Int = 0
        private set
}
