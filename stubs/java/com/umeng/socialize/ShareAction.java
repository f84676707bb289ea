// Stand-in for the Umeng share SDK: open() records the share in ShareAction.shared and reports success.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    public static final List<ShareAction> shared = new ArrayList<>();
    public UMWeb web;
    public SHARE_MEDIA[] platforms = {};
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        platforms = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * No share board opens: the action is recorded and the listener is told of success at once,
     * for the first listed platform, or WeChat when none is listed.
     */
    public void open() {
        shared.add(this);
        SHARE_MEDIA media = platforms.length > 0 ? platforms[0] : SHARE_MEDIA.WEIXIN;
        if (listener != null) {
            listener.onStart(media);
            listener.onResult(media);
        }
    }
}
