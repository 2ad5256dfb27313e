/*
 * Writes single values into a named private preferences file, choosing the typed put method from
 * the value's runtime type.
 */
package com.jalvonia.core.common.tools.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名存取的 SharedPreferences
 */
public class SharedPreferencesTool {
    private final SharedPreferences sp;

    public SharedPreferencesTool(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void setParam(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, including Double and null, is stored as its String.valueOf text, so
            // null is saved as "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply commits asynchronously and reports no failure.
        editor.apply();
    }
}
