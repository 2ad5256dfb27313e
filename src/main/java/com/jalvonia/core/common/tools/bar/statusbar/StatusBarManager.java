/*
 * Sets the status bar background from a color resource and picks light or dark status bar icons.
 */
package com.jalvonia.core.common.tools.bar.statusbar;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * 状态栏颜色与文字颜色
 */
public class StatusBarManager {

    /**
     * Holds no state; each call returns a fresh instance.
     */
    public static StatusBarManager newInstance() {
        return new StatusBarManager();
    }

    /**
     * @param whiteFont true 白色状态栏文字（深色背景），false 深色文字
     * @param colorRes  状态栏背景色
     */
    public void initStatusBar(AppCompatActivity activity, boolean whiteFont, int colorRes) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        // The light-status-bar flag exists from API 23, so on older versions only the background
        // color changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the LIGHT_STATUS_BAR bit is toggled, so other flags already set, such as the
            // layout flags from StatusBarCompat, are kept. That bit means dark icons, so whiteFont
            // clears it.
            decor.setSystemUiVisibility(whiteFont ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
