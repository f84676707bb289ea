/*
 * Response bean for a page of forum post rows, with a message string and an int total. Each row is
 * a flat record of one post: ids, titles, content, author and updater names, school, college,
 * major and class names, picture URLs, counters and several int flags. Several row fields, such as
 * StarLevel, ISZD, Major and College, are absent from the sample comment and stay null or 0 unless
 * set. All members are plain fields with paired accessors.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

import com.bridarex.postgraduate.mvp.model.bean.BaseResBean;

import java.util.List;

public class BBSlistResBean extends BaseResBean {

    /**
     * GUID : f3c691e3f8a44cd0938abe7a93f09660
     * BBSContent :
     * UpdateUserName : Admin
     * HeadPic : http://image.example/Pupils/app001.jsp?key=
     * Views : 3
     * Area : 安徽
     * NickName :
     * GiveUp : 0
     * UserName :
     * TopPic : http://image.example/Pupils/app001.jsp?key=
     * ID : 8
     * ISJH : 1
     * School : 安徽工业大学
     * UpdateTime :
     * Recommender : admin
     * ClassName : 安工大2018研究生考试预测体验班
     * BBSTitle : 模板
     * BeiZhu :
     * ISdisplayName : 是
     */

    private String msg;
    /**
     * total is an int, 0 until set; nothing here checks it against the row count.
     */
    private int total;
    private List<RowsEntity> rows;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The list is stored by reference and returned as is by getRows.
     */
    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * Non-static inner class; building one directly needs an enclosing BBSlistResBean instance.
     */
    public class RowsEntity {
        private String GUID;
        private String BBSContent;
        private String UpdateUserName;
        private String HeadPic;
        /**
         * The int fields here are Views, StarLevel, GiveUp, ID, ISJH, ISdisplay and ISZD. Each
         * reads 0 when unset, so a missing value looks the same as an explicit 0.
         */
        private int Views;
        private String Area;
        private String NickName;
        /**
         * StarLevel is not in the sample comment.
         */
        private int StarLevel;
        private int GiveUp;
        private String UserName;
        /**
         * TopPic and HeadPic are both URL strings in the sample; they are independent, and neither
         * falls back to the other.
         */
        private String TopPic;
        private int ID;
        /**
         * ISJH is 1 in the sample; this class stores the int as is and gives it no meaning.
         */
        private int ISJH;
        /**
         * School and College are separate Strings; only School appears in the sample, and nothing
         * copies one into the other.
         */
        private String School;
        /**
         * UpdateTime and AddTime stay Strings; the sample shows UpdateTime empty, and no parsing
         * happens here.
         */
        private String UpdateTime;
        private String Recommender;
        /**
         * ClassName and BBSClassName are independent fields with their own accessors; BBSClassName
         * is missing from the sample.
         */
        private String ClassName;
        private String BBSTitle;
        private String BeiZhu;
        /**
         * ISdisplayName is text while ISdisplay is an int; they are set separately and are not
         * kept in step.
         */
        private String ISdisplayName;
        private int ISdisplay;
        /**
         * ISZD, like StarLevel, has no sample value and reads 0 unless set.
         */
        private int ISZD;
        private String Major;
        private String AddTime;
        /**
         * Author and UpdateUserName are separate; the sample fills UpdateUserName and Recommender
         * but has no Author key.
         */
        private String Author;
        private String BBSClassName;
        private String College;

        public void setUpdateUserName(String UpdateUserName) {
            this.UpdateUserName = UpdateUserName;
        }

        public void setGiveUp(int GiveUp) {
            this.GiveUp = GiveUp;
        }

        public void setISJH(int ISJH) {
            this.ISJH = ISJH;
        }

        public void setSchool(String School) {
            this.School = School;
        }

        public void setRecommender(String Recommender) {
            this.Recommender = Recommender;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public void setBBSTitle(String BBSTitle) {
            this.BBSTitle = BBSTitle;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setBeiZhu(String BeiZhu) {
            this.BeiZhu = BeiZhu;
        }

        public void setISdisplayName(String ISdisplayName) {
            this.ISdisplayName = ISdisplayName;
        }

        public void setBBSContent(String BBSContent) {
            this.BBSContent = BBSContent;
        }

        public void setViews(int Views) {
            this.Views = Views;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setGUID(String GUID) {
            this.GUID = GUID;
        }

        public void setStarLevel(int StarLevel) {
            this.StarLevel = StarLevel;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setISdisplay(int ISdisplay) {
            this.ISdisplay = ISdisplay;
        }

        public void setArea(String Area) {
            this.Area = Area;
        }

        public void setTopPic(String TopPic) {
            this.TopPic = TopPic;
        }

        public void setMajor(String Major) {
            this.Major = Major;
        }

        public void setHeadPic(String HeadPic) {
            this.HeadPic = HeadPic;
        }

        public void setISZD(int ISZD) {
            this.ISZD = ISZD;
        }

        public void setCollege(String College) {
            this.College = College;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public void setBBSClassName(String BBSClassName) {
            this.BBSClassName = BBSClassName;
        }

        public String getUpdateUserName() {
            return UpdateUserName;
        }

        public int getGiveUp() {
            return GiveUp;
        }

        public int getISJH() {
            return ISJH;
        }

        public String getSchool() {
            return School;
        }

        public String getRecommender() {
            return Recommender;
        }

        public String getClassName() {
            return ClassName;
        }

        public String getBBSTitle() {
            return BBSTitle;
        }

        public int getID() {
            return ID;
        }

        public String getBeiZhu() {
            return BeiZhu;
        }

        public String getISdisplayName() {
            return ISdisplayName;
        }

        public String getBBSContent() {
            return BBSContent;
        }

        public int getViews() {
            return Views;
        }

        public String getUserName() {
            return UserName;
        }

        public String getGUID() {
            return GUID;
        }

        public int getStarLevel() {
            return StarLevel;
        }

        public String getAddTime() {
            return AddTime;
        }

        public String getNickName() {
            return NickName;
        }

        public int getISdisplay() {
            return ISdisplay;
        }

        public String getArea() {
            return Area;
        }

        public String getTopPic() {
            return TopPic;
        }

        public String getMajor() {
            return Major;
        }

        public String getHeadPic() {
            return HeadPic;
        }

        public int getISZD() {
            return ISZD;
        }

        public String getCollege() {
            return College;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public String getAuthor() {
            return Author;
        }

        public String getBBSClassName() {
            return BBSClassName;
        }
    }
}
