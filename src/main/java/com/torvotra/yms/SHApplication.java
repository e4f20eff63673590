/*
 * Process-wide setup that runs once when the Application is created. OkGo is initialised first,
 * then the image loader manager is configured to load through Glide.
 */
package com.torvotra.yms;

import android.app.Application;

import com.calrodex.library.imageloader.GlideImageLoader;
import com.calrodex.library.imageloader.ImageLoaderConfig;
import com.calrodex.library.imageloader.ImageLoaderManager;
import com.calrodex.library.imageloader.LoaderType;
import com.lzy.okgo.OkGo;

/**
 * 应用入口：初始化网络请求与图片加载
 */
public class SHApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OkGo.getInstance().init(this);
        // Both init calls receive the Application itself, a context that lives as long as the
        // process.
        ImageLoaderManager.getInstance().init(this,
                new ImageLoaderConfig.ConfigBuilder(LoaderType.GLIDE, new GlideImageLoader()).build());
    }
}
