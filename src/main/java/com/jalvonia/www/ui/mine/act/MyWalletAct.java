/*
 * Shows the wallet balance and opens the recharge screen. initNetLink asks
 * WalletDetailUtil.httpWallet for the balance and writes it into tv_balance with a ￥ prefix. The
 * recharge button reads the cached profile from MyRongIMUtil and passes its account number and
 * name to ChargeMoneyAct. A PAY_SUCCESS2 event runs initNetLink again, so the shown balance is
 * refreshed after a payment.
 */
package com.jalvonia.www.ui.mine.act;

import android.content.Context;
import android.widget.TextView;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.tools.num.DoubleUtil;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.bean.BalanceInfoBean;
import com.jalvonia.www.bean.MineInfoBean;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.ui.mine.util.WalletDetailUtil;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;

/** 我的钱包：零钱余额；充值带上个人资料里的支付宝账号和姓名 */
public class MyWalletAct extends MyTitleBarActivity {

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, MyWalletAct.class);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "我的钱包");
    }

    @Override
    public void initViewAndUtil() {
        // The profile is read when the button is pressed, not when the view is set up, so the
        // values passed on are those cached at click time.
        findViewById(R.id.btn_recharge).setOnClickListener(v -> {
            MineInfoBean bean = MyRongIMUtil.getInstance(this).getMineInfoBean();
            ChargeMoneyAct.actionStart(this, bean.getAliNo(), bean.getAliName());
        });
    }

    @Override
    public void initNetLink() {
        new WalletDetailUtil(this).httpWallet(new RequestCallBack() {
            // The cast holds because httpWallet asks BaseCloudApi to parse the response into
            // BalanceInfoBean. DoubleUtil formats the amount before the currency sign is
            // prepended.
            @Override
            public void success(Object o) {
                ((TextView) findViewById(R.id.tv_balance)).setText("￥" + DoubleUtil.toFormatString(((BalanceInfoBean) o).getBalance()));
            }
        });
    }

    /** 充值成功后重新读取余额 */
    @Override
    public void onEventCallBack(MessageEvent event) {
        // Any other event id is ignored. A matching one reloads through the same request used for
        // the first load.
        if (event.getId() == MessageEvent.PAY_SUCCESS2) {
            initNetLink();
        }
    }
}
