/*
 * Each call builds a new Gson that writes null fields and leaves HTML characters unescaped.
 */
package com.calrodex.library.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 项目统一使用的 Gson
 */
public class MGson {

    public static Gson newGson() {
        return new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    }
}
