package com.torvotra.gwt3.networkService.error;

import com.google.gson.Gson;
import com.calrodex.library.gson.MGson;

public class JsonUtil {

    /**
     * 返回一个 gson  全局静态单例 gson ,节约内存
     */
    private static Gson create() {
        return JsonUtil.GsonHolder.gson;
    }

    /**
     * Holder class: the Gson is built on first use. Class initialization makes that thread-safe
     * without locking.
     */
    private static class GsonHolder {
        private static Gson gson = MGson.newGson();
    }

    /**
     * 将 json 字符串 转 对象
     *
     * @param json     json
     * @param classOfT 泛型类
     * @param <T>      泛型
     * @return bean bean
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return create().fromJson(json, classOfT);
    }

    /**
     * 将 对象 转 json
     *
     * @param object object
     * @return json json
     */
    public static String toJson(Object object) {
        return create().toJson(object);
    }

    /**
     * 返回 这个工具类的全局 gson
     *
     * @return Gson gson
     */

    public static Gson getGson() {
        return create();
    }
}
