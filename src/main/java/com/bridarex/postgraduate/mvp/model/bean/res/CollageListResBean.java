/*
 * Holds a paged list result whose rows are CollageBean objects from the req package, together with
 * a message and a total. The nested RowsEntity is a separate record type with its own id, name and
 * counter fields, and the rows list is not typed to it. All methods plainly store or return
 * fields.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

import com.bridarex.postgraduate.mvp.model.bean.BaseResBean;
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean;

import java.util.List;

public class CollageListResBean extends BaseResBean {
    private String msg;
    private int total;
    /**
     * Typed to CollageBean rather than the nested RowsEntity. It is null until set, and getRows
     * returns the same reference.
     */
    private List<CollageBean> rows;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRows(List<CollageBean> rows) {
        this.rows = rows;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<CollageBean> getRows() {
        return rows;
    }

    /**
     * Non-static inner class, so creating one requires an enclosing CollageListResBean, as in
     * outer.new RowsEntity().
     */
    public class RowsEntity {
        private int PKID;
        private String Parents;
        /**
         * Along with tznum and ReadNum, these int counters start at 0 and are changed only through
         * their setters.
         */
        private int gznum;
        private String GUID;
        private String SchoolName;
        private int tznum;
        private int ReadNum;

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public void setParents(String Parents) {
            this.Parents = Parents;
        }

        public void setGznum(int gznum) {
            this.gznum = gznum;
        }

        public void setGUID(String GUID) {
            this.GUID = GUID;
        }

        public void setSchoolName(String SchoolName) {
            this.SchoolName = SchoolName;
        }

        public void setTznum(int tznum) {
            this.tznum = tznum;
        }

        public void setReadNum(int ReadNum) {
            this.ReadNum = ReadNum;
        }

        public int getPKID() {
            return PKID;
        }

        public String getParents() {
            return Parents;
        }

        public int getGznum() {
            return gznum;
        }

        public String getGUID() {
            return GUID;
        }

        public String getSchoolName() {
            return SchoolName;
        }

        public int getTznum() {
            return tznum;
        }

        public int getReadNum() {
            return ReadNum;
        }
    }
}
