/*
 * Holds the same user fields as UserBean, minus ISManage, as a mutable holder that Java
 * serialization can write and read. It has only the implicit no-argument constructor, so every
 * instance starts with null Strings, a null _id and zero ints and is filled one setter at a time.
 * Each getter returns exactly what its setter last stored; nothing is validated or derived, and no
 * field is kept in step with another. Every field type here (Long, String, int) is itself
 * serializable, so no field blocks writing an instance.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field changes that value, and bytes written before the change then fail
 * to read back with InvalidClassException. As in UserBean, equals and hashCode are inherited from
 * Object.
 */
public class UserInstallBean implements Serializable {
    /**
     * Boxed Long, null until set_id is called; unboxing it into a long before then throws
     * NullPointerException.
     */
    private Long _id;
    private String BenKeXY;
    private String ISTJ;
    private String BenKeXX;
    private String PassWord;
    private String XLZM2;
    private String XLZM1;
    private String BKXY;
    private String BKXX;
    private String XLZM3;
    private String Street;
    /**
     * Starts at 0 and stays 0 until setISvip runs, so an unset value and a real 0 look the same;
     * this applies to every int field in the class.
     */
    private int ISvip;
    private String BenKeYear;
    private String ShopRealName;
    private String GUID;
    private String Addresss;
    private String City;
    private String NickName;
    private String AddTime;
    private String Province;
    private String Area;
    /**
     * Stored apart from Province, and neither setter touches the other field.
     */
    private String ProvinceText;
    private String ShopAddresss;
    private String BKZYText;
    private String BenKeZYText;
    private String Problem;
    private String RecommenderTel;
    /**
     * NowState (int) and NowStateText (String) are set by separate setters with no link between
     * them.
     */
    private int NowState;
    private int XueBi;
    private String BenKeZY;
    private String NowStateText;
    private String Sex;
    private String ShopTel;
    private String Yzm;
    private int KSorYJS;
    private String Consignee;
    private String SexText;
    private String BKZY;
    private String Recommender;
    private String RXNF;
    private String UserName;
    private String RecommendationCode;
    private String BKXYText;
    private String BenKeXYText;
    private String AreaText;
    private String Answer;
    /**
     * An int that defaults to 0, independent of the nullable _id.
     */
    private int PKID;
    private String HeadPic;
    private String CityText;
    private int RecordID;
    private String BKXXText;
    private String BenKeXXText;
    private String ISCheck;
    /**
     * Last field; the class has no ISManage, which is the only field of UserBean missing here.
     */
    private String remark;

    /**
     * Returns null on a fresh instance, and the JavaBeans property name is _id.
     */
    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getBenKeXY() {
        return this.BenKeXY;
    }

    /**
     * The parameter name matches the field exactly, so the this. prefix is what sends the value to
     * the field instead of back into the parameter.
     */
    public void setBenKeXY(String BenKeXY) {
        this.BenKeXY = BenKeXY;
    }

    public String getISTJ() {
        return this.ISTJ;
    }

    public void setISTJ(String ISTJ) {
        this.ISTJ = ISTJ;
    }

    public String getBenKeXX() {
        return this.BenKeXX;
    }

    public void setBenKeXX(String BenKeXX) {
        this.BenKeXX = BenKeXX;
    }

    public String getPassWord() {
        return this.PassWord;
    }

    public void setPassWord(String PassWord) {
        this.PassWord = PassWord;
    }

    public String getXLZM2() {
        return this.XLZM2;
    }

    public void setXLZM2(String XLZM2) {
        this.XLZM2 = XLZM2;
    }

    public String getXLZM1() {
        return this.XLZM1;
    }

    public void setXLZM1(String XLZM1) {
        this.XLZM1 = XLZM1;
    }

    public String getBKXY() {
        return this.BKXY;
    }

    public void setBKXY(String BKXY) {
        this.BKXY = BKXY;
    }

    public String getBKXX() {
        return this.BKXX;
    }

    public void setBKXX(String BKXX) {
        this.BKXX = BKXX;
    }

    public String getXLZM3() {
        return this.XLZM3;
    }

    public void setXLZM3(String XLZM3) {
        this.XLZM3 = XLZM3;
    }

    public String getStreet() {
        return this.Street;
    }

    public void setStreet(String Street) {
        this.Street = Street;
    }

    public int getISvip() {
        return this.ISvip;
    }

    public void setISvip(int ISvip) {
        this.ISvip = ISvip;
    }

    public String getBenKeYear() {
        return this.BenKeYear;
    }

    public void setBenKeYear(String BenKeYear) {
        this.BenKeYear = BenKeYear;
    }

    public String getShopRealName() {
        return this.ShopRealName;
    }

    public void setShopRealName(String ShopRealName) {
        this.ShopRealName = ShopRealName;
    }

    public String getGUID() {
        return this.GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public String getAddresss() {
        return this.Addresss;
    }

    public void setAddresss(String Addresss) {
        this.Addresss = Addresss;
    }

    public String getCity() {
        return this.City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getNickName() {
        return this.NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getAddTime() {
        return this.AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getProvince() {
        return this.Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getArea() {
        return this.Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getProvinceText() {
        return ProvinceText;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment writes the field;
     * renaming it to ProvinceText without adding this. would assign the parameter to itself.
     */
    public void setProvinceText(String provinceText) {
        ProvinceText = provinceText;
    }

    public String getShopAddresss() {
        return this.ShopAddresss;
    }

    public void setShopAddresss(String ShopAddresss) {
        this.ShopAddresss = ShopAddresss;
    }

    public String getBKZYText() {
        return this.BKZYText;
    }

    public void setBKZYText(String BKZYText) {
        this.BKZYText = BKZYText;
    }

    public String getBenKeZYText() {
        return this.BenKeZYText;
    }

    /**
     * This version uses a same-named parameter with this., while UserBean's uses a case-differing
     * parameter without it; both store into the field.
     */
    public void setBenKeZYText(String BenKeZYText) {
        this.BenKeZYText = BenKeZYText;
    }

    public String getProblem() {
        return this.Problem;
    }

    public void setProblem(String Problem) {
        this.Problem = Problem;
    }

    public String getRecommenderTel() {
        return this.RecommenderTel;
    }

    public void setRecommenderTel(String RecommenderTel) {
        this.RecommenderTel = RecommenderTel;
    }

    public int getNowState() {
        return this.NowState;
    }

    /**
     * Stores the int as given, with no range check and no update to NowStateText.
     */
    public void setNowState(int NowState) {
        this.NowState = NowState;
    }

    public int getXueBi() {
        return this.XueBi;
    }

    public void setXueBi(int XueBi) {
        this.XueBi = XueBi;
    }

    public String getBenKeZY() {
        return this.BenKeZY;
    }

    public void setBenKeZY(String BenKeZY) {
        this.BenKeZY = BenKeZY;
    }

    public String getNowStateText() {
        return this.NowStateText;
    }

    public void setNowStateText(String NowStateText) {
        this.NowStateText = NowStateText;
    }

    public String getSex() {
        return this.Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getShopTel() {
        return this.ShopTel;
    }

    public void setShopTel(String ShopTel) {
        this.ShopTel = ShopTel;
    }

    public String getYzm() {
        return this.Yzm;
    }

    public void setYzm(String Yzm) {
        this.Yzm = Yzm;
    }

    public int getKSorYJS() {
        return this.KSorYJS;
    }

    /**
     * Any int is accepted, negatives included, since nothing here constrains the value.
     */
    public void setKSorYJS(int KSorYJS) {
        this.KSorYJS = KSorYJS;
    }

    public String getConsignee() {
        return this.Consignee;
    }

    public void setConsignee(String Consignee) {
        this.Consignee = Consignee;
    }

    public String getSexText() {
        return this.SexText;
    }

    public void setSexText(String SexText) {
        this.SexText = SexText;
    }

    public String getBKZY() {
        return this.BKZY;
    }

    public void setBKZY(String BKZY) {
        this.BKZY = BKZY;
    }

    public String getRecommender() {
        return this.Recommender;
    }

    public void setRecommender(String Recommender) {
        this.Recommender = Recommender;
    }

    public String getRXNF() {
        return this.RXNF;
    }

    public void setRXNF(String RXNF) {
        this.RXNF = RXNF;
    }

    public String getUserName() {
        return this.UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getRecommendationCode() {
        return this.RecommendationCode;
    }

    public void setRecommendationCode(String RecommendationCode) {
        this.RecommendationCode = RecommendationCode;
    }

    public String getBKXYText() {
        return this.BKXYText;
    }

    public void setBKXYText(String BKXYText) {
        this.BKXYText = BKXYText;
    }

    public String getBenKeXYText() {
        return this.BenKeXYText;
    }

    public void setBenKeXYText(String BenKeXYText) {
        this.BenKeXYText = BenKeXYText;
    }

    public String getAreaText() {
        return this.AreaText;
    }

    public void setAreaText(String AreaText) {
        this.AreaText = AreaText;
    }

    public String getAnswer() {
        return this.Answer;
    }

    /**
     * The value is kept exactly as passed, null included, and getAnswer returns it unchanged.
     */
    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }

    public int getPKID() {
        return this.PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getHeadPic() {
        return this.HeadPic;
    }

    public void setHeadPic(String HeadPic) {
        this.HeadPic = HeadPic;
    }

    public String getCityText() {
        return this.CityText;
    }

    public void setCityText(String CityText) {
        this.CityText = CityText;
    }

    /**
     * Returns 0 until setRecordID runs, because no constructor takes it up front.
     */
    public int getRecordID() {
        return this.RecordID;
    }

    public void setRecordID(int RecordID) {
        this.RecordID = RecordID;
    }

    public String getBKXXText() {
        return this.BKXXText;
    }

    public void setBKXXText(String BKXXText) {
        this.BKXXText = BKXXText;
    }

    /**
     * Holds a String rather than an int flag like ISvip, so a comparison needs equals() and must
     * cope with null.
     */
    public String getISCheck() {
        return this.ISCheck;
    }

    public void setISCheck(String ISCheck) {
        this.ISCheck = ISCheck;
    }

    public String getRemark() {
        return this.remark;
    }

    /**
     * Accepts null; getRemark then returns null.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns null until setBenKeXXText is called, because unlike UserBean no constructor fills it
     * in one step.
     */
    public String getBenKeXXText() {
        return this.BenKeXXText;
    }

    public void setBenKeXXText(String BenKeXXText) {
        this.BenKeXXText = BenKeXXText;
    }
}
