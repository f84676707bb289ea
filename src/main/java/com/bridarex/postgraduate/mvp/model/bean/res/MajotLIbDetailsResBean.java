/*
 * Holds a paged list of major detail records: a message, a total and a list of RowsEntity rows
 * with category, subject, major and text strings and an int ID. Getters and setters store and
 * return fields unchanged. The row fields match those of MajorLibDetailsResBean, but the types are
 * separate classes.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

import com.bridarex.postgraduate.mvp.model.bean.BaseResBean;

import java.util.List;

public class MajotLIbDetailsResBean extends BaseResBean {
    private String msg;
    /**
     * Independent of the list; nothing compares it with rows.size().
     */
    private int total;
    /**
     * Null until setRows is called; getRows returns this exact list.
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
     * Non-static inner class, and a distinct type from MajorLibDetailsResBean.RowsEntity despite
     * the identical fields, so a row of one cannot be added to a list of the other.
     */
    public class RowsEntity {
        private String Category;
        private String MajorName;
        private String SubjectName;
        private String Parents;
        private String SchoolContents;
        private String GUID;
        private String CategoryName;
        /**
         * A String, so leading characters such as the zero in "0101" are kept as given.
         */
        private String MajorCode;
        /**
         * An int that reads 0 when never set, so an unset ID and a real 0 look the same.
         */
        private int ID;
        private String MajorName1;
        private String Subject;

        public void setCategory(String Category) {
            this.Category = Category;
        }

        public void setMajorName(String MajorName) {
            this.MajorName = MajorName;
        }

        public void setSubjectName(String SubjectName) {
            this.SubjectName = SubjectName;
        }

        public void setParents(String Parents) {
            this.Parents = Parents;
        }

        public void setSchoolContents(String SchoolContents) {
            this.SchoolContents = SchoolContents;
        }

        public void setGUID(String GUID) {
            this.GUID = GUID;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }

        public void setMajorCode(String MajorCode) {
            this.MajorCode = MajorCode;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setMajorName1(String MajorName1) {
            this.MajorName1 = MajorName1;
        }

        public void setSubject(String Subject) {
            this.Subject = Subject;
        }

        public String getCategory() {
            return Category;
        }

        public String getMajorName() {
            return MajorName;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public String getParents() {
            return Parents;
        }

        public String getSchoolContents() {
            return SchoolContents;
        }

        public String getGUID() {
            return GUID;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public String getMajorCode() {
            return MajorCode;
        }

        public int getID() {
            return ID;
        }

        public String getMajorName1() {
            return MajorName1;
        }

        public String getSubject() {
            return Subject;
        }
    }
}
