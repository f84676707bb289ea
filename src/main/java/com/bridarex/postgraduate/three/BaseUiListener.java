/*
 * A base Tencent SDK UI listener. All callbacks and the protected doComplete hook have empty
 * bodies, so subclasses supply any behaviour.
 */
package com.bridarex.postgraduate.three;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class BaseUiListener implements IUiListener{

    @Override
    public void onComplete(Object response) {

    }

    protected void doComplete(JSONObject values) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
