/*
 * Serializable record of a school and major entry with GUID keys, names, pictures, counts and a
 * local selection flag. Only schoolName has an explicit Gson name; the other fields map under
 * their own property names.
 */
package com.bridarex.postgraduate.mvp.model.bean.req

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CollageBean : Serializable {

    var GUID: String? = ""

    var MajorGUID: String? = ""

    var SchoolGUID: String? = ""

    var CollegGUID: String? = ""

    var PKID: Int? = 0

    //学校院校图片
    var CollegPic1: String? = null

    //学校名称
    @SerializedName("SchoolName") var schoolName: String? = null

    //专业名称
    var MajorName: String? = null

    //专业图片
    var MajorPic: String? = null

    //导师名称
    var Parents: String? = null

    //研究方向
    var ResearchDirection: String? = null

    //学校图片
    var SchoolPic1: String? = null

    //阅读数量
    var ReadNum: Int? = null

    //拼人数
    var pin: String? = null

    //弹幕数量
    var tznum: Int? = null

    /**
     * Defaults to false; Gson maps it under the key isSelected, like the other unannotated fields.
     */
    var isSelected: Boolean = false

}
