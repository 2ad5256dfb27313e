// Billing stand-in: the Alipay and WeChat pay SDKs are not served, so every payment answers unpaid
// (MessageEvent.PAY_FAIL, as the SDKs' result does when nothing was paid).
package com.jalvonia.www.utils;

import android.content.Context;

import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.utils.xp.XPBaseUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/** 微信 / 支付宝支付，结果以 PAY_SUCCESS / PAY_FAIL 事件发出 */
public class PayUtil extends XPBaseUtil {

    public PayUtil(Context context) {
        super(context);
    }

    /** order: 服务器给的微信支付参数 */
    public void startWXPay(JSONObject order) {
        unpaid();
    }

    /** body: 服务器给的支付宝订单串 */
    public void startAlipayPay(String body, String money) {
        unpaid();
    }

    private void unpaid() {
        EventBus.getDefault().post(new MessageEvent(MessageEvent.PAY_FAIL));
    }
}
