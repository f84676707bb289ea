/*
 * Registration request carrying account, profile, education, address and referral fields. All of
 * them default to empty strings except the integer ISKeFu and ISCheck, which starts at "0". toJson
 * turns the whole object into JSON with Gson.
 */
package com.bridarex.postgraduate.mvp.model.bean.req

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RegiestReqBean : Serializable {

    var ISKeFu = 0

    var XueBi = ""

    var Key = ""

    var BenKeZY = ""

    var Street = ""

    var SessionUser = ""

    var Yzm = ""

    var XLZM1 = ""

    var PassWord = ""

    var RXNF = ""

    var City = ""

    var Answer = ""

    var ISvip = ""

    var BKXY = ""

    var Recommender = ""

    @SerializedName("Sex") var sex = ""

    @SerializedName("UserName") var userName = ""

    var BKZY = ""

    var Problem = ""

    var Addresss = ""

    @SerializedName("NickName") var nickName = ""

    //考生类型  硕士参加考试、硕士跨考、跨专业硕士、硕士已上岸
    var KSorYJS = ""

    var BenKeYear = ""

    var Province = ""

    var Area = ""

    @SerializedName("HeadPic") var headPic = ""

    var BenKeXX = ""

    var BenKeXY = ""

    var RecommendationCode = ""

    var BKXX = ""

    var Consignee = ""

    var RecommenderTel = ""

    var ISTJ = ""

    var XLZM2 = ""

    var XLZM3 = ""

    var NowState = ""

    var ShopRealName = ""

    var ShopTel = ""

    var ShopAddresss = ""

    var ISCheck = "0"

    var remark = ""

    /**
     * Third-party account id and source; they match the parameters of LoginContract's
     * insertUserInfoSByThree.
     */
    var oauth_openid = ""

    var source_name = ""

    fun toJson(): String {
        // serializeNulls keeps null-valued fields as explicit nulls; every property here is
        // non-null with a default, so each key is written.
        val gson: Gson = GsonBuilder().serializeNulls().create()
        return gson.toJson(this)
    }


}
