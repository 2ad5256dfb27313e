package com.jalvonia.www.ui.mine.act;

import android.content.Context;
import android.text.TextUtils;

import com.jalvonia.www.ui.common.act.SimpleWebAct;

/** 绑定支付宝（最简形式：显示传入的账号和姓名） */
public class AddAlipayAct extends SimpleWebAct {

    public static void actionStart(Context context, String aliNo, String aliName) {
        start(context, AddAlipayAct.class, "绑定支付宝", null, TextUtils.isEmpty(aliNo) ? "未绑定支付宝账号"
                : "支付宝账号：" + aliNo + "\n姓名：" + aliName);
    }
}
