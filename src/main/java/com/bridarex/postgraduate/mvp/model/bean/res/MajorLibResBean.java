/*
 * Holds a MajorListEntity that holds a list of RowsEntity records with String fields and a boolean
 * selection flag. Callers reach rows through getMajorList().getRows(). Both nested classes are
 * non-static inner classes, so construction must go through an outer instance at each level.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

import com.bridarex.postgraduate.mvp.model.bean.BaseResBean;

import java.util.List;

public class MajorLibResBean extends BaseResBean {
    /**
     * Null until setMajorList is called, so getMajorList().getRows() throws NullPointerException
     * on a bean that was never filled.
     */
    private MajorListEntity MajorList;

    public void setMajorList(MajorListEntity MajorList) {
        this.MajorList = MajorList;
    }

    public MajorListEntity getMajorList() {
        return MajorList;
    }

    /**
     * Inner class: build it as bean.new MajorListEntity(), and rows as list.new RowsEntity().
     */
    public class MajorListEntity {
        /**
         * Null until set; getRows returns the same list, so selection changes made on its rows are
         * seen by every holder of that list.
         */
        private List<RowsEntity> rows;

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public List<RowsEntity> getRows() {
            return rows;
        }

        public class RowsEntity {
            private String MajorName;
            private String Parents;
            private String MajorList;
            private String GUID;
            /**
             * A String here, unlike the int ID in the detail beans, so it must be parsed before
             * numeric use.
             */
            private String ID;
            private String MajorName1;

            /**
             * Defaults to false and changes only through setSelect. Because the accessors are
             * isSelect/setSelect, JavaBeans tools see the property name "select", not "isSelect".
             */
            private boolean isSelect;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setMajorName(String MajorName) {
                this.MajorName = MajorName;
            }

            public void setParents(String Parents) {
                this.Parents = Parents;
            }

            public void setMajorList(String MajorList) {
                this.MajorList = MajorList;
            }

            public void setGUID(String GUID) {
                this.GUID = GUID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setMajorName1(String MajorName1) {
                this.MajorName1 = MajorName1;
            }

            public String getMajorName() {
                return MajorName;
            }

            public String getParents() {
                return Parents;
            }

            public String getMajorList() {
                return MajorList;
            }

            public String getGUID() {
                return GUID;
            }

            public String getID() {
                return ID;
            }

            public String getMajorName1() {
                return MajorName1;
            }
        }
    }
}
