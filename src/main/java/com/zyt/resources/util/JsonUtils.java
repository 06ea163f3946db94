/*
 * Converts objects to and from JSON through one shared Gson instance, with Gson's default field
 * mapping.
 */
package com.zyt.resources.util;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toStr(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Null for null or empty input.
     */
    public static <T> T parseT(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
