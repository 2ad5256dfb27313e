// Stand-in for LitePal: the app only initialises it (no model is stored through it), so there is nothing to do.
package org.litepal;

import android.content.Context;

public class LitePal {
    public static void initialize(Context appContext) {
    }
}
