/*
 * Holds a paged list result: a message, a total count and a list of RowsEntity records, each a
 * flat set of user, school, major and contact strings plus two ints. Every method is a plain
 * getter or setter that stores or returns the field as is, with no validation, copying or
 * conversion. A caller builds the rows separately and then attaches them to the outer bean through
 * setRows.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

import com.bridarex.postgraduate.mvp.model.bean.BaseResBean;

import java.util.List;

public class ChengpinResBean extends BaseResBean {
    private String msg;
    /**
     * Kept apart from rows, and nothing here ties it to rows.size(), so total can read 20 while
     * the list holds 10 entries.
     */
    private int total;
    /**
     * Stays null until setRows is called, so callers must check for null. getRows returns this
     * same list reference, so changes made through it show up in this bean.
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
     * Non-static inner class, so a RowsEntity can only be created through an enclosing instance,
     * as in outer.new RowsEntity().
     */
    public class RowsEntity {
        /**
         * Under JavaBeans naming, getUserName gives the property "userName", while getPKID and
         * getGUID keep "PKID" and "GUID" because their first two letters are uppercase. Property
         * names and field spellings therefore differ for most fields here.
         */
        private String UserName;
        private String Email;
        private String CollegeText;
        private String GUID;
        /**
         * An int, so it reads 0 until setISRead is called; the class gives no meaning to any
         * value.
         */
        private int ISRead;
        private String AddTime;
        private String IntroduceMyself;
        private String School;
        private String MajorText;
        /**
         * Defaults to 0 when never set, which is indistinguishable from a real 0 passed to
         * setPKID.
         */
        private int PKID;
        private String Major;
        private String College;
        private String SchoolText;
        private String Tel;

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public void setCollegeText(String CollegeText) {
            this.CollegeText = CollegeText;
        }

        public void setGUID(String GUID) {
            this.GUID = GUID;
        }

        public void setISRead(int ISRead) {
            this.ISRead = ISRead;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public void setIntroduceMyself(String IntroduceMyself) {
            this.IntroduceMyself = IntroduceMyself;
        }

        public void setSchool(String School) {
            this.School = School;
        }

        public void setMajorText(String MajorText) {
            this.MajorText = MajorText;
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

        public void setSchoolText(String SchoolText) {
            this.SchoolText = SchoolText;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public String getUserName() {
            return UserName;
        }

        public String getEmail() {
            return Email;
        }

        public String getCollegeText() {
            return CollegeText;
        }

        public String getGUID() {
            return GUID;
        }

        public int getISRead() {
            return ISRead;
        }

        public String getAddTime() {
            return AddTime;
        }

        public String getIntroduceMyself() {
            return IntroduceMyself;
        }

        public String getSchool() {
            return School;
        }

        public String getMajorText() {
            return MajorText;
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

        public String getSchoolText() {
            return SchoolText;
        }

        public String getTel() {
            return Tel;
        }
    }
}
