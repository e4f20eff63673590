/*
 * A process-wide instance that holds the app's cache directory and hands out paths of
 * sub-directories under it, creating them on demand.
 */
package com.calrodex.library.util.operate_to_sd_card;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存目录
 */
public class SHCacheFileUtils {

    private static SHCacheFileUtils instance;
    private final File root;

    private SHCacheFileUtils(Context context) {
        File external = context.getExternalCacheDir();
        // Falls back to the internal cache when getExternalCacheDir returns null, as it does when
        // external storage is unavailable.
        root = external != null ? external : context.getCacheDir();
    }

    public static SHCacheFileUtils getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the instance holds no Activity.
            instance = new SHCacheFileUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 缓存目录下的子目录路径，目录不存在时创建
     */
    public String resolvePath(String child) {
        File dir = new File(root, child);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
