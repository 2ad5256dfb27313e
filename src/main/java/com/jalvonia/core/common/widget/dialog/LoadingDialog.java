/*
 * Progress dialog that shows a message, with a window title only when a non-empty title is given.
 */
package com.jalvonia.core.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.jalvonia.www.R;

/**
 * 加载中对话框：可选标题，转圈和提示文字
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String title, String message) {
        super(context);
        if (TextUtils.isEmpty(title)) {
            // The no-title request must come before setContentView, so the title branch runs
            // first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            setTitle(title);
        }
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.tv_loading_message)).setText(message);
    }

    /**
     * 显示，点外面不关闭
     */
    public void showDialogOutSildeNoClose() {
        // Outside touches are ignored, but the back key can still cancel, since the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false);
        show();
    }
}
