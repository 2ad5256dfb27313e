/*
 * Opens the simple page titled "开通新钱包" with empty text.
 */
package com.jalvonia.www.ui.mine.act;

import android.content.Context;

import com.jalvonia.www.ui.common.act.SimpleWebAct;

public class CreateWalletAct extends SimpleWebAct {

    public static void actionStart(Context context) {
        start(context, CreateWalletAct.class, "开通新钱包", null, "");
    }
}
