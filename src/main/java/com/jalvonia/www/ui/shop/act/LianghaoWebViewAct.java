/*
 * Opens the shop web screen under its own class with the title 靓号商城 and no url.
 */
package com.jalvonia.www.ui.shop.act;

import android.content.Context;

/** 靓号商城 */
public class LianghaoWebViewAct extends ShopWebViewAct {

    public static void actionStart(Context context) {
        start(context, LianghaoWebViewAct.class, "靓号商城", null, null);
    }
}
