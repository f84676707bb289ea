// Stand-in for the Umeng share SDK: sign-in answers only for clients a test registered.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI API = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> clients = new HashMap<>();

    /** Tests only: an installed client of this platform signed in as this user. */
    public static void registerClient(SHARE_MEDIA media, String openid, String name, String iconurl) {
        Map<String, String> info = new HashMap<>();
        info.put("openid", openid);
        info.put("name", name);
        info.put("iconurl", iconurl);
        clients.put(media, info);
    }

    public static void clearClients() {
        clients.clear();
    }

    public static UMShareAPI get(Context context) {
        return API;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        return clients.containsKey(media);
    }

    /**
     * No platform client is launched; the answer comes synchronously from the test's registered
     * clients, while the real SDK authorises through the installed app.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        listener.onStart(media);
        Map<String, String> info = clients.get(media);
        if (info != null) {
            listener.onComplete(media, 2, new HashMap<>(info));
        } else {
            listener.onError(media, 2, new IllegalStateException(media + " client not installed"));
        }
    }

    /**
     * Empty here, whereas the real SDK needs this call to pass sign-in and share results back to
     * its listeners.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
