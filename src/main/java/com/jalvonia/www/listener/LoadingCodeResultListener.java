/*
 * Because the dialog opens in the constructor, an instance should be created only when a request
 * is about to be sent. onFinish is the only place the dialog is dismissed, and BaseCloudApi skips
 * onFinish when the calling Activity is already destroyed.
 */
package com.jalvonia.www.listener;

import android.content.Context;

import com.jalvonia.core.common.http.okhttp.SimpleErrorResultListener;
import com.jalvonia.core.common.widget.dialog.LoadingDialog;

/**
 * 请求期间显示加载框的 SimpleErrorResultListener：创建时显示，回包到达时（normal/error 之前）关闭。
 */
public class LoadingCodeResultListener extends SimpleErrorResultListener {

    private final LoadingDialog loadingDialog;

    public LoadingCodeResultListener(Context context) {
        super(context);
        loadingDialog = new LoadingDialog(context, "", "loading");
        loadingDialog.showDialogOutSildeNoClose();
    }

    @Override
    public void onFinish() {
        loadingDialog.dismiss();
    }
}
