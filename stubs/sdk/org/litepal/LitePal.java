// Stand-in for LitePal: the app only initialises it (no model is stored through it).
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static Context getContext() {
        return context;
    }
}
