/*
 * Wraps the transfer endpoints of BaseCloudApi, building each request map with the params helper.
 * Most methods hand the server result straight to the caller's callback; the detail calls parse it
 * into TransferDetailBean. sendToOne and the two receipt variants handle the result themselves
 * through SimpleErrorResultListener. On success, sendToOne sends a NIM custom message, and all
 * three finish the current activity.
 */
package com.jalvonia.www.ui.message.util;

import android.content.Context;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.http.okhttp.SimpleErrorResultListener;
import com.jalvonia.core.common.tools.tools.GsonUtil;
import com.jalvonia.www.bean.TransferDetailBean;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.ui.session.extension.TransferAttachment;
import com.jalvonia.www.utils.xp.XPBaseUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 转账接口：单聊转账、二维码转账（零钱）、短信验证、转账详情、收款
 */
public class TransferUtil extends XPBaseUtil {

    public TransferUtil(Context context) {
        super(context);
    }

    /**
     * Builds a map from alternating key, value arguments: params("orderNo", "A1") gives
     * {orderNo=A1}, and params() gives an empty map. An odd argument count throws
     * ArrayIndexOutOfBoundsException at the last key, and a non-String key throws
     * ClassCastException. A repeated key keeps its later value.
     */
    public static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    public void httpNewWalletQRCodeTransfer(String sessionId, String code, String money, String remark, RequestCallBack callBack) {
        BaseCloudApi.post(getContext(), "transfer/newWalletQrCodeTransfer", params("sessionId", sessionId, "code", code, "money", money, "remark", remark), callBack);
    }

    public void newWalletSendToOne(String targetId, String money, String remark, String showName, RequestCallBack callBack) {
        // Only targetId, money and remark go into the request.
        BaseCloudApi.post(getContext(), "transfer/newWalletSendToOne", params("targetId", targetId, "money", money, "remark", remark), callBack);
    }

    /** 短信验证码为 6 位，Integer 会丢掉开头的 0，这里补回 */
    public void httpTransferAuthPhone(Integer code, RequestCallBack callBack) {
        // For example, 12345 is sent as "012345". Locale.US keeps the digits ASCII whatever the
        // device locale is.
        BaseCloudApi.post(getContext(), "transfer/authPhone", params("code", String.format(Locale.US, "%06d", code)), callBack);
    }

    public void httpCheckTransferedPhone(RequestCallBack callBack) {
        BaseCloudApi.post(getContext(), "transfer/checkPhone", params(), callBack);
    }

    public void httpGetSmsCode(String code, String targetId, Double money, RequestCallBack callBack) {
        // money is a Double and goes into the map as is, unlike the String amounts of the other
        // calls.
        BaseCloudApi.post(getContext(), "transfer/smsCode", params("code", code, "targetId", targetId, "money", money), callBack);
    }

    /** 转账成功后发送转账消息并关闭转账界面，失败提示原因 */
    public void sendToOne(String password, final String targetId, String money, String remark, String showName) {
        BaseCloudApi.post(getContext(), "transfer/sendToOne", params("password", password, "targetId", targetId, "money", money, "remark", remark),
                new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int code, JSONObject obj, Object... args) {
                        // The response's "data" object is mapped by Gson onto the attachment, so
                        // its field names must match TransferAttachment.
                        TransferAttachment attachment = GsonUtil.gsonToBean(obj.optJSONObject("data"), TransferAttachment.class);
                        // The transfer shows up in the one-to-one chat with targetId as a custom
                        // message carrying that attachment.
                        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage(targetId, SessionTypeEnum.P2P, attachment), false);
                        // The transfer screen closes only after a successful response. Error
                        // results are left to SimpleErrorResultListener.
                        getActivity().finish();
                    }
                });
    }

    public void httpNewWalletTransferDetail(String orderNo, RequestCallBack callBack) {
        BaseCloudApi.post(getContext(), "transfer/newWalletDetail", params("orderNo", orderNo), TransferDetailBean.class, callBack);
    }

    public void transferDetail(String orderNo, RequestCallBack callBack) {
        BaseCloudApi.post(getContext(), "transfer/detail", params("orderNo", orderNo), TransferDetailBean.class, callBack);
    }

    public void transferNewWalletReceipt(String orderNo) {
        // The two receipt variants differ only in the endpoint path passed to receipt.
        receipt("transfer/newWalletReceipt", orderNo);
    }

    public void transferReceipt(String orderNo) {
        receipt("transfer/receipt", orderNo);
    }

    /** 收款成功后关闭详情界面，失败提示原因 */
    private void receipt(String path, String orderNo) {
        BaseCloudApi.post(getContext(), path, params("orderNo", orderNo), new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int code, JSONObject obj, Object... args) {
                getActivity().finish();
            }
        });
    }
}
