/*
 * Shows a confirm dialog with the goods number and, when the share button is pressed, hands that
 * text to the system share chooser. Only one dialog is held at a time: showing a new one dismisses
 * the previous one first, and destroy dismisses and forgets the current dialog.
 */
package com.jalvonia.www.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.jalvonia.api.widget.MySpecificDialog;

/** 商品分享窗口：分享交给系统分享面板 */
public class GoodsShareUtil {

    private final Context context;
    private MySpecificDialog dialog;

    public GoodsShareUtil(Context context) {
        this.context = context;
    }

    public void showShareDialog(String goodsId) {
        // Dismissing any earlier dialog first keeps repeated calls from stacking dialogs on
        // screen.
        destroy();
        String text = "商品编号：" + goodsId;
        dialog = new MySpecificDialog.Builder(context)
                .strTitle("分享商品")
                .strMessage(text)
                .strLeft("分享")
                .strRight("取消")
                .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog d) {
                        d.dismiss();
                        // ACTION_SEND with text/plain and EXTRA_TEXT offers the text to any app
                        // that accepts plain text. createChooser shows the picker even when a
                        // default app is set.
                        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
                        context.startActivity(Intent.createChooser(send, "分享商品"));
                    }

                    @Override
                    public void onRightBtnFun(Dialog d) {
                        d.dismiss();
                    }
                }).buildDialog();
        dialog.show();
    }

    public void destroy() {
        // After the first call dialog is null, so further calls do nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
