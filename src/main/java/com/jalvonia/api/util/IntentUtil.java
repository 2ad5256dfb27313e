/*
 * Starts activities from any Context. The overloads all funnel into the four-argument form, which
 * attaches the optional extras and class loader, and start adds the new-task flag when needed.
 */
package com.jalvonia.api.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class IntentUtil {

    public static void intentToActivity(Context context, Class<?> cls) {
        intentToActivity(context, cls, null, null);
    }

    public static void intentToActivity(Context context, Class<?> cls, Bundle bundle) {
        intentToActivity(context, cls, bundle, null);
    }

    public static void intentToActivity(Context context, Class<?> cls, Bundle bundle, ClassLoader classLoader) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The class loader is set only when one is given; otherwise the intent's default is used
        // to unpack Parcelable extras.
        if (classLoader != null) {
            intent.setExtrasClassLoader(classLoader);
        }
        start(context, intent);
    }

    /**
     * 回到桌面，应用留在后台
     */
    public static void intentToDesktop(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as the Application, requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
