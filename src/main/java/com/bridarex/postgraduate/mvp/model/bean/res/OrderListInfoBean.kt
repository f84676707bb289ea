/*
 * Holds an order list response as Gson reads it: the outer object carries a message, status code,
 * total and rows, and each row describes one ordered item. Both classes implement Serializable, so
 * a whole response can be Java-serialized together.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and fields absent
 * from the JSON keep these values.
 */
data class OrderListInfoBean(
    var msg: String = "",
    var rows: List<Row> = listOf(),
    var success: Int = 0,
    var total: Int = 0
):Serializable {
    /**
     * Properties without SerializedName take their own capitalized names as JSON keys; only NumS,
     * ShopName and ShopPic are mapped to lowercase property names.
     */
    data class Row(
        var  AddTime: String = "",
        var  Author: String = "",
        var  BeiZhu: String = "",
        var  College: String = "",
        var  CostPrice: Double = 0.00,
        var  CreateTime: String = "",
        var  CreateUser: Int = 0,
        var  GUID: String = "",
        var  ISdisplay: Int = 0,
        var  Major: String = "",
        @SerializedName("NumS") var  numS: Int = 0,
        var  OLdPrice: Double = 0.00,
        var  OrderNO: String = "",
        var  PKID: Int = 0,
        var  Price: Double = 0.00,
        var  Recommender: String = "",
        var  School: String = "",
        var  ShopContent: String = "",
        var  ShopGUID: String = "",
        @SerializedName("ShopName") var  shopName: String = "",
        @SerializedName("ShopPic") var  shopPic: String = "",
        var  SumPrice: Double = 0.00,
        var  UpdateTime: String = "",
        var  UpdateUser: Int = 0
    ):Serializable
}
