/*
 * Models a ranking response whose rows each carry numeric scores with matching text fields.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

/**
 * No property has a default, and none is nullable, so every field must be supplied.
 */
data class RankResBean(
    val msg: String,
    val rows: List<Row>,
    val success: Int,
    val total: Int
) {
    /**
     * KM1 to KM5 each pair with a KMnText string, while KM6 to KM10 have no text field.
     */
    data class Row(
        val AddTime: String,
        val College: String,
        val GUID: String,
        val KM1: Double,
        val KM10: Double,
        val KM1Text: String,
        val KM2: Double,
        val KM2Text: String,
        val KM3: Double,
        val KM3Text: String,
        val KM4: Double,
        val KM4Text: String,
        val KM5: Double,
        val KM5Text: String,
        val KM6: Double,
        val KM7: Double,
        val KM8: Double,
        val KM9: Double,
        val Major: String,
        val PKID: Int,
        val School: String,
        val SumChengJi: Double,
        val UserNameGUID: String,
        val chengjidan: String
    )
}
