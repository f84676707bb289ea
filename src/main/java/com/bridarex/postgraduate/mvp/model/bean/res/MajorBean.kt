/*
 * One major as parsed from JSON; implementing Serializable lets instances go through Java
 * serialization.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MajorBean: Serializable{
    var isSelected = false
    val CollegGUID = ""
    var GUID = ""
    /**
     * These annotations map the capitalized JSON keys onto lowercase property names.
     */
    @SerializedName("MajorGUID") val majorGUID = ""
    @SerializedName("MajorName") var majorName = ""
    val SchoolGUID = ""
    var ResearchDirection = ""
}
