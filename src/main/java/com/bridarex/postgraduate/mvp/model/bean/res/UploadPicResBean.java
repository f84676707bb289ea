package com.bridarex.postgraduate.mvp.model.bean.res;

import com.bridarex.postgraduate.mvp.model.bean.BaseResBean;

/**
 * Response of Upload/UploadFile. On success msg is the stored file's relative path.
 */
public class UploadPicResBean extends BaseResBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
