/*
 * Response bean holding a message and a list of forum board rows, each with a GUID and a label.
 * The getters return null until the fields are filled.
 */
package com.bridarex.postgraduate.mvp.model.bean.res;

import com.bridarex.postgraduate.mvp.model.bean.BaseResBean;

import java.util.List;

/**
 * Board list of the forum (GetBBSClass).
 */
public class CommentClassTypeResBean extends BaseResBean {
    private String msg;
    private List<RowsEntity> rows;

    public String getMsg() {
        return msg;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    public static class RowsEntity {
        private String GUID;
        private String label;

        public String getGUID() {
            return GUID;
        }

        public String getLabel() {
            return label;
        }
    }
}
