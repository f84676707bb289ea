package com.bridarex.postgraduate.mvp.model.bean.res

import java.io.Serializable

/**
 * Serializable, so any field added here must also be serializable.
 */
class MajorBean: Serializable{
    /**
     * Starts false and is the only Boolean field.
     */
    var isSelected = false
    val CollegGUID = ""
    var GUID = ""
    val MajorGUID = ""
    var MajorName = ""
    val SchoolGUID = ""
    var ResearchDirection = ""
}
