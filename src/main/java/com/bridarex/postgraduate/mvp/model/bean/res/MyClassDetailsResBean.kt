/*
 * Gson data classes that map the JSON response for a user's class details: success code, one
 * curriculum list, and three person lists. Gson fills the constructor properties by their
 * SerializedName keys, and every type implements Serializable so an instance can be passed whole,
 * for example in a Bundle or Intent extra. The classes only hold data and have no methods or
 * shared state.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The three person fields all use the TeacherItem shape and its Serializable Row, so the
 * ClassHeadmasterItem, GUIDUserItem and TeacherItem JSON objects must each carry rows, msg,
 * success and total keys. Gson fills fields by reflection, so a missing key can leave a non-null
 * Kotlin property null at runtime.
 */
data class MyClassDetailsResBean(
    @SerializedName("ClassHeadmasterItem")
    val classHeadmasterItem: TeacherItem,
    @SerializedName("GUIDUserItem")
    val gUIDUserItem: TeacherItem,
    @SerializedName("MyCurriculumList")
    val myCurriculumList: MyCurriculumList,
    @SerializedName("success")
    val success: Int,
    @SerializedName("TeacherItem")
    val teacherItem: TeacherItem
) : Serializable {
    /**
     * Same key layout as TeacherItem: a status envelope (msg, success, total, loosely typed models
     * and msg1 to msg3) around a list of ID and Text pairs.
     */
    data class ClassHeadmasterItem(
        @SerializedName("models")
        val models: Any,
        @SerializedName("msg")
        val msg: String,
        @SerializedName("msg1")
        val msg1: Any,
        @SerializedName("msg2")
        val msg2: Any,
        @SerializedName("msg3")
        val msg3: Any,
        @SerializedName("rows")
        val rows: List<Row>,
        @SerializedName("success")
        val success: Int,
        @SerializedName("total")
        val total: Int
    ) : Serializable {
        data class Row(
            @SerializedName("ID")
            val iD: Int,
            @SerializedName("Text")
            val text: String
        )
    }

    data class GUIDUserItem(
        @SerializedName("models")
        val models: Any,
        @SerializedName("msg")
        val msg: String,
        @SerializedName("msg1")
        val msg1: Any,
        @SerializedName("msg2")
        val msg2: Any,
        @SerializedName("msg3")
        val msg3: Any,
        @SerializedName("rows")
        val rows: List<Row>,
        @SerializedName("success")
        val success: Int,
        @SerializedName("total")
        val total: Int
    ) : Serializable {
        data class Row(
            @SerializedName("ID")
            val iD: Int,
            @SerializedName("Text")
            val text: String
        )
    }

    /**
     * Wraps only the rows array; any other keys in the MyCurriculumList object are ignored by
     * Gson.
     */
    data class MyCurriculumList(
        @SerializedName("rows")
        val rows: List<Row>
    ) : Serializable {
        /**
         * Every value here, including prices, class hours and times, is declared as String, so
         * callers must parse numbers and dates themselves. Keys such as ClassHeadmasterItem,
         * TeacherItem and MyCurriculumList reuse top-level names but are mapped as plain strings
         * in this row, not as nested objects.
         */
        data class Row(
            @SerializedName("AddTime")
            val addTime: String,
            @SerializedName("ClassHeadmaster")
            val classHeadmaster: String,
            @SerializedName("ClassHeadmasterHeadPic")
            val classHeadmasterHeadPic: String,
            @SerializedName("ClassHeadmasterItem")
            val classHeadmasterItem: String,
            @SerializedName("ClassHeadmasterNickName")
            val classHeadmasterNickName: String,
            @SerializedName("ClassHeadmasterUserName")
            val classHeadmasterUserName: String,
            @SerializedName("ClassHoursPrice")
            val classHoursPrice: String,
            @SerializedName("ClassHoursSumPrice")
            val classHoursSumPrice: String,
            @SerializedName("ClassTime")
            val classTime: String,
            @SerializedName("GUID")
            val gUID: String,
            @SerializedName("GUIDUser")
            val gUIDUser: String,
            @SerializedName("GUIDUserItem")
            val gUIDUserItem: String,
            @SerializedName("InfoName")
            val infoName: String,
            @SerializedName("JXDG")
            val jXDG: String,
            @SerializedName("MyCurriculumList")
            val myCurriculumList: String,
            @SerializedName("PKID")
            val pKID: String,
            @SerializedName("Remark")
            val remark: String,
            @SerializedName("SubjectName")
            val subjectName: String,
            @SerializedName("Teacher")
            val teacher: String,
            @SerializedName("TeacherHeadPic")
            val teacherHeadPic: String,
            @SerializedName("TeacherItem")
            val teacherItem: String,
            @SerializedName("TeacherNickName")
            val teacherNickName: String,
            @SerializedName("TeacherUserName")
            val teacherUserName: String,
            @SerializedName("TotalClassHours")
            val totalClassHours: String,
            @SerializedName("Type")
            val type: String
        ) : Serializable
    }

    /**
     * Shared shape for the head teacher, user and teacher entries; total and rows come from the
     * same response, but nothing here checks that they agree.
     */
    data class TeacherItem(
        @SerializedName("models")
        val models: Any,
        @SerializedName("msg")
        val msg: String,
        @SerializedName("msg1")
        val msg1: Any,
        @SerializedName("msg2")
        val msg2: Any,
        @SerializedName("msg3")
        val msg3: Any,
        @SerializedName("rows")
        val rows: List<Row>,
        @SerializedName("success")
        val success: Int,
        @SerializedName("total")
        val total: Int
    ) : Serializable {
        /**
         * Each row is an ID and display Text pair; it implements Serializable so that Java
         * serialization of the enclosing bean can reach it through rows.
         */
        data class Row(
            @SerializedName("ID")
            val iD: Int,
            @SerializedName("Text")
            val text: String
        ):Serializable
    }
}
