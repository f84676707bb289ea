/*
 * A base listener for Tencent SDK API requests. It gives every IRequestListener callback an empty
 * body, so a subclass overrides only the outcomes it cares about. Any callback it leaves alone is
 * ignored.
 */
package com.bridarex.postgraduate.three;

import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseApiListener implements IRequestListener{

    /**
     * Receives the response body already parsed as a JSONObject. Here the success result is
     * discarded.
     */
    @Override
    public void onComplete(JSONObject jsonObject) {

    }

    @Override
    public void onIOException(IOException e) {

    }

    @Override
    public void onMalformedURLException(MalformedURLException e) {

    }

    @Override
    public void onJSONException(JSONException e) {

    }

    @Override
    public void onConnectTimeoutException(ConnectTimeoutException e) {

    }

    @Override
    public void onSocketTimeoutException(SocketTimeoutException e) {

    }

    @Override
    public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e) {

    }

    @Override
    public void onHttpStatusException(HttpUtils.HttpStatusException e) {

    }

    /**
     * Any failure outside the typed callbacks above lands here and is also ignored.
     */
    @Override
    public void onUnknowException(Exception e) {

    }
}
