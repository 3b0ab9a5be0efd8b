/*
 * Applies rounded corners to images loaded with Glide. The radius is given in dp and turned into
 * pixels once, in the constructor. `equals`, `hashCode` and `updateDiskCacheKey` are all built on
 * that pixel radius, so Glide caches results for different radii separately.
 */
package com.renmelia.commonlib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换，圆角半径单位 dp
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.renmelia.commonlib.widget.RoundedCornersTransform";
    private final int radius;

    public RoundedCornersTransform(Context context, int radiusDp) {
        // Converts dp to px using the screen density, rounded to the nearest pixel. For example, 8
        // dp at density 2.75 gives 22 px.
        this.radius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // `outWidth` and `outHeight` are ignored: the corners are rounded on the bitmap exactly as
        // Glide delivers it.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The cache key is the class ID followed by the pixel radius. Two instances with the same
        // px radius therefore share cached results, even if they were built from different dp
        // values.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
