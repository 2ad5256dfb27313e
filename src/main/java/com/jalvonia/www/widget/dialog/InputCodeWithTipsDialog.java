package com.jalvonia.www.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

/**
 * 输入短信验证码（带提示语）
 */
public class InputCodeWithTipsDialog {

    private final Dialog dialog;

    public InputCodeWithTipsDialog(Context context, final OnInputCodeListener listener) {
        final EditText editCode = new EditText(context);
        editCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        editCode.setHint("请输入验证码");
        dialog = new AlertDialog.Builder(context)
                .setTitle("短信验证")
                .setMessage("为了您的资金安全，验证码已发送到您绑定的手机")
                .setView(editCode)
                .setNegativeButton("取消", (d, which) -> listener.onCancel())
                .setPositiveButton("确定", (d, which) -> listener.onConfirm(editCode.getText().toString().trim()))
                .create();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public interface OnInputCodeListener {
        void onCancel();

        void onConfirm(String code);
    }
}
