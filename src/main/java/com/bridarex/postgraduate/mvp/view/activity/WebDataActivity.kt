/*
 * Shows content passed in the extras in a JS-bridge WebView. "title" sets the header, and "URL" is
 * given to both FastUtils.setWebView and loadData. The header back button and the hardware back
 * key both step back through the WebView's history before closing. A "callAppPay" bridge handler
 * only shows a toast with the received data and never calls back into the page.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.view.KeyEvent

import com.bridarex.library.Utils.LogUtils
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.utils.FastUtils
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

import kotlinx.android.synthetic.main.activity_web.*

class WebDataActivity : BaseActivity() {
    override fun initPresenter() {}

    override fun layoutId(): Int {
        return R.layout.activity_web
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
    }

    override fun setData() {
        if (intent != null) {
            val b = intent.extras
            if (b != null) {
                var title = b.getString("title")
                if (title != null) {
                    setHeaderMidTitle(title)
                }
                LogUtils.i("webUrl: " + b.getString("URL"))
                FastUtils.setWebView(webView, b.getString("URL"))
                // The !! throws when the "URL" extra is absent, although the title is optional.
                webView.loadData(b.getString("URL")!!, "text/html", "UTF-8")
            }
        }
        // Same rule as onKeyDown: go back a page while history exists, otherwise close the screen.
        ll_left.setOnClickListener {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }
        webView.registerHandler("callAppPay", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction?) {
                showToast("收到支付请求：$data")
            }
        })
    }

    // Returning true consumes the back key only when there is page history; otherwise the default
    // handling runs and the activity is closed.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


}
