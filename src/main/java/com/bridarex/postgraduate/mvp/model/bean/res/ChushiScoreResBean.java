/*
 * Holds a paged list of score records: a message, a total and a list of RowsEntity rows. Each row
 * carries identity strings, four numeric subject scores, text companions for three of them, and a
 * separate overall figure. Every method only stores or returns its field, with no computation, so
 * any relation between the numbers is left to whoever fills the bean.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

import com.bridarex.postgraduate.mvp.model.bean.BaseResBean;

import java.util.List;

public class ChushiScoreResBean extends BaseResBean {
    private String msg;
    /**
     * Independent of rows; nothing checks that it equals the list size.
     */
    private int total;
    /**
     * Null until setRows is called; getRows returns the stored reference itself rather than a
     * copy.
     */
    private List<RowsEntity> rows;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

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
     * Non-static inner class, so it needs an enclosing ChushiScoreResBean instance to be
     * constructed with new.
     */
    public class RowsEntity {
        private String UserName;
        private String GUID;
        private String UserNameGUID;
        private String AddTime;
        private String NickName;
        /**
         * The double score and KM1Text are set separately and never derived from each other, so
         * setKM1(85.5) leaves KM1Text null until setKM1Text is called.
         */
        private double KM1;
        private String KM1Text;
        private double KM3;
        private String KM3Text;
        /**
         * Unlike KM1 to KM3, this score has no Text field beside it; it reads 0.0 until setKM4 is
         * called.
         */
        private double KM4;
        private double KM2;
        private String School;
        private String Major;
        private int PKID;
        private String College;
        /**
         * The lowercase field name makes getChengjidan/setChengjidan map to the property
         * "chengjidan", the same as the field, unlike UserName, which becomes "userName".
         */
        private String chengjidan;
        private String KM2Text;
        /**
         * Never computed from the subject scores: after setKM1(70) and setKM2(80), getSumChengJi()
         * still returns 0.0 until setSumChengJi is called.
         */
        private double SumChengJi;

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setGUID(String GUID) {
            this.GUID = GUID;
        }

        public void setUserNameGUID(String UserNameGUID) {
            this.UserNameGUID = UserNameGUID;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setKM1(double KM1) {
            this.KM1 = KM1;
        }

        public void setKM1Text(String KM1Text) {
            this.KM1Text = KM1Text;
        }

        public void setKM3(double KM3) {
            this.KM3 = KM3;
        }

        public void setKM3Text(String KM3Text) {
            this.KM3Text = KM3Text;
        }

        public void setKM2(double KM2) {
            this.KM2 = KM2;
        }

        public void setSchool(String School) {
            this.School = School;
        }

        public void setMajor(String Major) {
            this.Major = Major;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public void setCollege(String College) {
            this.College = College;
        }

        public void setChengjidan(String chengjidan) {
            this.chengjidan = chengjidan;
        }

        public void setKM2Text(String KM2Text) {
            this.KM2Text = KM2Text;
        }

        public void setSumChengJi(double SumChengJi) {
            this.SumChengJi = SumChengJi;
        }

        public String getUserName() {
            return UserName;
        }

        public String getGUID() {
            return GUID;
        }

        public String getUserNameGUID() {
            return UserNameGUID;
        }

        public String getAddTime() {
            return AddTime;
        }

        public String getNickName() {
            return NickName;
        }

        public double getKM1() {
            return KM1;
        }

        public String getKM1Text() {
            return KM1Text;
        }

        public double getKM3() {
            return KM3;
        }

        public String getKM3Text() {
            return KM3Text;
        }

        public double getKM4() {
            return KM4;
        }

        public void setKM4(double KM4) {
            this.KM4 = KM4;
        }

        public double getKM2() {
            return KM2;
        }

        public String getSchool() {
            return School;
        }

        public String getMajor() {
            return Major;
        }

        public int getPKID() {
            return PKID;
        }

        public String getCollege() {
            return College;
        }

        public String getChengjidan() {
            return chengjidan;
        }

        public String getKM2Text() {
            return KM2Text;
        }

        public double getSumChengJi() {
            return SumChengJi;
        }
    }
}
