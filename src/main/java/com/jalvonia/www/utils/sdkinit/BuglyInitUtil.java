// Stand-in for the Bugly crash-report start-up: the SDK is not part of this build (AppCrashHandler logs crashes), so init only logs.
package com.jalvonia.www.utils.sdkinit;

import android.content.Context;
import android.util.Log;

public class BuglyInitUtil {

    public static void init(Context context) {
        Log.i("BuglyInitUtil", "crash-report SDK not linked; nothing to start");
    }
}
