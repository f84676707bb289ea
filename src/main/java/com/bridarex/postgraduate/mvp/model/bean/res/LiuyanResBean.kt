/*
 * Models a paged response for Gson to parse. The outer class carries a success code, a message, a
 * total count and the row list. Each nested row maps a server field name to a Kotlin property
 * through its SerializedName key.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

import com.google.gson.annotations.SerializedName

/**
 * All properties are non-null vals with no defaults, so direct construction needs every value.
 */
data class LiuyanResBean(
    @SerializedName("msg")
    val msg: String,
    @SerializedName("rows")
    val rows: List<Row>,
    @SerializedName("success")
    val success: Int,
    @SerializedName("total")
    val total: Int
) {
    /**
     * Properties typed Any take whatever JSON value arrives, so callers must check the runtime
     * type before using them.
     */
    data class Row(
        @SerializedName("AddTime")
        val addTime: String,
        @SerializedName("GUID")
        val gUID: String,
        @SerializedName("GiveUp")
        val giveUp: Int,
        @SerializedName("NickName")
        val nickName: Any,
        @SerializedName("PKID")
        val pKID: Int,
        @SerializedName("Parents")
        val parents: Any,
        @SerializedName("Plate")
        val plate: String,
        @SerializedName("PlateGuid")
        val plateGuid: String,
        @SerializedName("QAcontent")
        val qAcontent: String,
        @SerializedName("QAtitle")
        val qAtitle: String,
        @SerializedName("Replay")
        val replay: Any,
        @SerializedName("ReplayTime")
        val replayTime: Any,
        @SerializedName("ReplayUser")
        val replayUser: Any,
        @SerializedName("UpdateTime")
        val updateTime: Any,
        @SerializedName("UpdateUserName")
        val updateUserName: Any,
        @SerializedName("UserName")
        val userName: String,
        @SerializedName("UserName1")
        val userName1: String,
        @SerializedName("Veiws")
        val veiws: Int
    )
}
