/*
 * AlertDialog with an explanation and a number-only EditText built in code. Cancel closes it and
 * calls onCancel; confirm calls onConfirm only for a code made of digits.
 */
package com.jalvonia.www.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 输入短信验证码（带提示语）
 */
public class InputCodeWithTipsDialog {

    private final Dialog dialog;

    public InputCodeWithTipsDialog(Context context, final OnInputCodeListener listener) {
        final EditText editCode = new EditText(context);
        editCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        editCode.setHint("请输入验证码");
        // The positive button gets a null listener here, so AlertDialog's automatic dismiss is not
        // used. The real click handler is attached on show, when getButton can return the button.
        dialog = new AlertDialog.Builder(context)
                .setTitle("短信验证")
                .setMessage("为了您的资金安全，验证码已发送到您绑定的手机")
                .setView(editCode)
                .setNegativeButton("取消", (d, which) -> listener.onCancel())
                .setPositiveButton("确定", null)
                .create();
        // 只把数字验证码交给 onConfirm，否则提示并留在对话框
        dialog.setOnShowListener(d -> ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String code = editCode.getText().toString().trim();
            // Accepts 1 to 9 digits. For example, "123456" passes, while "" or "12a" shows the
            // toast and the dialog stays open.
            if (!code.matches("\\d{1,9}")) {
                Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            d.dismiss();
            listener.onConfirm(code);
        }));
    }

    public Dialog getDialog() {
        return dialog;
    }

    public interface OnInputCodeListener {
        void onCancel();

        void onConfirm(String code);
    }
}
