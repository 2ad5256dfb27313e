/*
 * Opens the simple page titled "我的新钱包" with empty text.
 */
package com.jalvonia.www.ui.mine.act;

import android.content.Context;

import com.jalvonia.www.ui.common.act.SimpleWebAct;

public class MyNewWalletAct extends SimpleWebAct {

    public static void actionStart(Context context) {
        start(context, MyNewWalletAct.class, "我的新钱包", null, "");
    }
}
