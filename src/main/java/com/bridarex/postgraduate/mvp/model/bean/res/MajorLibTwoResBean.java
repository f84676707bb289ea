/*
 * Holds a paged list of major records together with five extra String fields (models and msg1 to
 * msg3). Each row has two name strings, Parents, GUID and an int ID. Methods only store or return
 * fields.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

import com.bridarex.postgraduate.mvp.model.bean.BaseResBean;

import java.util.List;

public class MajorLibTwoResBean extends BaseResBean {
    private String msg;
    /**
     * Not derived from rows; it reads 0 unless setTotal is called.
     */
    private int total;
    /**
     * Along with msg1, msg2 and msg3, this is an independent String that stays null until its
     * setter is called; no method reads one to fill another.
     */
    private String models;
    private String msg1;
    private String msg2;
    private String msg3;
    /**
     * Null until setRows is called; getRows returns the stored reference, not a copy.
     */
    private List<RowsEntity> rows;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg3(String msg3) {
        this.msg3 = msg3;
    }

    public void setModels(String models) {
        this.models = models;
    }

    public void setMsg2(String msg2) {
        this.msg2 = msg2;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setMsg1(String msg1) {
        this.msg1 = msg1;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsg3() {
        return msg3;
    }

    public String getModels() {
        return models;
    }

    public String getMsg2() {
        return msg2;
    }

    public int getTotal() {
        return total;
    }

    public String getMsg1() {
        return msg1;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * Non-static inner class, needing an enclosing MajorLibTwoResBean to be constructed. Its ID is
     * an int, defaulting to 0.
     */
    public class RowsEntity {
        private String MajorName;
        private String MajorName1;
        private int ID;
        private String Parents;
        private String GUID;

        public void setMajorName(String MajorName) {
            this.MajorName = MajorName;
        }

        public void setMajorName1(String MajorName1) {
            this.MajorName1 = MajorName1;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setParents(String Parents) {
            this.Parents = Parents;
        }

        public void setGUID(String GUID) {
            this.GUID = GUID;
        }

        public String getMajorName() {
            return MajorName;
        }

        public String getMajorName1() {
            return MajorName1;
        }

        public int getID() {
            return ID;
        }

        public String getParents() {
            return Parents;
        }

        public String getGUID() {
            return GUID;
        }
    }
}
