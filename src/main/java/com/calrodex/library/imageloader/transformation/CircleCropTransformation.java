/*
 * Glide transformation that crops the image to a circle through Glide's circleCrop. When the
 * border width is positive, it then strokes a ring of that width and color onto the result. The
 * width and color also go into the disk cache key.
 */
package com.calrodex.library.imageloader.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 圆形裁剪，可带边框
 */
public class CircleCropTransformation extends BitmapTransformation {

    private final int borderWidth;
    private final int borderColor;

    public CircleCropTransformation() {
        // No border: width 0 skips the stroke step.
        this(0, 0);
    }

    public CircleCropTransformation(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (borderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            // A stroke is centered on its path, so the radius is pulled in by half the width to
            // keep the ring inside the bitmap; e.g. a 100 px circle with width 4 gives radius 50 -
            // 2 = 48.
            float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f - borderWidth / 2f;
            new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius, paint);
        }
        return circle;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("CircleCropTransformation" + borderWidth + borderColor).getBytes());
    }
}
