/*
 * Glide bitmap transformation that blurs by scaling the image down by radius and back up to its
 * own size with filtering, so the detail lost in the small copy comes back smoothed.
 */
package com.calrodex.library.imageloader.transformation;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 模糊：按半径缩小后再放大
 */
public class BlurTransformation extends BitmapTransformation {

    private final int radius;

    public BlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A radius below 1 acts as 1, which leaves the size unchanged; e.g. radius 4 on a 400x300
        // image makes a 100x75 copy.
        int scale = Math.max(1, radius);
        int width = Math.max(1, toTransform.getWidth() / scale);
        int height = Math.max(1, toTransform.getHeight() / scale);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the cache key, so each radius is cached separately.
        messageDigest.update(("BlurTransformation" + radius).getBytes());
    }
}
