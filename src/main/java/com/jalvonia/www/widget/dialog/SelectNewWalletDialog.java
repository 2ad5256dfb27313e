/*
 * Bottom-anchored MyCustomDialog from dialog_select_new_wallet with three options. Each option
 * first dismisses the dialog and then calls the matching listener method with the clicked view.
 * isClickOutSide is set to true, and outside taps call no listener method.
 */
package com.jalvonia.www.widget.dialog;

import android.content.Context;
import android.view.View;

import com.jalvonia.core.common.widget.dialog.MyCustomDialog;
import com.jalvonia.www.R;

/** 选择钱包：onCamera = 新钱包，onPhoto = 旧钱包 */
public class SelectNewWalletDialog {

    private final MyCustomDialog dialog;

    public SelectNewWalletDialog(Context context, OnSelectPhotoClickListener listener) {
        dialog = new MyCustomDialog.Builder(context)
                .view(R.layout.dialog_select_new_wallet)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .isClickOutSide(true)
                .viewOnclick(R.id.tv_new_wallet, v -> {
                    // The dialog is closed before the listener runs, so whatever the listener
                    // opens does not appear under this dialog.
                    dismiss();
                    listener.onCamera(v);
                })
                .viewOnclick(R.id.tv_old_wallet, v -> {
                    dismiss();
                    listener.onPhoto(v);
                })
                .viewOnclick(R.id.tv_cancel, v -> {
                    dismiss();
                    listener.onCancel(v);
                })
                .build();
    }

    public void show() {
        dialog.show();
    }

    private void dismiss() {
        dialog.dismiss();
    }

    public interface OnSelectPhotoClickListener {
        void onCamera(View v);

        void onPhoto(View v);

        void onCancel(View v);
    }
}
