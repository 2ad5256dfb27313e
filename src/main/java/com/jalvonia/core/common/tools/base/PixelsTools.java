/*
 * Returns the current display width in pixels, which changes with orientation.
 */
package com.jalvonia.core.common.tools.base;

import android.content.Context;

public class PixelsTools {

    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
