package com.jalvonia.www.ui.mine.act;

import android.content.Context;

import com.jalvonia.www.bean.BankCardBean;
import com.jalvonia.www.ui.common.act.SimpleWebAct;

/** 添加银行卡（最简形式：显示实名状态和持卡人） */
public class AddBankCardNumAct extends SimpleWebAct {

    /** authState 1：已实名，bean 带真实姓名 */
    public static void actionStart(Context context, int authState, BankCardBean bean) {
        start(context, AddBankCardNumAct.class, "添加银行卡", null, authState == 1
                ? "已实名认证\n持卡人：" + bean.getRealName() : "未实名认证");
    }
}
