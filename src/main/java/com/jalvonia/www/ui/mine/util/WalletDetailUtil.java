/*
 * Calls the wallet endpoints: recharge channels, placing a recharge, binding a payout account, and
 * reading the old or new balance. Most methods post a parameter map and pass the callback straight
 * through. httpRecharge wraps the callback to reshape the response by payType, and both balance
 * calls ask BaseCloudApi to parse into BalanceInfoBean.
 */
package com.jalvonia.www.ui.mine.util;

import android.content.Context;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.www.bean.BalanceInfoBean;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.utils.xp.XPBaseUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** 钱包：充值渠道、充值下单、绑定支付宝、余额（旧钱包 / 新钱包） */
public class WalletDetailUtil extends XPBaseUtil {

    public WalletDetailUtil(Context context) {
        super(context);
    }

    /** success(回包)，data = 渠道数组：0 支付宝、1 微信、2 银行卡、3 第四渠道 */
    public void httpRechargeChannel(RequestCallBack callBack) {
        // The raw response is passed on, so the caller reads the channel array from data itself.
        BaseCloudApi.post(getContext(), "wallet/rechargeChannel", new HashMap<>(), callBack);
    }

    /** payType 1 微信：success(JSONObject 支付参数)；2 支付宝：success(String 订单串)；error(回包) */
    public void httpRecharge(final int payType, String money, final RequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("payType", payType);
        params.put("money", money);
        BaseCloudApi.post(getContext(), "wallet/recharge", params, new RequestCallBack<JSONObject>() {
            @Override
            public void success(JSONObject obj) {
                // payType sets the shape passed on: 1 yields data as a JSONObject, and any other
                // value yields data as a string. For example, payType 2 with data "abc" calls
                // success("abc"). A missing data object with payType 1 gives success(null).
                callBack.success(payType == 1 ? obj.optJSONObject("data") : obj.optString("data"));
            }

            @Override
            public void error(Object o) {
                // Errors pass through unchanged; only success is reshaped.
                callBack.error(o);
            }
        });
    }

    /** 绑定充值用的支付宝账号，success(回包)；失败提示服务器的 desc */
    public void httpBindAlipay(String aliNo, String aliName, final RequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("aliNo", aliNo);
        params.put("aliName", aliName);
        // Both values are sent as given, with no client-side check.
        BaseCloudApi.postShowingDesc(getContext(), "wallet/bindAlipay", params, callBack);
    }

    public void httpWallet(RequestCallBack callBack) {
        // Passing BalanceInfoBean.class makes success receive a parsed bean, which MyWalletAct
        // casts directly.
        BaseCloudApi.post(getContext(), "wallet/balance", new HashMap<>(), BalanceInfoBean.class, callBack);
    }

    public void httpNewWallet(RequestCallBack callBack) {
        // Same as httpWallet but against the new-wallet endpoint, so both balances share
        // BalanceInfoBean.
        BaseCloudApi.post(getContext(), "wallet/newBalance", new HashMap<>(), BalanceInfoBean.class, callBack);
    }
}
