/*
 * Receives the WeChat payment result and sends the user onward. initData creates the WeChat API
 * object and hands it the launching intent. onNewIntent does the same for later intents, so it
 * relies on initData having already set api. The SDK then calls onResp, which opens the order list
 * on failure or null, or opens the result screen and posts a RefreshOrderEvent on success, and
 * then closes.
 */
package com.bridarex.postgraduate.wxapi;

import android.content.Intent;

import com.bridarex.library.Utils.LogUtils;
import com.bridarex.postgraduate.R;
import com.bridarex.postgraduate.base.BaseActivity;
import com.bridarex.postgraduate.mvp.model.event.RefreshOrderEvent;
import com.bridarex.postgraduate.mvp.view.act.MyOrderActivity;
import com.bridarex.postgraduate.mvp.view.activity.PayResultActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Dispatches the new intent, so onResp also fires for a later payment.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.i(" errCode = " + new Gson().toJson(resp));
        // Any nonzero errCode counts as failure here, including -2.
        if (resp == null || resp.errCode != 0) {
            startActivity(MyOrderActivity.class);
        } else {
            startActivity(PayResultActivity.class);
            EventBus.getDefault().post(new RefreshOrderEvent());
        }
        // Finishes in both branches, so this screen closes once it has routed the user.
        finish();
    }

    @Override
    protected void initData() {
        fullSreenAndBlackStatusBarTextColor();
        setHeaderMidTitle("支付结果");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    /**
     * Only -2 gets the cancelled text; 0 falls through to default and returns the failure text
     * like every other code.
     */
    private String getPayStringResult(int errCode) {
        switch (errCode) {
            case -2:
                return "已取消支付";
            case 0:

            default:
                return "支付失败";

        }

    }

    @Override
    protected void setData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_pay_result;
    }


}
