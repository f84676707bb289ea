/*
 * Gathers the app's server addresses and shared key strings as compile-time constants in one
 * companion object, so other code reads them as Constants.Name without making an instance. Backend
 * endpoints are built by string templates on URL_API, which itself extends URL_ORGIN, so changing
 * the origin moves every endpoint at once. Web page routes extend URL_WEB the same way. A few
 * addresses are written out in full and follow neither base. The rest are plain key names, one Int
 * code and fixed GUID-format identifiers, with no shared state or call order, since every member
 * is a const val.
 */
package com.bridarex.postgraduate.utils

/**
 * Has no instance members; all values live in the companion, so creating a Constants object adds
 * nothing.
 */
class Constants {

    /**
     * Each const val here is inlined into its use sites at compile time, so code compiled against
     * an older value keeps that value until it is rebuilt.
     */
    companion object {
        // 项目路径
        const val URL_ORGIN = "https://api.studyapp.example"

        /**
         * Resolves to URL_ORGIN followed by /api, and every controller path below is appended to
         * it. For example, UpdateUserInfo becomes URL_ORGIN + /api/AppUserInfo/UpdateUserInfo.
         */
        const val URL_API = "$URL_ORGIN/api"

        /**
         * Base for the web page routes further down. It is independent of URL_ORGIN, so the API
         * and the pages can sit on different hosts.
         */
        const val URL_WEB = "http://h5.studyapp.example"

        //AppUserInfo
        const val UpdateUserInfo = "$URL_API/AppUserInfo/UpdateUserInfo" //修改用户信息
        const val InsertUserInfo = "$URL_API/AppUserInfo/InsertUserInfo" //插入用户信息
        const val InsertUserInfoS = "$URL_API/AppUserInfo/InsertUserInfoS" //插入用户信息（手机号登录）
        const val InsertUserInfoSByThree = "$URL_API/AppUserInfo/InsertUserInfoSByThree"
        const val GetUserInfo = "$URL_API/AppUserInfo/GetUserInfo" //获取用户个人信息
        const val GetUserInfoByGUID = "$URL_API/AppUserInfo/GetUserInfoByGUID"
        const val GetUserListByRecommender = "$URL_API/AppUserInfo/GetUserListByRecommender"
        const val GetUserListByKeFu = "$URL_API/AppUserInfo/GetUserListByKeFu"
        const val SendUserSecurityCode = "$URL_API/AppUserInfo/SendUserSecurityCode"
        const val GetUserPhoneInfo = "$URL_API/AppUserInfo/GetUserPhoneInfo" //查询手机号是否存在
        const val UpdateUserInfoByThree = "$URL_API/AppUserInfo/UpdateUserInfoByThree"

        //SendSMS
        const val SendSMSS = "$URL_API/SendSMS/SendSMSS"

        //QAController
        const val GetQAList = "$URL_API/AppQA/GetQAList" //查询Q&A列表

        //MyCurriculumController
        const val UpdateMyCurriculumList = "$URL_API/AppMyCurriculum/UpdateMyCurriculumList"//选修添加
        const val GetMyCurriculumInfo = "$URL_API/AppMyCurriculum/GetMyCurriculumInfo"//查询一条课程信息
        const val GetMyCurriculumList = "$URL_API/AppMyCurriculum/GetMyCurriculumList"//查询课程表

        //MemorySubjectController
        const val GetMemorySubjectList = "$URL_API/AppMemorySubject/GetMemorySubjectList"//政治科目列表
        const val GetMemorySubjectInfo = "$URL_API/AppMemorySubject/GetMemorySubjectInfo"//政治科目查询
        const val InsertMemorySubjectInfo = "$URL_API/AppMemorySubject/InsertMemorySubjectInfo"//政治科目插入
        const val UpdateMemorySubjectInfo = "$URL_API/AppMemorySubject/UpdateMemorySubjectInfo"//政治科目更新
        const val DeleteMemorySubjectInfo = "$URL_API/AppMemorySubject/DeleteMemorySubjectInfo"//政治科目删除

        //ExaminationListController
        const val InsertExaminationListInfo = "$URL_API/AppExaminationList/InsertExaminationListInfo"//试卷插入
        const val InsertExaminationListTiMuInfo = "$URL_API/AppExaminationList/InsertExaminationListTiMuInfo"//试题插入
        const val GetExaminationListInfo = "$URL_API/AppExaminationList/GetExaminationListInfo"//试卷查询
        const val GetExaminationSubjectName = "$URL_API/AppExaminationList/GetExaminationSubjectName"//查询科目名称
        const val GetExaminationListBySubjectName = "$URL_API/AppExaminationList/GetExaminationListBySubjectName"//查询试卷列表
        const val GetExaminationClass = "$URL_API/AppExaminationList/GetExaminationClass"//查询一级科目是否存在
        const val GetScoreList = "$URL_API/AppExaminationList/GetScoreList"//科目小分列表
        const val GetScoreInfo = "$URL_API/AppExaminationList/GetScoreInfo"//科目小分情况
        const val GetScoreTiMuInfo = "$URL_API/AppExaminationList/GetScoreTiMuInfo"//试题科目小分情况查询

        //BaoKaoController
        const val GetBaoKaoListByCollegeKS = "$URL_API/AppBaoKao/GetBaoKaoListByCollegeKS"
        const val GetBaoKaoListByCollegeYJS = "$URL_API/AppBaoKao/GetBaoKaoListByCollegeYJS"
        const val GetBaoKaoListByCollegeAndMajor = "$URL_API/AppBaoKao/GetBaoKaoListByCollegeAndMajor"

        //ExaminationListController
        const val GetExaminationListByCollege = "$URL_API/AppExaminationList/GetExaminationListByCollege"
        const val GetExaminationListByMajor = "$URL_API/AppExaminationList/GetExaminationListByMajor"
        const val GetExaminationListByCollegeAndMajor = "$URL_API/AppExaminationList/GetExaminationListByCollegeAndMajor"

        //AppBBSManage
        const val GetBBSList = "$URL_API/AppBBSManage/GetBBSList" //查询帖子列表(分页)
        const val GetBBSReplayList = "$URL_API/AppBBSManage/GetBBSReplayList" //查询评论回复列表（分页）
        const val GetCollegeList = "$URL_API/AppBBSManage/GetCollegeList" //查询关联高校列表
        const val GetBBSClass = "$URL_API/AppBBSManage/GetBBSClass" //查询栏目类别
        const val GetBBSInfo = "$URL_API/AppBBSManage/GetBBSInfo" //查询一条帖子
        const val InsertBBSInfo = "$URL_API/AppBBSManage/InsertBBSInfo" //插入帖子
        const val InsertBBSReplayInfo = "$URL_API/AppBBSManage/InsertBBSReplayInfo" //插入帖子评论回复
        const val GetBBSListByUserGUID = "$URL_API/AppBBSManage/GetBBSListByUserGUID"
        const val GetBBSReplayListByUserGUID = "$URL_API/AppBBSManage/GetBBSReplayListByUserGUID"
        const val GetBBSLISTCount = "$URL_API/AppBBSManage/GetBBSLISTCount"//帖子列表数量
        const val AppDeleteBBSListByGUID = "$URL_API/AppBBSManage/AppDeleteBBSListByGUID"//删除一条帖子
        const val AppDeleteReplayByGUID = "$URL_API/AppBBSManage/AppDeleteReplayByGUID"//删除评论回复列表

        //AppGiveUpController
        const val GetGiveUpInfo = "$URL_API/AppGiveUp/GetGiveUpInfo"
        const val DeleteGiveUpInfo = "$URL_API/AppGiveUp/DeleteGiveUpInfo"//GiveUpClear

        //AppMyshareController
        const val InsertMyshareInfo = "$URL_API/AppMyshare/InsertMyshareInfo"//插入资料包
        const val GetMyshareList = "$URL_API/AppMyshare/GetMyshareList"//查询资料包列表

        //AppCollegeController
        const val GetCollegeInfo = "$URL_API/AppCollege/GetCollegeInfo"//高校信息查询
        const val GetMajorInfo = "$URL_API/AppCollege/GetMajorInfo"//专业组信息查询
        const val GetSchoolInfo = "$URL_API/AppCollege/GetSchoolInfo"//学科型号查询
        const val GetCollegeInfoByKey = "$URL_API/AppCollege/GetCollegeInfoByKey"//高校信息模糊查询
        const val GetMajorInfoByKey = "$URL_API/AppCollege/GetMajorInfoByKey"//专业组信息模糊查询
        const val GetSchoolInfoByKey = "$URL_API/AppCollege/GetSchoolInfoByKey"//学科型号模糊查询
        const val GetSchoolCollegeInfoByGUID = "$URL_API/AppCollege/GetSchoolCollegeInfoByGUID"//查询所在省份内的高校

        //AppMajorController
        const val GetMajorListByParents = "$URL_API/AppMajor/GetMajorListByParents"//根据父级ID查询
        /**
         * Listed under the AppMajor heading, but this path and the next go to AppCollege, so the
         * segment in the string, not the heading, decides the controller.
         */
        const val GetArea = "$URL_API/AppCollege/GetArea"//查询地区
        const val GetCollegeAndMajorBySchool = "$URL_API/AppCollege/GetCollegeAndMajorBySchool"//查询专业组ID和高校ID
        const val GetMajorList = "$URL_API/AppMajor/GetMajorList"//学科门类查询
        const val GetCollegeArea = "$URL_API/AppMajor/GetCollegeArea"//查询高校的地区
        /**
         * Named GetMajorInfoDetails because GetMajorInfo is already taken by the AppCollege
         * constant above, and Kotlin allows only one member per name in a scope. The path itself
         * still ends in GetMajorInfo, under AppMajor.
         */
        const val GetMajorInfoDetails = "$URL_API/AppMajor/GetMajorInfo"//具体专业内的上线高校

        //UploadController
        const val UploadFile = "$URL_API/Upload/UploadFile"

        //AppAgentController
        const val InsertAgentInfo = "$URL_API/AppAgent/InsertAgentInfo"
        const val GetAgentInfo = "$URL_API/AppAgent/GetAgentInfo"
        const val UpdateAgentInfo = "$URL_API/AppAgent/UpdateAgentInfo"

        //AppReportController
        const val InsertReportInfo = "$URL_API/AppReport/InsertReportInfo"

        //AppPiBi
        const val InsertPiBiInfo = "$URL_API/AppPiBi/InsertPiBiInfo"

        //AppOneExaminationController
        const val InsertOneExaminationInfo = "$URL_API/AppOneExamination/InsertOneExaminationInfo"
        const val GetOneExaminationListByCollege = "$URL_API/AppOneExamination/GetOneExaminationListByCollege"
        const val GetOneExaminationInfo = "$URL_API/AppOneExamination/GetOneExaminationInfo"
        const val UpdateOneExaminationInfo = "$URL_API/AppOneExamination/UpdateOneExaminationInfo"
        const val GetOneExaminationListByCollegeS = "$URL_API/AppOneExamination/GetOneExaminationListByCollegeS"

        //AppShopOrderController
        const val GetShopOrderList = "$URL_API/AppShopOrder/GetShopOrderList"
        const val GetShopOrderInfo = "$URL_API/AppShopOrder/GetShopOrderInfo"
        const val DeleteShopOrder = "$URL_API/AppShopOrder/DeleteShopOrder"
        const val QueRenShopOrder = "$URL_API/AppShopOrder/QueRenShopOrder"
        const val PingJiaShopOrder = "$URL_API/AppShopOrder/PingJiaShopOrder"
        const val TuiHuoShopOrder = "$URL_API/AppShopOrder/TuiHuoShopOrder"

        //Pay
        const val PayMoney = "$URL_API/AliPay/PayMoney"
        /**
         * Both payment endpoints sit under URL_API, on separate AliPay and WeChat controllers.
         */
        const val weChatMoney = "$URL_API/WeChat/WeChatMoney"

        //AppCurrencyRecordController
        const val GetCurrencyRecordList = "$URL_API/AppCurrencyRecord/GetCurrencyRecordList"

        //AppAboutUSController
        const val GetAboutUSInfo = "$URL_API/AppAboutUS/GetAboutUSInfo"

        /**
         * Differs from UploadFile only in the case of its first letter, yet points to its own host
         * and port instead of URL_API. The two are not interchangeable, and editing URL_ORGIN does
         * not move this one.
         */
        const val uploadFile: String = "http://upload-host.example:8082/games/uploadFile"

        //Tab
        const val Type = "type"

        //Tag
        const val GUID = "GUID"

        /**
         * These key strings hold exactly their own names, so a key seen at runtime maps straight
         * back to its constant. ID2 and INFO2 to INFO4 differ from their base keys only by the
         * numeric suffix.
         */
        const val PKID = "PKID"

        const val ID = "ID"
        const val ID2 = "ID2"

        const val ParentID = "ParentID"

        const val INFO = "INFO"
        const val INFO2 = "INFO2"
        const val INFO3 = "INFO3"
        const val INFO4 = "INFO4"
        const val URL = "URL"

        /**
         * Unlike the upper-case keys above, the value is lowercase title, so it won't match a
         * lookup that uses TITLE.
         */
        const val TITLE = "title"

        /**
         * The only Int constant in the object; every other member is a String.
         */
        const val REQUEST_CODE_PHOTO = 1001

        /**
         * The value is school_id rather than the constant's name. Likewise, ISFIRST_OPEN below
         * holds isfirst, so both must be matched by value, not by name.
         */
        const val CURRENT_SCHOOLID = "school_id"

        const val ISFIRST_OPEN = "isfirst"

        /**
         * Written as a full address on its own host, so changing URL_WEB or URL_ORGIN leaves it
         * unchanged.
         */
        const val mobile = "http://im.studyapp.example/im/mobile.html"

        const val WX_APPID = "YOUR_WX_APPID"

        /**
         * Web routes take the form URL_WEB + /#/pages/folder/page. Everything after # is a URL
         * fragment, so the web host receives only the base path and the page is picked on the
         * client side.
         */
        const val tiaoji = "$URL_WEB/#/pages/tiaoji/index"

        /**
         * A fixed identifier in the 8-4-4-4-12 hex GUID layout, placed beside the tiaoji route.
         * Like the other ID constants, it is a literal and does not change when URL_WEB does.
         */
        const val kaoyantiaojiID = "06C76497-83C9-43DD-BD79-EE4057BF64F7"

        const val fuwu = "$URL_WEB/#/pages/xieyi/fuwu"

        const val yinsi = "$URL_WEB/#/pages/xieyi/yinsi"

        const val chushiziliao = "$URL_WEB/#/pages/chushiziliao/index"

        const val chushiziliaoID = "685D0821-2997-450B-9BE0-C4E663CD14FA"

        const val fushiziliao = "$URL_WEB/#/pages/fushiziliao/index"

        const val fushiziliaoID = "43B3E9B4-5F20-4B5B-86C0-EA7A36471229"

        const val gonggongziliao = "$URL_WEB/#/pages/gonggongziliao/index"

        /**
         * The two ID constants here sit under the gonggongziliao route and hold different literal
         * values.
         */
        const val gongongkekaoyanshujiID = "D9103D2A-5CA4-47F5-BD82-1598BE7F555D"

        const val gongongkefudaoziliaoID = "FBCD0A05-AB02-4681-AB12-7E27BD013BBD"

        const val daoshixinxi = "$URL_WEB/#/pages/daoshixinxi/index"

        const val tongkaoziliao = "$URL_WEB/#/pages/tongkaoziliao/index"

        /**
         * Holds the same string as gongongkefudaoziliaoID, so any comparison against one also
         * matches the other.
         */
        const val tongkaokefudaoziliaoID = "FBCD0A05-AB02-4681-AB12-7E27BD013BBD"

        const val gouwuchedetail = "$URL_WEB/#/pages/gouwuche/detail"

        const val chushixinxi = "$URL_WEB/#/pages/chushixinxi/index"

        const val fushixinxi = "$URL_WEB/#/pages/fushixinxi/index"

        const val tongkaoshuji = "$URL_WEB/#/pages/tongkaoshuji/index"

        const val tongkaokefudaoshujuID = "37DAEA0D-660E-4445-A685-80DF9D06A19E"


        const val tiaojixinxi = "$URL_WEB/#/pages/tiaojixinxi/index"

        const val gonggongshuji = "$URL_WEB/#/pages/gonggongshuji/index"

        const val fenxiangdetail = "$URL_WEB/#/pages/wode/fenxiangdetail"

        const val shipindayidetail = "$URL_WEB/#/pages/shipindayi/detail"

        const val liuyandetail = "$URL_WEB/#/pages/wode/liuyandetail"

        const val shoucangdetail = "$URL_WEB/#/pages/wode/shoucangdetail"

        const val guanzhudetail = "$URL_WEB/#/pages/wode/guanzhudetail"

        const val vipdetail = "$URL_WEB/#/pages/wode/vipdetail"

        const val wodejiaoan = "$URL_WEB/#/pages/wodejiaoan/index"

        const val wodefabu = "$URL_WEB/#/pages/wodefabu/index"

        const val zhuanyefenxi = "$URL_WEB/#/pages/zhuanyefenxi/index"

        const val yuanxixinxi = "$URL_WEB/#/pages/yuanxixinxi/index"

        const val zhuanyexinxi = "$URL_WEB/#/pages/zhuanyexinxi/index"

        const val kaoyanyixiang = "$URL_WEB/#/pages/kaoyanyixiang/index"

        const val xuejiezhanshi = "$URL_WEB/#/pages/xuejiezhanshi/index"

        const val zhuanyeke = "$URL_WEB/#/pages/zhuanyeke/index"

        const val kaoyanjingyan = "$URL_WEB/#/pages/kaoyanjingyan/index"

        const val ershoushu = "$URL_WEB/#/pages/ershoushu/index"

        const val ershoushuchengID = "D8027438-DE3E-4C95-BC07-C28C80991291"

        /**
         * The path goes to zhongzhuan/index3, not to a kemuxinxi folder, so the page can't be
         * found from the constant's name alone.
         */
        const val kemuxinxi = "$URL_WEB/#/pages/zhongzhuan/index3"

        const val gouwuche = "$URL_WEB/#/pages/gouwuche/index"

        const val yiduiyi = "$URL_WEB/#/pages/yiduiyi/index"

        const val yiduiyidetail = "$URL_WEB/#/pages/yiduiyi/detail"

        const val zhuanyekedetail = "$URL_WEB/#/pages/zhuanyeke/detail"

        /**
         * Ends at the shipindayi folder with no /index or /detail segment, unlike most
         * neighbouring routes. shipindayidetail above is the one that adds /detail.
         */
        const val shipindayi = "$URL_WEB/#/pages/shipindayi"

        const val shipindayiID = "D17450C1-B030-428D-BCEA-E392BCF5B5F2"

        /**
         * A fixed GUID-format literal, not built from any other value here, so every reader gets
         * the same string.
         */
        const val userGuid = "4ECB414A-DF35-429E-8D8B-D2EB023A94E2"

        /**
         * Also a literal GUID-format value; it is a String like the other IDs, not a key name.
         */
        const val defaultSchoolId = "6D6CBF79-5590-4FD2-8095-8525BB7C2964"

        /**
         * Each of these flag names holds its own name as its value and carries an explicit String
         * type, which const val does not require.
         */
        const val isJumpMajorInfo: String = "isJumpMajorInfo"

        const val isJumpYuanxiInfo: String = "isJumpYuanxiInfo"

        const val isThreeLoginAndNeedBind: String = "isThreeLoginAndNeedBind"

        const val isDaoshixinxi: String = "isDaoshixinxi"

        const val isYouQuestionIAnswerActivity: String = "isYouQuestionIAnswerActivity"

        /**
         * A literal GUID-format identifier placed among the flag names; unlike them, its value is
         * not its own name.
         */
        const val YOUQUESTIONID: String = "899C40C3-A151-48E9-A6AB-8EAF01550FF5"

        /**
         * Built on URL_WEB like the route constants above, even though it is declared among the
         * flag names.
         */
        const val toutiao: String = "$URL_WEB/#/pages/toutiao/index"

        const val isDayijiangzuo: String = "isDayijiangzuo"

        /**
         * A full address on a separate host, not built on URL_WEB or URL_ORGIN, so changing either
         * base leaves the share address as it is.
         */
        const val SHARE_URL = "http://www.studyapp.example/y3.html"
    }

}
