/*
 * Turns an ImageRequest into a Glide request. load maps the request's placeholder, error, cache,
 * size and transformation settings onto RequestOptions, and buildRequest picks the decode type and
 * source. A RequestListener relays the outcome to the request's LoadCallback before Glide fills
 * the target view. pause, resume and stop forward to Glide for the given context, and init does
 * nothing.
 */
package com.calrodex.library.imageloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.calrodex.library.imageloader.transformation.BlurTransformation;
import com.calrodex.library.imageloader.transformation.CircleCropTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Glide 加载框架实现
 */

public class GlideImageLoader implements ImageLoader {


    private Handler handler = new Handler();

    /**
     * 按请求参数使用Glide加载图片
     *
     * @param request 图片请求
     */
    @SuppressLint("CheckResult")
    @Override
    public void load(@NonNull final ImageRequest request) {

        RequestOptions options = new RequestOptions();

        // -1 is the builder's "not set" value, so any other id, 0 included, is passed to Glide.
        if (request.getPlaceholderResId() != -1) {
            options.placeholder(request.getPlaceholderResId());
        }
        if (request.getErrorResId() != -1) {
            options.error(request.getErrorResId());
        }

        // DEFAULT leaves Glide's own disk strategy untouched; the others map one to one, with
        // SOURCE going to DATA and RESULT to RESOURCE.
        if (request.getDiskCacheStrategy() != ImageRequest.DiskCacheStrategy.DEFAULT) {

            if (ImageRequest.DiskCacheStrategy.NONE == request.getDiskCacheStrategy()) {
                options.diskCacheStrategy(DiskCacheStrategy.NONE);//不缓存

            } else if (ImageRequest.DiskCacheStrategy.All == request.getDiskCacheStrategy()) {
                options.diskCacheStrategy(DiskCacheStrategy.ALL);//全部缓存

            } else if (ImageRequest.DiskCacheStrategy.SOURCE == request.getDiskCacheStrategy()) {
                options.diskCacheStrategy(DiskCacheStrategy.DATA);//只缓存原图

            } else if (ImageRequest.DiskCacheStrategy.RESULT == request.getDiskCacheStrategy()) {
                options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);//只缓存转换后的图片
            }
        }

        if (request.isSkipMemoryCache()) {
            options.skipMemoryCache(true);//跳过内存缓存
        }

        // A null Size keeps Glide's sizing from the target view; otherwise override fixes width
        // and height in pixels.
        if (request.getSize() != null) {
            options.override(request.getSize().getWidth(), request.getSize().getHeight());
        }

        // Collected in the order blur, rounded corners, circle crop and handed to transform
        // together, so with blur and circle crop both set the image is blurred and then cropped
        // round.
        List<Transformation> transformations = new ArrayList<>();
        if (request.isBlur()) {
            transformations.add(new BlurTransformation(request.getBlurRadius()));
        }

        if (request.hasCornerRadius()) {
            transformations.add(new RoundedCorners(request.getCornerRadius()));
        }
        if (request.isCircleCrop()) {
            // Border width 0 selects the borderless crop; any other width also uses the border
            // color.
            if (request.getBorderWidth() == 0) {
                transformations.add(new CircleCropTransformation());
            } else {
                transformations.add(new CircleCropTransformation(request.getBorderWidth(), request.getBorderColor()));
            }
        }

        // transform is called only when at least one transformation was requested.
        if (transformations.size() > 0) {
            options.transform(transformations.toArray(new Transformation[transformations.size()]));
        }


        RequestBuilder builder = buildRequest(request);
        builder.listener(new RequestListener() {
            /**
             * 加载失败时通知请求的回调
             *
             * @return false：不拦截，继续交由Target处理
             */
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                if (request.getListener() != null) {
                    request.getListener().onFailure();
                }
                // Returning false lets Glide still show the error drawable on the target.
                return false;
            }

            /**
             * 加载成功时通知请求的回调
             *
             * @return false：不拦截，继续交由Target渲染
             */
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

                if (request.getListener() != null) {
                    request.getListener().onSuccess();
                }
                return false;
            }
        });
        // The target view must be an ImageView; any other View makes this cast throw
        // ClassCastException.
        builder.apply(options).into((ImageView) request.getTargetView());

    }

    /**
     * Source priority is a non-empty url, then a bitmap, then the resource id. A request with an
     * empty url and no bitmap falls through to the resource id, which is still -1.
     */
    private RequestBuilder buildRequest(ImageRequest request) {

        RequestBuilder builder;
        if (request.isGif()) {
            builder = getRequestManager(request.getTargetView()).asGif();
        } else {
            builder = getRequestManager(request.getTargetView()).asBitmap();
        }

        if (!TextUtils.isEmpty(request.getUrl())) {
            builder.load(request.getUrl());

        } else if (request.getBitmap() != null) {
            builder.load(request.getBitmap());

        } else {
            builder.load(Integer.valueOf(request.getResourceId()));
        }
        return builder;


    }


    private RequestManager getRequestManager(View view) {
        // Glide.with(view) ties the request to the lifecycle of the fragment or activity holding
        // the view.
        return Glide.with(view);
    }


    @Override
    public void setVisibility(@NonNull View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void pause(Context context) {
        // 只在主线程执行
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resume(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void stop(Context context) {
        Glide.with(context).onStop();
    }

    @Override
    public void init(Context context, ImageLoaderConfig config) {

    }
}
