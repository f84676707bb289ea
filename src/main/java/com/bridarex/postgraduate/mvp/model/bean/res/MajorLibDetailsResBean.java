/*
 * Holds a paged list of detail records: a message, a total, an int success field and a list of
 * RowsEntity rows. Each row holds category, subject, major and text strings plus an int ID. All
 * methods plainly store or return fields, with no conversion.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

import com.bridarex.postgraduate.mvp.model.bean.BaseResBean;

import java.util.List;

public class MajorLibDetailsResBean extends BaseResBean {
    private String msg;
    /**
     * Separate from rows; nothing keeps it equal to the list size.
     */
    private int total;
    private int success;
    /**
     * Null until setRows is called; getRows returns this same reference.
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
     * Non-static inner class, so it can only be instantiated with an enclosing
     * MajorLibDetailsResBean.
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
         * Kept as a String, so a value such as "0101" keeps its leading zero, which an int field
         * would drop.
         */
        private String MajorCode;
        /**
         * An int here, while the rows in MajorLibResBean keep ID as a String, so code moving IDs
         * between the two must convert them.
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
