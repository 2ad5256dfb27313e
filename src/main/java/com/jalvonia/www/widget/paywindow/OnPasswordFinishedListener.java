/*
 * Callback that receives the typed payment password once it reaches six characters.
 */
package com.jalvonia.www.widget.paywindow;

/**
 * 支付密码输入满 6 位
 */
public interface OnPasswordFinishedListener {
    void onFinish(String password);
}
