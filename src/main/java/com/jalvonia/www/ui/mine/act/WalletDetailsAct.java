/*
 * Opens the wallet log on the shared web screen, choosing its title and wallet label from the
 * arguments.
 */
package com.jalvonia.www.ui.mine.act;

import android.content.Context;

import com.jalvonia.www.m_enum.AccountWalletLogTypeQueryEnum;
import com.jalvonia.www.ui.common.act.SimpleWebAct;

/** 钱包明细（最简形式：按类型显示标题和钱包） */
public class WalletDetailsAct extends SimpleWebAct {

    /**
     * A type equal to the RECHARGE value gives 充值记录, and any other type gives 钱包明细. isNewWallet
     * selects 新钱包 or 钱包.
     */
    public static void actionStart(Context context, int type, boolean isNewWallet) {
        start(context, WalletDetailsAct.class, type == AccountWalletLogTypeQueryEnum.RECHARGE.getValue() ? "充值记录" : "钱包明细",
                null, isNewWallet ? "新钱包" : "钱包");
    }
}
