/*
 * Opens the withdrawal-record page on the shared SimpleWebAct screen, titled 提现记录, with no url.
 */
package com.jalvonia.www.ui.mine.act;

import android.content.Context;

import com.jalvonia.www.ui.common.act.SimpleWebAct;

public class NewWalletWithdrawalsRecordAct extends SimpleWebAct {

    public static void actionStart(Context context) {
        start(context, NewWalletWithdrawalsRecordAct.class, "提现记录", null, "");
    }
}
