package com.jalvonia.www.ui.mine.act;

import android.content.Context;

import com.jalvonia.www.bean.MineInfoBean;
import com.jalvonia.www.ui.common.act.SimpleWebAct;

public class AccountSettingAct extends SimpleWebAct {

    public static void actionStart(Context context, MineInfoBean bean) {
        start(context, AccountSettingAct.class, "账号设置", null, MineInfoAct.profileText(bean));
    }
}
