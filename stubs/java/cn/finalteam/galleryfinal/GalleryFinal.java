// Stand-in for the GalleryFinal library: opens PickerActivity and hands its answer to the callback.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {
    static int requestCode;
    static int maxSize;
    static boolean multi;
    private static OnHanlderResultCallback callback;

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, 1, false, callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        open(requestCode, maxSize, true, callback);
    }

    private static void open(int requestCode, int maxSize, boolean multi, OnHanlderResultCallback callback) {
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.multi = multi;
        GalleryFinal.maxSize = maxSize;
        GalleryFinal.callback = callback;
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            app.startActivity(new Intent(app, PickerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ReflectiveOperationException e) {
            deliver(null);
        }
    }

    static void deliver(List<PhotoInfo> photos) {
        OnHanlderResultCallback cb = callback;
        callback = null;
        if (cb == null) return;
        if (photos == null || photos.isEmpty()) cb.onHanlderFailure(requestCode, "未选择图片");
        else cb.onHanlderSuccess(requestCode, photos);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
