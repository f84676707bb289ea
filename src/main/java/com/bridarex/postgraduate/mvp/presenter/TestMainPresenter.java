/*
 * Presenter for the test main screen; it declares no members, so all behaviour comes from
 * BasePresenter.
 */
package com.bridarex.postgraduate.mvp.presenter;

import com.bridarex.postgraduate.base.BasePresenter;
import com.bridarex.postgraduate.mvp.contract.TestMainContract;

public class TestMainPresenter extends BasePresenter<TestMainContract.View>
        implements TestMainContract.Presenter{

}
