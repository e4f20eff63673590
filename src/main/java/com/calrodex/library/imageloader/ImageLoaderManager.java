/*
 * A single shared entry point forwards load and lifecycle calls to the ImageLoader registered for
 * a LoaderType. init takes the loader map from an ImageLoaderConfig, initialises each loader and
 * picks a default type if none was set. Until init runs the map is empty, so every call is
 * silently dropped.
 */
package com.calrodex.library.imageloader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
* 功能：加载门面
*/  
public class ImageLoaderManager {
    private static final ImageLoaderManager sInstance = new ImageLoaderManager();

    private HashMap<LoaderType, ImageLoader> loaderMap = new HashMap<>();
    private LoaderType defaultLoader = null;

    private ImageLoaderManager() {
    }

    public static ImageLoaderManager getInstance() {
        return sInstance;
    }

    public static ImageRequest createRequest(@NonNull View view, @NonNull String url) {
        // Shortcut for a URL request with disk caching on and all other options at builder
        // defaults.
        return new ImageRequest.RequestBuilder(view, url).setDiskCacheEnabled(true).build();
    }

    public void load(@NonNull ImageRequest request) {
        // If the default type has no loader, the request is ignored without error.
        if (getLoader(defaultLoader) != null) {
            getLoader(defaultLoader).load(request);
        }
    }

    public void load(@NonNull ImageRequest request, LoaderType loaderType) {
        if (getLoader(loaderType) != null) {
            getLoader(loaderType).load(request);
        }
    }


    public void setVisibility(@NonNull View view, int visibility) {
        if (getLoader(defaultLoader) != null) {
            getLoader(defaultLoader).setVisibility(view, visibility);
        }
    }

    public void pause(Context context) {
        if (getLoader(defaultLoader) != null) {
            getLoader(defaultLoader).pause(context);
        }
    }


    public void resume(Context context) {
        if (getLoader(defaultLoader) != null) {
            getLoader(defaultLoader).resume(context);
        }
    }

    public void stop(Context context) {
        if (getLoader(defaultLoader) != null) {
            getLoader(defaultLoader).stop(context);
        }
    }

    public void setDefaultLoaderType(LoaderType loaderType) {
        // Set before init, it keeps init from choosing a default; set later, it replaces the
        // choice.
        this.defaultLoader = loaderType;
    }

    /**
     * 加载库的初始化，未设置默认类型时取第一个
     */
    public void init(Context context, ImageLoaderConfig config) {

        // Holds the config's own map, so later changes to that map are seen here.
        loaderMap = config.getLoaderMap();

        for (Map.Entry<LoaderType, ImageLoader> set : loaderMap.entrySet()) {
            if (set.getValue() != null) {
                set.getValue().init(context, config);
            }
            if (defaultLoader == null) {
                // The default becomes the first key in HashMap iteration order, which need not be
                // insertion order; with the single-pair builder it is simply that type.
                defaultLoader = set.getKey();
            }
        }
    }


    private ImageLoader getLoader(LoaderType loaderType) {
        return loaderMap.get(loaderType);
    }

}
