/*
 * Opens the simple page titled "我的相册" with empty text.
 */
package com.jalvonia.www.ui.mine.act;

import android.content.Context;

import com.jalvonia.www.ui.common.act.SimpleWebAct;

public class MyPhotoAct extends SimpleWebAct {

    public static void actionStart(Context context) {
        start(context, MyPhotoAct.class, "我的相册", null, "");
    }
}
