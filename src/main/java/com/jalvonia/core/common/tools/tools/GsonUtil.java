/*
 * Converts a JSONObject to a bean through its JSON string using one shared Gson; bean fields
 * missing from the JSON keep their defaults.
 */
package com.jalvonia.core.common.tools.tools;

import com.google.gson.Gson;

import org.json.JSONObject;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * JSONObject → 实体；json 为 null 时返回 null
     */
    public static <T> T gsonToBean(JSONObject json, Class<T> cls) {
        return json == null ? null : GSON.fromJson(json.toString(), cls);
    }
}
