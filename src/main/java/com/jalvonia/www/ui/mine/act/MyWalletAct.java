package com.jalvonia.www.ui.mine.act;

import android.content.Context;

import com.jalvonia.www.ui.common.act.SimpleWebAct;

public class MyWalletAct extends SimpleWebAct {

    public static void actionStart(Context context) {
        start(context, MyWalletAct.class, "我的钱包", null, "");
    }
}
