/*
 * Process-wide singleton around a private preferences file that holds one first-launch flag.
 */
package com.jalvonia.api.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 首次启动标记：save(false) 之前 isFirst() 一直为 true
 */
public class SharedAccount {
    private static SharedAccount instance;
    private final SharedPreferences sp;

    private SharedAccount(Context context) {
        // Only the first getInstance call builds the instance, so the Context passed on later
        // calls is ignored.
        sp = context.getApplicationContext().getSharedPreferences("shared_account", Context.MODE_PRIVATE);
    }

    public static synchronized SharedAccount getInstance(Context context) {
        if (instance == null) {
            instance = new SharedAccount(context);
        }
        return instance;
    }

    public boolean isFirst() {
        return sp.getBoolean("isFirst", true);
    }

    public void save(boolean isFirst) {
        // apply writes to disk asynchronously, but isFirst sees the new value at once.
        sp.edit().putBoolean("isFirst", isFirst).apply();
    }
}
