/*
 * Opens the simple page titled "支付结果" with a one-line text chosen from the state code. Only 0
 * gives "支付成功"; any other value, for example 2, gives "支付失败".
 */
package com.jalvonia.www.ui.message.act;

import android.content.Context;

import com.jalvonia.www.ui.common.act.SimpleWebAct;

/** 支付结果（最简形式）：state 0 成功，1 失败 */
public class PayResultAct extends SimpleWebAct {

    public static void actionStart(Context context, int state) {
        start(context, PayResultAct.class, "支付结果", null, state == 0 ? "支付成功" : "支付失败");
    }
}
