package com.calrodex.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * category names a private SharedPreferences file. With a null context setters do nothing and
 * getters return false, null or 0 instead of defaultValue.
 */
public class PrefsHelper {
    /**
     * 保存值
     * @param category category
     * @param key key
     * @param value value
     * @param context context
     */
    public void putBoolean(String category, String key, boolean value, Context context) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(category, Context.MODE_PRIVATE);
            // apply writes to disk asynchronously; the in-memory value updates at once.
            settings.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * 获取值
     * @param category category
     * @param key key
     * @param defaultValue defaultValue
     * @param context context
     * @return boolean
     */
    public boolean getBoolean(String category, String key, boolean defaultValue, Context context) {
        // Returned as is when context is null, ignoring defaultValue.
        boolean resValue = false;
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(category, Context.MODE_PRIVATE);
            resValue = settings.getBoolean(key, defaultValue);
        }

        return resValue;
    }

    /**
     * 保存值
     * @param category category
     * @param key key
     * @param value value
     * @param context context
     */
    public void putString(String category, String key, String value, Context context) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(category, Context.MODE_PRIVATE);
            // commit blocks until written and reports success; the result is only logged.
            boolean result = settings.edit().putString(key, value).commit();
            Log.i("MainActivity", "result == " + result);
        }
    }

    /**
     * 获取值
     * @param category category
     * @param key key
     * @param defaultValue defaultValue
     * @param context context
     * @return String
     */
    public String getString(String category, String key, String defaultValue, Context context) {
        // Stays null when context is null.
        String resValue = null;
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(category, Context.MODE_PRIVATE);
            resValue = settings.getString(key, defaultValue);
        }

        return resValue;
    }

    /**
     * 保存值
     * @param category category
     * @param key key
     * @param value value
     * @param context context
     */
    public void putInt(String category, String key, int value, Context context) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(category, Context.MODE_PRIVATE);
            settings.edit().putInt(key, value).apply();
        }
    }

    /**
     * 获取值
     * @param category category
     * @param key key
     * @param defaultValue defaultValue
     * @param context context
     * @return int
     */
    public int getInt(String category, String key, int defaultValue, Context context) {
        // Stays 0 when context is null, ignoring defaultValue.
        int resValue = 0;
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(category, Context.MODE_PRIVATE);
            resValue = settings.getInt(key, defaultValue);
        }

        return resValue;
    }

    /**
     * 删除单个值
     */
    public void removeValue(String category, String key, Context context) {
        // commit writes synchronously.
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(category, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.remove(key);
            editor.commit();
        }
    }
}
