/*
 * Carries the loader map and cache size that ImageLoaderManager.init reads. Instances come only
 * from ConfigBuilder, which starts the map with one type-loader pair and lets callers change the
 * cache size.
 */
package com.calrodex.library.imageloader;

import java.util.HashMap;

/**
* 功能：图片加载配置
*/
public class ImageLoaderConfig {
    /**
     * 缓存大小
     */
    private long cacheSize = 0;

    /**
     * loader类型 ，key：自己配置，V：ImageLoader接口（每个类型可以通过配置choose某个加载库实现）
     */
    private HashMap<LoaderType, ImageLoader> loaderMap;


    private ImageLoaderConfig(ConfigBuilder builder) {
        // The builder's map is taken by reference, not copied.
        loaderMap = builder.loaderMap;
        cacheSize = builder.cacheSize;
    }

    /**
     * 应用的图片缓存，未设置时为40M
     * @return 缓存大小
     */
    public long getCacheSize() {
        // Zero or negative falls back to 1024 * 1024 * 40 = 41,943,040 bytes.
        return cacheSize > 0 ? cacheSize : 1024 * 1024 * 40;
    }

    public HashMap<LoaderType, ImageLoader> getLoaderMap() {
        return loaderMap;
    }


    public static class ConfigBuilder {
        /**
         * loader类型
         */
        private HashMap<LoaderType, ImageLoader> loaderMap;

        public ConfigBuilder(LoaderType loaderType, ImageLoader loader) {
            this.loaderMap = new HashMap<>();
            loaderMap.put(loaderType, loader);
        }

        /**
         * 应用的图片缓存
         */
        private long cacheSize = 1024 * 1024 * 40;

        public ConfigBuilder setCacheSize(Long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }

    }
}
