/*
 * Holds a class-list response: message, success code, total count, and a list of Row entries.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

data class MyClassListResBean(
    val msg: String,
    val rows: List<Row>,
    val success: Int,
    val total: Int
) {
    /**
     * One class entry with pricing, hours, teacher and schedule fields, whose capitalized names
     * match the response's keys.
     */
    data class Row(
        val AddTime: String,
        val ClassHoursPrice: Double,
        val ClassHoursSumPrice: Double,
        val ClassTime: String,
        val GUID: String,
        val GUIDUser: String,
        val InfoName: String,
        val JXDG: String,
        val PKID: Int,
        val SubjectName: Int,
        val Teacher: String,
        val TeacherNickName: String,
        val TeacherUserName: String,
        val TotalClassHours: Int,
        val Type: String
    )
}
