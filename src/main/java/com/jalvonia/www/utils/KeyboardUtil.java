package com.jalvonia.www.utils;

import android.app.Activity;

/** Keyboard and system-bar sizes. */
public class KeyboardUtil {

    /** Height in px of the navigation bar, 0 when the device has none. */
    public static int getNavigationBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
