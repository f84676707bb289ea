/*
 * Response bean for a region list: a CollegeList wrapper holds rows of PKID, RegionName,
 * StopStatus, ParentRegionId and its _Text, CollegeList, ZiMu, Counts and a select flag. Field
 * names mirror the keys in the sample comment. Every nested class is plain data with paired
 * getters and setters.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

import com.bridarex.postgraduate.mvp.model.bean.BaseResBean;

import java.util.List;

public class AddressResBean extends BaseResBean {

    /**
     * The outer CollegeList holds the wrapper object; a different, String-typed CollegeList field
     * lives on each row.
     */
    private CollegeListEntity CollegeList;

    public void setCollegeList(CollegeListEntity CollegeList) {
        this.CollegeList = CollegeList;
    }

    public CollegeListEntity getCollegeList() {
        return CollegeList;
    }

    /**
     * Non-static inner class, so code that builds one directly needs an enclosing AddressResBean
     * instance; the same holds for RowsEntity inside it.
     */
    public class CollegeListEntity {
        /**
         * PKID : 1
         * RegionName : 安徽
         * StopStatus : 0
         * ParentRegionId : 0
         * ParentRegionId_Text :
         * CollegeList : 0
         * ZiMu : A
         */

        private List<RowsEntity> rows;

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        public class RowsEntity {
            private String PKID;
            private String RegionName;
            private String StopStatus;
            /**
             * Parent ids are Strings, so the sample's 0 is kept as text, and comparing ids
             * numerically needs parsing by the caller.
             */
            private String ParentRegionId;
            private String ParentRegionId_Text;
            private String CollegeList;
            private String ZiMu;
            /**
             * Counts is the only int among the response fields here and reads 0 when never set.
             */
            private int Counts;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            /**
             * isSelect is not among the sample keys; it starts false and changes only through
             * setSelect.
             */
            private boolean isSelect;

            public int getCounts() {
                return Counts;
            }

            public void setCounts(int counts) {
                Counts = counts;
            }

            public void setPKID(String PKID) {
                this.PKID = PKID;
            }

            public void setRegionName(String RegionName) {
                this.RegionName = RegionName;
            }

            public void setStopStatus(String StopStatus) {
                this.StopStatus = StopStatus;
            }

            public void setParentRegionId(String ParentRegionId) {
                this.ParentRegionId = ParentRegionId;
            }

            public void setParentRegionId_Text(String ParentRegionId_Text) {
                this.ParentRegionId_Text = ParentRegionId_Text;
            }

            public void setCollegeList(String CollegeList) {
                this.CollegeList = CollegeList;
            }

            public void setZiMu(String ZiMu) {
                this.ZiMu = ZiMu;
            }

            public String getPKID() {
                return PKID;
            }

            public String getRegionName() {
                return RegionName;
            }

            public String getStopStatus() {
                return StopStatus;
            }

            public String getParentRegionId() {
                return ParentRegionId;
            }

            public String getParentRegionId_Text() {
                return ParentRegionId_Text;
            }

            public String getCollegeList() {
                return CollegeList;
            }

            public String getZiMu() {
                return ZiMu;
            }
        }
    }
}
