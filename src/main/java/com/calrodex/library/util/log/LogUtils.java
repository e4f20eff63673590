/*
 * Thin wrappers over android.util.Log that turn a null message into the text "null". logFull and
 * json split long text into pieces of at most MAX_LENGTH characters, so logcat does not cut them
 * off.
 */
package com.calrodex.library.util.log;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    /**
     * logcat 单条日志的长度上限
     */
    private static final int MAX_LENGTH = 3000;

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void json(String tag, String json) {
        logFull(tag, json);
    }

    /**
     * 超长日志分段输出
     */
    public static void logFull(String tag, String msg) {
        String text = String.valueOf(msg);
        // A 7000-character message logs as three lines of 3000, 3000 and 1000 characters; an empty
        // message logs nothing.
        for (int start = 0; start < text.length(); start += MAX_LENGTH) {
            Log.i(tag, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
        }
    }
}
