/*
 * Focusable, full-width PopupWindow inflated from pop_pay_window. Callers fill the tip, amount,
 * unit and type through the chained setters and then show it. A TextWatcher on the password field
 * calls the listener whenever the text becomes exactly six characters long. The close button only
 * dismisses the window.
 */
package com.jalvonia.www.widget.paywindow;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvonia.www.R;

/**
 * 支付密码窗口：显示付款说明、金额和类型，输入满 6 位密码时回调 OnPasswordFinishedListener
 */
public class PayWindow extends PopupWindow {

    private final TextView tvTip;
    private final TextView tvMoney;
    private final TextView tvType;
    private OnPasswordFinishedListener listener;

    public PayWindow(Activity activity) {
        // The final true makes the popup focusable, so the password EditText can take keyboard
        // input.
        super(activity.getLayoutInflater().inflate(R.layout.pop_pay_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        tvTip = view.findViewById(R.id.tv_tip);
        tvMoney = view.findViewById(R.id.tv_money);
        tvType = view.findViewById(R.id.tv_type);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        ((EditText) view.findViewById(R.id.et_password)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on each edit that leaves exactly six characters. Deleting one of six
                // characters and retyping it calls onFinish again, because the field is not
                // cleared here.
                if (s.length() == 6 && listener != null) {
                    listener.onFinish(s.toString());
                }
            }
        });
    }

    public void setOnPasswordFinishedListener(OnPasswordFinishedListener listener) {
        this.listener = listener;
    }

    public PayWindow setTip(String tip) {
        tvTip.setText(tip);
        return this;
    }

    public PayWindow setMoney(String money) {
        tvMoney.setText(money);
        return this;
    }

    /** 金额单位，如“元” */
    public PayWindow setName(String name) {
        // Appends to the amount text, so it must follow setMoney: setMoney("12.00").setName("元")
        // shows 12.00元, while the reverse order overwrites the unit.
        tvMoney.append(name);
        return this;
    }

    public PayWindow setType(String type) {
        tvType.setText(type);
        return this;
    }
}
