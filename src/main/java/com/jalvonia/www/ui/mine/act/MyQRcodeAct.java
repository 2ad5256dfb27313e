package com.jalvonia.www.ui.mine.act;

import android.content.Context;

import com.jalvonia.www.ui.common.act.SimpleWebAct;

public class MyQRcodeAct extends SimpleWebAct {

    public static void actionStart(Context context, int type) {
        start(context, MyQRcodeAct.class, "我的二维码", null, "");
    }
}
