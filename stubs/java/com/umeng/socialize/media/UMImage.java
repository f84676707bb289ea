// Stand-in for the Umeng share SDK: a share thumbnail (resource, bitmap or file path).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, String path) {
    }
}
