/*
 * Groups empty View, Model and Presenter interfaces; only View adds anything, by extending
 * BaseView.
 */
package com.bridarex.postgraduate.mvp.contract;

import com.bridarex.postgraduate.base.BaseView;

public interface TestMainContract {
    interface View extends BaseView{

    }

    interface Model {

    }

    interface Presenter {

    }
}
