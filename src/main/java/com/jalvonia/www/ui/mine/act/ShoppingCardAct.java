/*
 * Opens a caller-supplied url in the shared SimpleWebAct screen under the title 优惠券.
 */
package com.jalvonia.www.ui.mine.act;

import android.content.Context;

import com.jalvonia.www.ui.common.act.SimpleWebAct;

public class ShoppingCardAct extends SimpleWebAct {

    public static void actionStart(Context context, String url) {
        start(context, ShoppingCardAct.class, "优惠券", url, null);
    }
}
