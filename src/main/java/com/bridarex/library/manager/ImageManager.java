/*
 * Wraps Glide calls that load images into ImageViews from remote paths, app resources, local files
 * and GIF resources, each with its own placeholder and error image and, for some, CenterCrop with
 * rounding or a GlideCircleTransform. Relative remote paths become full URLs by prefixing one of
 * two hosts when the string has no "http" in it. The context given at construction drives every
 * request, and several loads go through android.resource URIs built from resource ids.
 */
package com.bridarex.library.manager;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bridarex.library.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class ImageManager {
    public static final String ANDROID_RESOURCE = "android.resource://";
    public static final String FOREWARD_SLASH = "/";
    /**
     * Context used for every request; loadResImage needs it to be an Activity.
     */
    private Context mContext;

    public ImageManager(Context mContext) {
        this.mContext = mContext;
    }

    public Uri resourceIdToUri(int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + mContext.getPackageName() + FOREWARD_SLASH + resourceId);
    }

    public void loadUrlImage(String uri, ImageView imageView) {
        // Only a non-empty string without "http" anywhere in it gets the api host prefix, so
        // "img/a.png" becomes that host plus "img/a.png", while a full URL passes through
        // unchanged.
        if (!TextUtils.isEmpty(uri) && !uri.contains("http")) {
            uri = "http://api.studyapp.example/" + uri;
        }
        Glide.with(mContext).load(uri).placeholder(R.color.defcolor_bg).error(R.color.defcolor_bg).crossFade().into(imageView);
    }

    /**
     * Decodes the resource as an animated GIF and caches the source data on disk rather than the
     * decoded result.
     */
    public void loadUrlAsGifImage(int res, ImageView imageView) {
        Glide.with(mContext).load(res).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    public void loadResImage(int resId, ImageView imageView) {

        // The cast below requires the context to be an Activity, and the checks stop a load being
        // started for an activity that is finishing or destroyed.
        if (mContext == null) return;
        if (mContext != null) {
            if (((Activity) mContext).isDestroyed() || ((Activity) mContext).isFinishing()) {
                return;
            }
        }
        if (imageView == null) return;
        Glide.with(mContext).load(resId).placeholder(R.color.white).error(R.color.white).crossFade().into(imageView);
    }

    /**
     * CenterCrop runs before the rounding, so the corners are cut on the cropped image; round is
     * in dp.
     */
    public void loadRoundImage(int resId, ImageView imageView, int round) {
        Glide.with(mContext).load(resourceIdToUri(resId)).placeholder(R.color.white).error(R.color.white).crossFade().transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, round)).into(imageView);
    }

    public void loadLocalImage(String uri, ImageView imageView) {
        Glide.with(mContext).load("file://" + uri).placeholder(R.color.white).error(R.color.white).crossFade().centerCrop().into(imageView);
    }

    public void loadCircleImage(String uri, ImageView imageView) {
        // dontAnimate drops the crossfade used by the other loads; default_header shows while
        // loading and on error.
        Glide.with(mContext).load(uri).placeholder(R.drawable.default_header).error(R.drawable.default_header).transform(new GlideCircleTransform(mContext)).dontAnimate().into(imageView);
    }

    public void loadCircleResImage(int resId, ImageView imageView) {
        Glide.with(mContext).load(resourceIdToUri(resId)).transform(new GlideCircleTransform(mContext)).into(imageView);
    }

    public void loadCircleLocalImage(String uri, ImageView imageView) {
        Glide.with(mContext).load("file://" + uri).placeholder(R.color.white).error(R.color.white).crossFade().transform(new GlideCircleTransform(mContext)).into(imageView);
    }

    /**
     * Uses the admin host with a 4 dp radius; the int overload then leaves the string alone
     * because it now contains http.
     */
    public void loadRoundImage(String uri, ImageView imageView) {
        if (!TextUtils.isEmpty(uri) && !uri.contains("http")) {
            uri = "http://admin.studyapp.example//" + uri;
        }
        loadRoundImage(uri, imageView, 4);
    }

    /**
     * isAdmin picks which host a relative path is prefixed with; full URLs pass through, and the
     * radius is 4 dp.
     */
    public void loadRoundImage(String uri, ImageView imageView, boolean isAdmin) {
        if (!TextUtils.isEmpty(uri) && !uri.contains("http")) {
            if (isAdmin) {
                uri = "http://admin.studyapp.example//" + uri;
            } else {
                uri = "http://api.studyapp.example/" + uri;
            }
        }
        loadRoundImage(uri, imageView, 4);
    }

    public void loadRoundImage(String uri, ImageView imageView, int round) {
        if (!TextUtils.isEmpty(uri) && !uri.contains("http")) {
            uri = "http://api.studyapp.example/" + uri;
        }
        // CenterCrop runs before the rounding, as in the resource-id variant.
        Glide.with(mContext).load(uri).placeholder(R.color.white).error(R.color.white).crossFade().transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, round)).into(imageView);
    }

    /**
     * Clears only Glide's disk cache, not its memory cache; Glide requires this call off the main
     * thread.
     */
    public void clearAllCatchImage(Context context) {
        Glide.get(context).clearDiskCache();
    }
}
