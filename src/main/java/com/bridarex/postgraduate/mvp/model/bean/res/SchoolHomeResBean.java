/*
 * Holds one response of msg, total and a list of RowsEntity records; each record is a flat set of
 * strings and ints with a getter and setter apiece and no other logic. A caller reads getRows()
 * and then each entity's accessors, and values never set stay at Java defaults, null for strings
 * and the list and 0 for the ints.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

import com.bridarex.postgraduate.mvp.model.bean.BaseResBean;

import java.io.Serializable;
import java.util.List;

public class SchoolHomeResBean extends BaseResBean{

    private String msg;
    /**
     * Not checked against rows; e.g. if only setRows ran, total still reads 0 while rows holds
     * entries.
     */
    private int total;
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

    /**
     * Returns the stored list itself, which may be null; changes made through it change this bean.
     */
    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * Static nested, so rows can be built without a SchoolHomeResBean instance, and serializing
     * one does not pull in an outer object.
     */
    public static class RowsEntity implements Serializable {

        /**
         * PKID and the four counters are ints, so an absent value reads as 0, indistinguishable
         * from a real zero; all other fields are Strings and read as null.
         */
        private int PKID;
        private String GUID;
        private String SchoolName;
        private String Province;
        private String City;
        private String Area;
        /**
         * Pic1, Pic2 and Pic3 are three separate fields rather than a list, so code wanting every
         * picture must call each getter and skip nulls itself.
         */
        private String Pic1;
        private String Pic2;
        private String Pic3;
        private String Parents;
        private String SchoolData;
        private String SchoolContents;
        private String UpdateTime;
        private String AddTime;
        /**
         * xycjnum, xxcjnum, xxbknum and xybknum are independent ints; nothing here sums them or
         * keeps any relation between them.
         */
        private int xycjnum;
        private int xxcjnum;
        private String Tag1;
        private String Tag2;
        /**
         * logoPic and logoPic1, like SchoolName and SchoolName1, are separate fields; setting one
         * member of a pair leaves the other untouched.
         */
        private String logoPic;
        private String logoPic1;
        private String SchoolName1;
        private int xxbknum;
        private int xybknum;

        public String getSchoolData() {
            return SchoolData;
        }

        /**
         * The parameter schoolData differs from the field SchoolData only by case, so the bare
         * assignment writes the field; the same holds for setPic1, setPic2, setPic3, setParents,
         * setSchoolContents and setSchoolName1, while the other setters need this. because their
         * parameter names equal the field names.
         */
        public void setSchoolData(String schoolData) {
            SchoolData = schoolData;
        }
        /**
         * Setters are grouped apart from getters in no matching order; each of the twenty-three
         * fields has exactly one of each, so adding a field means adding both.
         */
        public void setXybknum(int xybknum) {
            this.xybknum = xybknum;
        }
        public void setPic1(String pic1) {
            Pic1 = pic1;
        }
        public void setLogoPic1(String logoPic1) {
            this.logoPic1 = logoPic1;
        }
        public void setSchoolName1(String schoolName1) {
            SchoolName1 = schoolName1;
        }
        public void setParents(String parents) {
            Parents = parents;
        }
        public void setSchoolContents(String schoolContents) {
            SchoolContents = schoolContents;
        }
        public void setGUID(String GUID) {
            this.GUID = GUID;
        }
        public void setXxcjnum(int xxcjnum) {
            this.xxcjnum = xxcjnum;
        }
        public void setSchoolName(String SchoolName) {
            this.SchoolName = SchoolName;
        }
        public void setCity(String City) {
            this.City = City;
        }
        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }
        public void setPic3(String pic3) {
            Pic3 = pic3;
        }
        public void setPic2(String pic2) {
            Pic2 = pic2;
        }
        public void setProvince(String Province) {
            this.Province = Province;
        }
        public void setTag1(String Tag1) {
            this.Tag1 = Tag1;
        }
        public void setArea(String Area) {
            this.Area = Area;
        }
        public void setPKID(int PKID) {
            this.PKID = PKID;
        }
        public void setLogoPic(String logoPic) {
            this.logoPic = logoPic;
        }
        public void setXycjnum(int xycjnum) {
            this.xycjnum = xycjnum;
        }
        public void setXxbknum(int xxbknum) {
            this.xxbknum = xxbknum;
        }
        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }
        public void setTag2(String Tag2) {
            this.Tag2 = Tag2;
        }
        public int getXybknum() {
            return xybknum;
        }
        public String getPic1() {
            return Pic1;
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
        public String getGUID() {
            return GUID;
        }
        public int getXxcjnum() {
            return xxcjnum;
        }
        public String getSchoolName() {
            return SchoolName;
        }
        public String getCity() {
            return City;
        }
        public String getAddTime() {
            return AddTime;
        }
        public String getPic3() {
            return Pic3;
        }
        public String getPic2() {
            return Pic2;
        }
        public String getProvince() {
            return Province;
        }
        public String getTag1() {
            return Tag1;
        }
        public String getArea() {
            return Area;
        }
        public int getPKID() {
            return PKID;
        }
        public String getLogoPic() {
            return logoPic;
        }
        public int getXycjnum() {
            return xycjnum;
        }
        public int getXxbknum() {
            return xxbknum;
        }
        public String getUpdateTime() {
            return UpdateTime;
        }
        public String getTag2() {
            return Tag2;
        }
    }
}
