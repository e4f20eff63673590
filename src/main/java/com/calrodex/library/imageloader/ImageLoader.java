package com.calrodex.library.imageloader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

/**
* 功能：图片加载顶级接口
*/  
public interface ImageLoader {
    /**
     * 加载图片
     *
     * @param request {@link ImageRequest}
     */
    void load(@NonNull ImageRequest request);

    /**
     * 设置{@link android.view.View}的可见性
     */
    void setVisibility(@NonNull View view, int visibility);

    /**
     * 加载库的初始化
     */
    void init(Context context, ImageLoaderConfig config);

    /**
     * 暂停加载
     *
     * @param context context
     */
    void pause(Context context);

    /**
     * 恢复加载
     *
     * @param context context
     */
    void resume(Context context);

    /**
     * 终止加载
     */
    void stop(Context context);
}
