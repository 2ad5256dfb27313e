/*
 * Plain dialog built from the dialog_input_code layout, with a code field and cancel and confirm
 * buttons. Each button dismisses the dialog before calling the listener. Confirm passes the
 * trimmed text, which may be empty. The caller shows the dialog through getDialog.
 */
package com.jalvonia.www.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;

import com.jalvonia.www.R;

/** 输入短信验证码 */
public class InputCodeDialog {
    private final Dialog dialog;

    public InputCodeDialog(Context context, final OnInputCodeListener listener) {
        dialog = new Dialog(context);
        // The title feature has to be removed before setContentView, as the Dialog API requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_input_code);
        final EditText etCode = dialog.findViewById(R.id.et_code);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onCancel();
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onConfirm(etCode.getText().toString().trim());
        });
    }

    public Dialog getDialog() {
        return dialog;
    }

    public interface OnInputCodeListener {
        void onCancel();

        void onConfirm(String code);
    }
}
