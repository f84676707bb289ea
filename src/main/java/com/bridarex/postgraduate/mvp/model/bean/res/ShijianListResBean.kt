/*
 * Models a JSON response that Gson maps into a message, a success code, a total and a list of Row
 * entries, each Row holding one record's text, time and numeric fields.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

import com.google.gson.annotations.SerializedName

data class ShijianListResBean(
    val msg: String,
    val rows: List<Row>,
    val success: Int,
    val total: Int
) {
    /**
     * Only guid, parentID and titleName rename their JSON keys (GUID, ParentID, TitleName); every
     * other key must match its property name exactly, capitals included, or that field is left
     * unset.
     */
    data class Row(
        val AddTime: String,
        val ClassName: String,
        val ClassScore: Int,
        val College: String,
        @SerializedName("GUID") val guid: String,
        val ISdisplayName: String,
        val InfoName: String,
        val JieShuTime: String,
        val JudgeNumbers: Int,
        val JudgeScore: Int,
        val KaiShiTime: String,
        val Major: String,
        val MultiNumbers: Int,
        val MultiScore: Int,
        val PKID: Int,
        @SerializedName("ParentID") val parentID: String,
        val SampleNumbers: Int,
        val SampleScore: Int,
        val School: String,
        val SingleNumbers: Int,
        val SingleScore: Int,
        val SubjectName: String,
        val TestTime: Int,
        val TestType: Int,
        @SerializedName("TitleName") val titleName: String,
        val UpdateTime: String,
        val UpdateUserName: String,
        val UserName: String,
        val XueBi: Int
    )
}
