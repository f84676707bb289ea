/*
 * Holds one response of msg, total and a list of RowsEntity records, each a flat share record with
 * getters and setters and no other logic. Besides the fields with capitalised names, each row
 * carries a boolean that the code only stores and returns.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

import com.bridarex.postgraduate.mvp.model.bean.BaseResBean;

import java.util.List;

public class ShareResBean extends BaseResBean{


    private String msg;
    private int total;
    /**
     * Null until setRows runs; total is kept separately and never checked against its size.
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
     * Static nested but, unlike the rows of SchoolHomeResBean, it does not implement Serializable,
     * so Java serialization of a row throws NotSerializableException.
     */
    public static class RowsEntity {

        /**
         * ISCY and PKID are ints, so missing values read as 0; CYDate and the rest are Strings and
         * read as null, and nothing here relates ISCY to CYDate.
         */
        private int ISCY;
        private int PKID;
        private String UserName;
        private String GUID;
        private String SharePic;
        private String Sharetitle;
        private String AddTime;
        private String SHR;
        private String NickName;
        private String CYDate;

        /**
         * Defaults to false. Its accessors are isAdd and setAdd, so under JavaBeans naming the
         * property is called add, unlike the other fields, whose accessor names repeat the field
         * name.
         */
        private boolean isAdd;

        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        public void setISCY(int ISCY) {
            this.ISCY = ISCY;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setGUID(String GUID) {
            this.GUID = GUID;
        }

        public void setSharetitle(String Sharetitle) {
            this.Sharetitle = Sharetitle;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public void setSHR(String SHR) {
            this.SHR = SHR;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setSharePic(String SharePic) {
            this.SharePic = SharePic;
        }

        public void setCYDate(String CYDate) {
            this.CYDate = CYDate;
        }

        public int getISCY() {
            return ISCY;
        }

        public int getPKID() {
            return PKID;
        }

        public String getUserName() {
            return UserName;
        }

        public String getGUID() {
            return GUID;
        }

        public String getSharetitle() {
            return Sharetitle;
        }

        public String getAddTime() {
            return AddTime;
        }

        public String getSHR() {
            return SHR;
        }

        public String getNickName() {
            return NickName;
        }

        public String getSharePic() {
            return SharePic;
        }

        public String getCYDate() {
            return CYDate;
        }
    }
}
