/*
 * Shows a message as a short toast from any context in one static call.
 */
package com.jalvonia.core.common.widget.toast;

import android.content.Context;
import android.widget.Toast;

public class MyToast {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
