package com.jalvonia.www.utils.xp;

import android.app.Activity;
import android.content.Context;

/** Base of the screens' helper classes: holds the screen's context. */
public class XPBaseUtil {

    private final Context context;

    public XPBaseUtil(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The screen when the util was made with one, else null. */
    public Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }
}
