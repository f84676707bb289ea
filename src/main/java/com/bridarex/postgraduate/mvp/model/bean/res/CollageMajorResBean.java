/*
 * Holds one nested MajorListEntity, which holds a list of RowsEntity records whose fields are all
 * Strings. Data reaches a row by going through getMajorList().getRows(). Both nested classes are
 * static, so they can be built on their own and attached with setMajorList and setRows. Only the
 * row type declares Serializable.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

import com.bridarex.postgraduate.mvp.model.bean.BaseResBean;

import java.io.Serializable;
import java.util.List;

public class CollageMajorResBean extends BaseResBean {
    /**
     * Outer field of type MajorListEntity. Each row also has a field named MajorList, but that one
     * is a String, so the same name means different things at the two levels.
     */
    private MajorListEntity MajorList;

    public void setMajorList(MajorListEntity MajorList) {
        this.MajorList = MajorList;
    }

    public MajorListEntity getMajorList() {
        return MajorList;
    }

    /**
     * Static nested class, so new CollageMajorResBean.MajorListEntity() works without an outer
     * instance. It does not implement Serializable, so writing it to an ObjectOutputStream throws
     * NotSerializableException.
     */
    public static class MajorListEntity {
        /**
         * Null until setRows is called; getRows returns the same list reference.
         */
        private List<RowsEntity> rows;

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        /**
         * Implements Serializable and holds only String fields, so a single row can go through
         * default Java serialization on its own, apart from its list holder.
         */
        public static class RowsEntity implements Serializable {
            /**
             * Kept as a String like gznum, tznum and ReadNum, so numeric-looking values must be
             * compared with equals, not ==, and parsed before any arithmetic.
             */
            private String PKID;
            private String logoPic;
            /**
             * Stored independently of logoPic; likewise SchoolName1 is unrelated to SchoolName,
             * and no method links the two.
             */
            private String logoPic1;
            private String SchoolName1;
            private String Parents;
            private String SchoolContents;
            private String gznum;
            private String MajorList;
            private String GUID;
            private String SchoolName;
            private String tznum;
            private String ReadNum;

            public void setPKID(String PKID) {
                this.PKID = PKID;
            }

            public void setLogoPic(String logoPic) {
                this.logoPic = logoPic;
            }

            public void setLogoPic1(String logoPic1) {
                this.logoPic1 = logoPic1;
            }

            public void setSchoolName1(String SchoolName1) {
                this.SchoolName1 = SchoolName1;
            }

            public void setParents(String Parents) {
                this.Parents = Parents;
            }

            public void setSchoolContents(String SchoolContents) {
                this.SchoolContents = SchoolContents;
            }

            public void setGznum(String gznum) {
                this.gznum = gznum;
            }

            public void setMajorList(String MajorList) {
                this.MajorList = MajorList;
            }

            public void setGUID(String GUID) {
                this.GUID = GUID;
            }

            public void setSchoolName(String SchoolName) {
                this.SchoolName = SchoolName;
            }

            public void setTznum(String tznum) {
                this.tznum = tznum;
            }

            public void setReadNum(String ReadNum) {
                this.ReadNum = ReadNum;
            }

            public String getPKID() {
                return PKID;
            }

            public String getLogoPic() {
                return logoPic;
            }

            public String getLogoPic1() {
                return logoPic1;
            }

            public String getSchoolName1() {
                return SchoolName1;
            }

            public String getParents() {
                return Parents;
            }

            public String getSchoolContents() {
                return SchoolContents;
            }

            public String getGznum() {
                return gznum;
            }

            public String getMajorList() {
                return MajorList;
            }

            public String getGUID() {
                return GUID;
            }

            public String getSchoolName() {
                return SchoolName;
            }

            public String getTznum() {
                return tznum;
            }

            public String getReadNum() {
                return ReadNum;
            }
        }
    }
}
