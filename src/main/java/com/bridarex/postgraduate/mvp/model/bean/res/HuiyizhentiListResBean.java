/*
 * Holds a paged list result of records: a message, a total and a list of RowsEntity rows. Each row
 * has user and school strings, subject fields, two option strings, and an int flag with a separate
 * text form. Methods only store or return fields, so consistency between related fields depends on
 * the caller.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

import com.bridarex.postgraduate.mvp.model.bean.BaseResBean;

import java.util.List;

public class HuiyizhentiListResBean extends BaseResBean {
    private String msg;
    /**
     * Not tied to rows.size(); the value is whatever setTotal received, and 0 if it was never
     * called.
     */
    private int total;
    /**
     * Null until setRows is called; getRows returns the stored list itself.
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
     * Non-static inner class, so each instance is created through an enclosing
     * HuiyizhentiListResBean.
     */
    public class RowsEntity {
        private String UserName;
        private String SubjectName;
        private String GUID;
        private String OKoption;
        private String UploadBZ;
        /**
         * Kept as a String along with CYDate; nothing parses or checks a date format, so the text
         * stays exactly as set.
         */
        private String AddTime;
        private String NickName;
        private String ISCYText;
        private String School;
        private int PKID;
        private String Major;
        private String College;
        /**
         * Option and OKoption are separate Strings, and no method compares them.
         */
        private String Option;
        /**
         * The int flag and ISCYText are set separately: setISCY(1) does not change ISCYText, which
         * stays null until setISCYText is called.
         */
        private int ISCY;
        private String Subjecttitle;
        private String CYDate;

        public void setISCY(int ISCY) {
            this.ISCY = ISCY;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setSubjectName(String SubjectName) {
            this.SubjectName = SubjectName;
        }

        public void setGUID(String GUID) {
            this.GUID = GUID;
        }

        public void setOKoption(String OKoption) {
            this.OKoption = OKoption;
        }

        public void setUploadBZ(String UploadBZ) {
            this.UploadBZ = UploadBZ;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setISCYText(String ISCYText) {
            this.ISCYText = ISCYText;
        }

        public void setSchool(String School) {
            this.School = School;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public void setMajor(String Major) {
            this.Major = Major;
        }

        public void setCollege(String College) {
            this.College = College;
        }

        public void setOption(String Option) {
            this.Option = Option;
        }

        public void setSubjecttitle(String Subjecttitle) {
            this.Subjecttitle = Subjecttitle;
        }

        public void setCYDate(String CYDate) {
            this.CYDate = CYDate;
        }

        public int getISCY() {
            return ISCY;
        }

        public String getUserName() {
            return UserName;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public String getGUID() {
            return GUID;
        }

        public String getOKoption() {
            return OKoption;
        }

        public String getUploadBZ() {
            return UploadBZ;
        }

        public String getAddTime() {
            return AddTime;
        }

        public String getNickName() {
            return NickName;
        }

        public String getISCYText() {
            return ISCYText;
        }

        public String getSchool() {
            return School;
        }

        public int getPKID() {
            return PKID;
        }

        public String getMajor() {
            return Major;
        }

        public String getCollege() {
            return College;
        }

        public String getOption() {
            return Option;
        }

        public String getSubjecttitle() {
            return Subjecttitle;
        }

        public String getCYDate() {
            return CYDate;
        }
    }
}
