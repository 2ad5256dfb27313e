/*
 * Static lookups of device and app facts from Settings, PackageManager, ActivityManager and Build.
 */
package com.jalvonia.core.common.tools.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

/**
 * 设备与应用信息
 */
public class SystemUtil {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returning 0 here means ApkInstallUtil would treat any numbered .apk as newer.
            return 0;
        }
    }

    public static String getCurProcessName(Context context) {
        // API 28 and up reports the process name directly. Older versions search the running
        // processes for this pid and fall back to the package name, the default process name, when
        // none matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String deviceModel() {
        return Build.MODEL;
    }

    public static String platformString() {
        // Example: a release of "13" gives "Android 13".
        return "Android " + Build.VERSION.RELEASE;
    }
}
