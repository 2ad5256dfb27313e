/*
 * Confirmation AlertDialog for a transfer that shows the payee's nickname, number and amount in
 * its message; either button closes it and calls the matching listener method.
 */
package com.jalvonia.www.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 大额转账确认：提示收款人昵称、号码和金额
 */
public class TransferTipDialog {

    private final AlertDialog dialog;

    public TransferTipDialog(Context context, String nickName, String syNumber, String money, final OnClickListener listener) {
        // An empty message is given to the builder so the dialog has a message area for setMessage
        // to fill after create.
        dialog = new AlertDialog.Builder(context)
                .setTitle("转账确认")
                .setMessage("")
                .setNegativeButton("取消", (d, which) -> listener.onCancel())
                .setPositiveButton("确认转账", (d, which) -> listener.onConfirm())
                .create();
        setMessage(nickName, syNumber, money);
    }

    public void setMessage(String nickName, String syNumber, String money) {
        // Example: nickName "Li", number "1001" and money "500" read 您将向Li（号码：1001）转账500元…;
        // calling setMessage again replaces the text.
        dialog.setMessage("您将向" + nickName + "（号码：" + syNumber + "）转账" + money + "元，请确认对方身份，谨防诈骗");
    }

    public void show() {
        dialog.show();
    }

    public interface OnClickListener {
        void onConfirm();

        void onCancel();
    }
}
