/*
 * A Glide bitmap transformation that redraws an image with rounded corners. transform hands the
 * source to roundCrop, which paints it through a clamped BitmapShader onto an ARGB_8888 bitmap of
 * the same size, reusing one from Glide's pool when it can. The corner radius is fixed in pixels
 * at construction, and getId folds it into the cache key so that differently rounded results are
 * cached apart.
 */
package com.bridarex.library.manager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bridarex.library.Utils.LogUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideRoundTransform extends BitmapTransformation {

    private float radius = 0f;

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // The dp value is converted to pixels with the system display density, e.g. 4 dp at
        // density 2.0 gives a radius of 8 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The result keeps the source's size; outWidth and outHeight play no part.
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        LogUtils.i("source==null? " + (source == null));
        if (source == null) {
            return null;
        }
        // The pool may have no bitmap of this size and config, so a new one is created in that
        // case.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader fills the rounded rectangle with the source's own pixels; the rectangle
        // matches the source bounds, so the clamp edges are not reached.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius is rounded to whole pixels, so radii that differ by less than half a pixel
        // share an id and a cache entry.
        return getClass().getName() + Math.round(radius);
    }
}
