/*
 * Carries every option for one image load: the source (url, bitmap or resource id), target view,
 * placeholders, cache flags, size and transformations. RequestBuilder collects them with chained
 * setters, and build copies them into a new ImageRequest that loaders read through getters.
 * Resource id fields use -1 as "not set"; corner radius and border width use 0.
 */
package com.calrodex.library.imageloader;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Dimension;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.util.TypedValue;
import android.view.View;

/**
* 功能：具体参数封装类
*/
public class ImageRequest {
    /**
     * 是否是gif
     */
    private boolean isGif = false;

    /**
     * Always overwritten by the builder, whose default is false.
     */
    private boolean diskCacheEnabled = true;

    private boolean skipMemoryCache = false;
    /**
     * 硬盘缓存策略
     */
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.DEFAULT;
    private boolean blur = false;
    private int cornerRadius = 0;
    private boolean circleCrop = false;

    private int borderColor = 0;
    private int borderWidth = 0;

    /**
     * 加载中时显示的图片.即占位图，
     */
    private int placeholderResId;

    /**
     * 加载失败时显示的图片
     */
    private int errorResId;


    /**
     * 资源图模式图片
     */
    private int resource;

    /**
     * 目标view
     */
    private View targetView;

    /**
     * 图片链接
     */
    private String url;

    /**
     * 图片尺寸（为空时不改变）
     */
    private Size size;

    /**
     * 模糊半径
     */
    private int blurRadius;

    /**
     * Bitmap类加载
     */
    private Bitmap mBitmap;


    private LoadCallback listener;

    /**
     * Copies every builder field, so the initial values declared above are replaced by the
     * builder's.
     */
    private ImageRequest(RequestBuilder builder) {

        this.isGif = builder.isGif;
        this.errorResId = builder.errorResId;
        this.placeholderResId = builder.placeholderResId;
        this.size = builder.size;
        this.diskCacheEnabled = builder.diskCacheEnabled;
        this.skipMemoryCache = builder.skipMemoryCache;
        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.url = builder.url;
        this.resource = builder.resource;
        this.targetView = builder.targetView;
        this.blur = builder.blur;
        this.listener = builder.listener;
        this.circleCrop = builder.circleCrop;
        this.blurRadius = builder.blurRadius;
        this.cornerRadius = builder.cornerRadius;
        this.mBitmap = builder.bitmap;
        this.borderColor = builder.borderColor;
        this.borderWidth = builder.borderWidth;

    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public LoadCallback getListener() {
        return listener;
    }

    public int getBlurRadius() {
        return blurRadius;
    }


    public boolean hasCornerRadius() {
        // Only a positive radius adds a rounded-corner transformation; 0 or negative means none.
        return cornerRadius > 0;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getResourceId() {
        return resource;
    }

    public boolean isBlur() {
        return blur;
    }

    public View getTargetView() {
        return targetView;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }


    public int getPlaceholderResId() {
        return placeholderResId;
    }


    public Size getSize() {
        return size;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public boolean isGif() {
        return isGif;
    }

    public boolean isDiskCacheEnabled() {
        return diskCacheEnabled;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public static final class RequestBuilder {
        /**
         * -1 marks "not set"; GlideImageLoader skips the placeholder and error image at -1, and
         * uses resource only when there is no url or bitmap.
         */
        private int placeholderResId = -1;

        private int resource = -1;

        private int errorResId = -1;

        private int borderColor;

        private int borderWidth;


        private Size size;




        private boolean isGif = false;


        /**
         * Off unless setDiskCacheEnabled(true); ImageLoaderManager.createRequest turns it on.
         */
        private boolean diskCacheEnabled = false;


        private boolean skipMemoryCache = false;

        private boolean blur = false;

        private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.DEFAULT;

        private LoadCallback listener;

        /**
         * Radius used when blur is enabled without a call to setBlurRadius.
         */
        private int blurRadius = 15;

        /**
         * 圆角半径
         */
        private int cornerRadius = 0;

        /**
         * 圆形图片
         */
        private boolean circleCrop = false;

        private View targetView;

        private String url;

        private Bitmap bitmap;

        /**
         * Each constructor sets one source plus the target view; the view is also needed by the
         * corner radius setters, which read its context.
         */
        public RequestBuilder(@NonNull View targetView, @NonNull String url) {
            this.url = url;
            this.targetView = targetView;
        }

        public RequestBuilder(@NonNull View targetView, @NonNull int resource) {
            this.resource = resource;
            this.targetView = targetView;
        }


        public RequestBuilder(@NonNull View targetView, @NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
            this.targetView = targetView;
        }



        public RequestBuilder setPlaceholderResId(@DrawableRes int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }


        public RequestBuilder setDiskCacheEnabled(boolean diskCacheEnabled) {
            this.diskCacheEnabled = diskCacheEnabled;
            return this;
        }
        public RequestBuilder setBlur(boolean blur) {
            this.blur = blur;
            return this;
        }
        public RequestBuilder enableCircleCrop(){
            this.circleCrop = true;
            return this;
        }

        public RequestBuilder setBitmap(Bitmap bitmap){
            // Adds a bitmap alongside any url; a non-empty url still wins when the loader picks a
            // source.
            this.bitmap = bitmap;
            return this;
        }

        public RequestBuilder setBorderColor(int borderColor){
             this.borderColor = borderColor;
            return this;
        }

        public RequestBuilder setBorderWidth(int borderWidth){
             // A width of 0 keeps circle crop borderless; the border color is used only with a
             // nonzero width.
             this.borderWidth = borderWidth;
            return this;
        }

        /**
         * 圆角（像素）
         */
        public RequestBuilder setCornerRadiusPx(@Dimension(unit = 1) int px) {
            // COMPLEX_UNIT_PX returns the value unchanged, so px is stored as given.
            cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, px, targetView.getContext().getApplicationContext().getResources().getDisplayMetrics());
            return this;
        }

        /**
         * 圆角（dp）
         */
        public RequestBuilder setCornerRadiusDp(@Dimension(unit = 0) int dp) {
            // Scales by display density and truncates: 8dp at density 2.75 gives 22px, and 5dp
            // gives 13.75, stored as 13.
            cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, targetView.getContext().getApplicationContext().getResources().getDisplayMetrics());
            return this;
        }

        public RequestBuilder setBlurRadius(@IntRange(from = 0L) int blurRadius) {
            this.blurRadius = blurRadius;
            return this;
        }

        public RequestBuilder setSkipMemoryCache(boolean skipMemoryCache) {
            this.skipMemoryCache = skipMemoryCache;
            return this;
        }

        public RequestBuilder setErrorResId(@DrawableRes int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public RequestBuilder setListener(LoadCallback listener) {
            this.listener = listener;
            return this;
        }


        public RequestBuilder setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }


        public RequestBuilder setSize(int width, int height) {
            // Replaces any earlier size; the values are pixels later passed to Glide's override.
            this.size = new Size(width, height);
            return this;
        }

        public RequestBuilder setGif(boolean gif) {
            isGif = gif;
            return this;
        }



        public ImageRequest build() {
            return new ImageRequest(this);
        }

    }

    /**
     * Loader-neutral disk cache choices; DEFAULT means keep the loader's own setting.
     */
    public static enum DiskCacheStrategy {
        /**
         * 缓存原图以及转换后的图片
         */
        All,
        /**
         * 不将图片存放到磁盘缓存中
         */
        NONE,
        /**
         * 只缓存原图
         */
        SOURCE,
        /**
         * 只缓存转换后的图片
         */
        RESULT,
        /**
         * 默认策略，不另行设置
         */
        DEFAULT;
    }

    /**
     * Width and height in pixels for a fixed decode size.
     */
    public static final class Size {
        private int width = 0;

        private int height = 0;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }
}
