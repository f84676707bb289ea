package com.bridarex.postgraduate.mvp.model.bean.res

import java.io.Serializable

/**
 * isSelected is mutable and part of equals/hashCode, so toggling it changes equality.
 */
data class SubjectBean(val ID:Int,
                       val ReadNum:Int,
                       val Text:String,
                       val gznum:Int,
                       val tznum:Int,
                       var isSelected:Boolean//是否被选择
    ): Serializable
