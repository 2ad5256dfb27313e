/*
 * Opens the red-packet detail screen under its own class. Both entry points hand the order number
 * and wallet flag to the parent's start, and loading and display are inherited from
 * CheckPrivateRedEnvelopeAct.
 */
package com.jalvonia.www.ui.radPacket;

import android.content.Context;

/**
 * 群红包详情（同单聊红包详情，内容来自服务器的红包预读）
 */
public class CheckGroupRedEnvelopeAct extends CheckPrivateRedEnvelopeAct {

    public static void actionStart(Context context, String redOrderNo, boolean isNewWallet) {
        start(context, CheckGroupRedEnvelopeAct.class, redOrderNo, isNewWallet);
    }

    public static void actionStart(Context context, String redOrderNo, String json, Long surplusTimestamp, boolean isNewWallet) {
        start(context, CheckGroupRedEnvelopeAct.class, redOrderNo, isNewWallet);
    }
}
