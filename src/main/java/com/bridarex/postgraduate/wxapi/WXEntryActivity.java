/*
 * Handles WeChat callbacks wholly through inherited Umeng WXCallbackActivity behavior.
 */
package com.bridarex.postgraduate.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
