/*
 * Opens the simple page titled "转账结果" with a three-line text built from the payee name and amount.
 * Money is inserted as given after "¥", so "12.50" shows as "金额：¥12.50".
 */
package com.jalvonia.www.ui.message.act;

import android.content.Context;

import com.jalvonia.www.ui.common.act.SimpleWebAct;

/**
 * 转账结果
 */
public class PayResultTransferAct extends SimpleWebAct {

    public static void actionStart(Context context, int type, String name, String money) {
        start(context, PayResultTransferAct.class, "转账结果", null, "转账成功\n收款人：" + name + "\n金额：¥" + money);
    }
}
