/*
 * Holds one Gson-parsed item read from ID, Text and count keys; Serializable lets it be passed
 * whole, and only isSelected is mutable, recording selection.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubjectBean(@SerializedName("ID") val id:Int,
                       val ReadNum:Int,
                       @SerializedName("Text") val text:String,
                       val gznum:Int,
                       val tznum:Int,
                       var isSelected:Boolean//是否被选择
    ): Serializable
