/*
 * Groups wallet, transfer and user endpoints into three inner tool classes. Each method names a
 * path and passes its arguments as alternating key/value pairs to the shared post helper. That
 * helper builds a map and hands it, with the outer instance's context, to BaseCloudApi.post.
 * Results reach the given SimpleErrorResultListener on the main thread. Because the tools are
 * inner classes, each is bound to the HttpCenter that created it and uses that instance's context.
 */
package com.jalvonia.www.http;

import android.content.Context;

import com.jalvonia.core.common.http.okhttp.SimpleErrorResultListener;
import com.jalvonia.www.http.api.BaseCloudApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 钱包、转账、用户的接口工具。
 */
public class HttpCenter {

    private final Context context;

    private HttpCenter(Context context) {
        this.context = context;
    }

    /**
     * Builds a new instance on every call, with nothing cached, so each caller's own context is
     * the one used for its requests.
     */
    public static HttpCenter getInstance(Context context) {
        return new HttpCenter(context);
    }

    public WalletHttpTool getWalletHttpTool() {
        return new WalletHttpTool();
    }

    public TransferHttpTool getTransferHttpTool() {
        return new TransferHttpTool();
    }

    public UserHttpTool getUserHttpTool() {
        return new UserHttpTool();
    }

    /**
     * keyValues must alternate a String key and its value. An odd count throws
     * ArrayIndexOutOfBoundsException at the last key, and a non-String key throws
     * ClassCastException. A duplicate key keeps the later value. A sessionId passed as null still
     * puts the key in the map, so BaseCloudApi then sends neither it nor the stored token. Numbers
     * such as bankId are later turned to text, e.g. 12L becomes "12".
     */
    private void post(String path, SimpleErrorResultListener l, Object... keyValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        BaseCloudApi.post(context, path, params, l);
    }

    /** 银行卡短信充值（旧钱包） */
    public class WalletHttpTool {

        /** 下单并发短信验证码，data = 订单号 */
        public void getHuiJuCode(String sessionId, long bankId, String money, SimpleErrorResultListener l) {
            // money travels as the caller's string unchanged; no formatting or range check happens
            // here.
            post("wallet/getHuiJuCode", l, "sessionId", sessionId, "bankId", bankId, "money", money);
        }

        public void normalSmsPay(String sessionId, String payType, String bankChannel, long bankId, String money, SimpleErrorResultListener l) {
            post("wallet/normalSmsPay", l, "sessionId", sessionId, "payType", payType, "bankChannel", bankChannel,
                    "bankId", bankId, "money", money);
        }

        /** 用短信验证码确认订单 */
        public void pushHuiJuCode(String sessionId, String msgCode, String orderId, String bankChannel, SimpleErrorResultListener l) {
            post("wallet/pushHuiJuCode", l, "sessionId", sessionId, "msgCode", msgCode, "orderId", orderId, "bankChannel", bankChannel);
        }

        /**
         * Takes the same parameters as pushHuiJuCode and differs from it only in the path posted
         * to.
         */
        public void pushHufuCode(String sessionId, String msgCode, String orderId, String bankChannel, SimpleErrorResultListener l) {
            post("wallet/pushHufuCode", l, "sessionId", sessionId, "msgCode", msgCode, "orderId", orderId, "bankChannel", bankChannel);
        }
    }

    /** 扫码转账 */
    public class TransferHttpTool {

        /** 收款码对应的用户，data = SelectFriendListBean */
        public void httpQRCodeTransferInfo(String sessionId, String code, SimpleErrorResultListener l) {
            post("transfer/qrCodeTransferInfo", l, "sessionId", sessionId, "code", code);
        }

        /**
         * password and androidId go out as ordinary form fields next to the transfer details.
         */
        public void httpQRCodeTransfer(String androidId, String sessionId, String code, String money, String remark, String password, SimpleErrorResultListener l) {
            post("transfer/qrCodeTransfer", l, "androidId", androidId, "sessionId", sessionId, "code", code,
                    "money", money, "remark", remark, "password", password);
        }
    }

    public class UserHttpTool {

        /** PC 端登录验证码，data = 验证码 */
        public void httpUserPCLoginCode(String androidId, int versionCode, String processName, String appName, String deviceModel, String platform, SimpleErrorResultListener l) {
            // versionCode is sent as its decimal text.
            post("user/pcLoginCode", l, "androidId", androidId, "versionCode", versionCode, "processName", processName,
                    "appName", appName, "deviceModel", deviceModel, "platform", platform);
        }
    }
}
