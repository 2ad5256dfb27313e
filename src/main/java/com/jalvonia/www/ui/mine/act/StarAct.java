/*
 * Opens the favourites page, titled 我的收藏, on the shared SimpleWebAct screen with no url.
 */
package com.jalvonia.www.ui.mine.act;

import android.content.Context;

import com.jalvonia.www.ui.common.act.SimpleWebAct;

public class StarAct extends SimpleWebAct {

    public static void actionStart(Context context, int type) {
        start(context, StarAct.class, "我的收藏", null, "");
    }
}
