// Stand-in for the Umeng share SDK: share config (a flag, no effect here).
package com.umeng.socialize;

public class UMShareConfig {
    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
