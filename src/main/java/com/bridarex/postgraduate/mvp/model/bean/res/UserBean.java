/*
 * Holds one user record as a plain mutable data holder. It has fifty-five private fields, a
 * constructor that fills every one of them in a single call, a no-argument constructor that leaves
 * them at Java defaults, and one getter/setter pair per field. No method validates, converts or
 * derives anything: each getter returns exactly what the constructor or the matching setter last
 * stored, so the values are only as consistent as the code that fills them. Nothing is
 * synchronized, so an instance shared between threads needs outside coordination. Unlike
 * UserInstallBean, which carries the same fields except ISManage, this class is not Serializable.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

/**
 * No equals or hashCode is overridden, so two instances with identical field values still compare
 * unequal and hash apart, because Object identity decides both.
 */
public class UserBean {
    /**
     * Boxed Long, so it is null until set; writing long id = bean.get_id() on a freshly built
     * no-argument instance unboxes null and throws NullPointerException.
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
     * Being an int, this starts at 0 when the no-argument constructor is used, so 0 cannot be told
     * apart from "never set"; the same holds for NowState, XueBi, KSorYJS, PKID, RecordID and
     * ISManage.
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
     * Each plain field and its Text partner (Province/ProvinceText, City/CityText, Area/AreaText,
     * Sex/SexText and the rest) is stored separately, so setting one never updates the other and
     * callers must keep the pair in step themselves.
     */
    private String ProvinceText;
    private String ShopAddresss;
    private String BKZYText;
    private String BenKeZYText;
    private String Problem;
    private String RecommenderTel;
    /**
     * NowState is an int while NowStateText is a String, and neither setter touches the other
     * field.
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
    private int PKID;
    private String HeadPic;
    private String CityText;
    private int RecordID;
    private String BKXXText;
    private String BenKeXXText;
    /**
     * ISCheck is a String while ISvip and ISManage are ints, so tests on it need equals() and a
     * null check rather than a numeric comparison.
     */
    private String ISCheck;
    private String remark;
    /**
     * Declared last among the fields, but in the full constructor it arrives as the 51st argument,
     * right after recordID.
     */
    private int ISManage;

    /**
     * Takes all 55 values by position, and the parameter order does not follow the field order at
     * the end. After recordID it expects isManage, BKXXText, ISCheck, remark and only then
     * benKeXXText, while the fields run RecordID, BKXXText, BenKeXXText, ISCheck, remark,
     * ISManage. Most parameters are Strings and seven are ints, so passing two neighbours the
     * wrong way round still compiles and silently lands in the wrong fields.
     */
    public UserBean(Long _id, String benKeXY, String ISTJ, String benKeXX,
                    String passWord, String XLZM2, String XLZM1, String BKXY,
                    String BKXX, String XLZM3, String street, int ISvip,
                    String benKeYear, String shopRealName, String GUID,
                    String addresss, String city, String nickName, String addTime,
                    String province, String area, String provinceText,
                    String shopAddresss, String BKZYText, String benKeZYText,
                    String problem, String recommenderTel, int nowState, int xueBi,
                    String benKeZY, String nowStateText, String sex, String shopTel,
                    String yzm, int KSorYJS, String consignee, String sexText,
                    String BKZY, String recommender, String RXNF, String userName,
                    String recommendationCode, String BKXYText,
                    String benKeXYText, String areaText, String answer, int PKID,
                    String headPic, String cityText, int recordID, int isManage,
                    String BKXXText, String ISCheck, String remark,
                    String benKeXXText) {
        // Where a parameter differs from its field only in letter case (benKeXY vs BenKeXY), a
        // bare assignment reaches the field. Where the names match exactly (ISTJ), the this.
        // prefix is required, because without it the parameter would be assigned to itself and the
        // field would stay null.
        this._id = _id;
        BenKeXY = benKeXY;
        this.ISTJ = ISTJ;
        BenKeXX = benKeXX;
        PassWord = passWord;
        this.XLZM2 = XLZM2;
        this.XLZM1 = XLZM1;
        this.BKXY = BKXY;
        this.BKXX = BKXX;
        this.XLZM3 = XLZM3;
        Street = street;
        this.ISvip = ISvip;
        BenKeYear = benKeYear;
        ShopRealName = shopRealName;
        this.GUID = GUID;
        Addresss = addresss;
        City = city;
        NickName = nickName;
        AddTime = addTime;
        Province = province;
        Area = area;
        ProvinceText = provinceText;
        ShopAddresss = shopAddresss;
        this.BKZYText = BKZYText;
        BenKeZYText = benKeZYText;
        Problem = problem;
        RecommenderTel = recommenderTel;
        NowState = nowState;
        XueBi = xueBi;
        BenKeZY = benKeZY;
        NowStateText = nowStateText;
        Sex = sex;
        ShopTel = shopTel;
        Yzm = yzm;
        this.KSorYJS = KSorYJS;
        Consignee = consignee;
        SexText = sexText;
        this.BKZY = BKZY;
        Recommender = recommender;
        this.RXNF = RXNF;
        UserName = userName;
        RecommendationCode = recommendationCode;
        this.BKXYText = BKXYText;
        BenKeXYText = benKeXYText;
        AreaText = areaText;
        Answer = answer;
        this.PKID = PKID;
        HeadPic = headPic;
        CityText = cityText;
        RecordID = recordID;
        // isManage is the int that comes directly after recordID in the argument list, not the
        // final argument.
        ISManage = isManage;
        this.BKXXText = BKXXText;
        this.ISCheck = ISCheck;
        this.remark = remark;
        // The last constructor argument ends up here, not in ISManage or remark.
        BenKeXXText = benKeXXText;
    }

    /**
     * Leaves every String field and _id null and every int field 0; callers then fill the instance
     * one field at a time through the setters.
     */
    public UserBean() {
    }

    /**
     * Under JavaBeans naming this accessor yields the property name _id, matching the field.
     */
    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Under JavaBeans naming, getBenKeXY gives the property benKeXY with its first letter lowered,
     * while getISTJ keeps ISTJ because its first two letters are capitals. Renaming a getter
     * therefore changes the property name that any introspecting tool derives.
     */
    public String getBenKeXY() {
        return this.BenKeXY;
    }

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

    /**
     * Its property name stays ISvip under JavaBeans rules because of the two leading capitals, and
     * it returns 0 on an instance where nothing has set it.
     */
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
     * renaming the parameter to ProvinceText without adding this. would turn the line into a
     * self-assignment.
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
        return BKZYText;
    }

    public void setBKZYText(String BKZYText) {
        this.BKZYText = BKZYText;
    }

    public String getBenKeZYText() {
        return BenKeZYText;
    }

    public void setBenKeZYText(String benKeZYText) {
        BenKeZYText = benKeZYText;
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

    /**
     * Returns 0 until a setter or the full constructor stores a value; no code here maps it to
     * NowStateText.
     */
    public int getNowState() {
        return this.NowState;
    }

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
        return NowStateText;
    }

    /**
     * Same case-only naming as setProvinceText: the bare assignment hits the field only while the
     * parameter keeps its lower-case first letter.
     */
    public void setNowStateText(String nowStateText) {
        NowStateText = nowStateText;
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

    /**
     * Plain int read, which gives 0 on a fresh no-argument instance, and its getter keeps the name
     * KSorYJS as the property.
     */
    public int getKSorYJS() {
        return this.KSorYJS;
    }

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
        return SexText;
    }

    /**
     * Relies on the case difference between sexText and SexText to reach the field; SexText is
     * never derived from Sex.
     */
    public void setSexText(String sexText) {
        SexText = sexText;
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
        return RecommendationCode;
    }

    /**
     * Another case-only naming pair, so changing the parameter name to RecommendationCode would
     * leave the field unchanged.
     */
    public void setRecommendationCode(String recommendationCode) {
        RecommendationCode = recommendationCode;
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
        return Answer;
    }

    /**
     * Assigns without this. for the same reason as setProvinceText, and stores the value as given
     * with no checks.
     */
    public void setAnswer(String answer) {
        Answer = answer;
    }

    /**
     * Returns the int field, 0 when unset; it is independent of _id, which is a nullable Long.
     */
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
     * Returns 0 when unset; in the full constructor this value is the argument just before
     * isManage.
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

    public String getBenKeXXText() {
        return this.BenKeXXText;
    }

    public void setBenKeXXText(String BenKeXXText) {
        this.BenKeXXText = BenKeXXText;
    }

    public String getISCheck() {
        return this.ISCheck;
    }

    public void setISCheck(String ISCheck) {
        this.ISCheck = ISCheck;
    }

    /**
     * The field is the only one declared in lower case, and its getter gives the property remark,
     * the same as the field name.
     */
    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Holds whatever the 51st constructor argument or setISManage last stored, and 0 on a
     * no-argument instance.
     */
    public int getISManage() {
        return this.ISManage;
    }

    /**
     * UserInstallBean has no such field, so this value is dropped whenever data is copied into
     * that class field by field.
     */
    public void setISManage(int ISManage) {
        this.ISManage = ISManage;
    }
}
