// Stand-in for the Umeng analytics start-up: the analytics SDK is not part of this build, so init only logs.
package com.jalvonia.www.utils.sdkinit;

import android.content.Context;
import android.util.Log;

public class UMengInitUtil {

    public static void init(Context context) {
        Log.i("UMengInitUtil", "analytics SDK not linked; nothing to start");
    }
}
