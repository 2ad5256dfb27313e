/*
 * Calls the red-packet endpoints: sending to one user, claiming single and group packets, and
 * reading a packet's details, each with an old-wallet and a new-wallet endpoint. Parameters are
 * built by TransferUtil.params from alternating key and value arguments. Most calls pass the
 * callback straight to BaseCloudApi. sendToOne first posts a custom chat message carrying the
 * returned packet, newWalletRedSendToOne reduces errors to their desc text, and the preread calls
 * parse into RedDetailBean.
 */
package com.jalvonia.www.ui.radPacket.util;

import android.content.Context;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.tools.tools.GsonUtil;
import com.jalvonia.www.bean.RedDetailBean;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.ui.session.extension.RedPacketAttachment;
import com.jalvonia.www.utils.xp.XPBaseUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.json.JSONObject;

import static com.jalvonia.www.ui.message.util.TransferUtil.params;

/**
 * 红包接口：发红包、预读红包、领取单聊/群红包（旧钱包与零钱钱包）
 */
public class RedUtil extends XPBaseUtil {

    public RedUtil(Context context) {
        super(context);
    }

    /** 失败时回调 error(desc) */
    public void newWalletRedSendToOne(String targetId, String money, String greeting, final RequestCallBack callBack) {
        // This wrapper changes only the error path; success passes the response through untouched.
        BaseCloudApi.post(getContext(), "red/newWalletSendToOne", params("targetId", targetId, "money", money, "greeting", greeting), new RequestCallBack() {
            @Override
            public void success(Object o) {
                callBack.success(o);
            }

            @Override
            public void error(Object o) {
                // Callers get the desc string here, not the JSONObject that the other methods pass
                // on. optString keeps a response without desc from throwing.
                callBack.error(((JSONObject) o).optString("desc"));
            }
        });
    }

    /** 发出红包后给对方发送红包消息；失败时提示回包的 desc */
    public void sendToOne(final String targetId, String money, String greeting, String password, final RequestCallBack callBack) {
        BaseCloudApi.postShowingDesc(getContext(), "red/sendToOne", params("targetId", targetId, "money", money, "greeting", greeting, "password", password), new RequestCallBack() {
            @Override
            public void success(Object o) {
                // The response's data object is parsed into a RedPacketAttachment and sent to
                // targetId as a P2P custom message. The false argument marks it as a first send,
                // not a resend.
                RedPacketAttachment attachment = GsonUtil.gsonToBean(((JSONObject) o).optJSONObject("data"), RedPacketAttachment.class);
                NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage(targetId, SessionTypeEnum.P2P, attachment), false);
                // The caller is told of success only after the message has been handed to
                // MsgService. It receives the whole response, not the attachment.
                callBack.success(o);
            }

            @Override
            public void error(Object o) {
                callBack.error(o);
            }
        });
    }

    public void requestRedReceiptOne(String redOrderNo, RequestCallBack callBack) {
        // The raw response goes to the caller with no parsing.
        BaseCloudApi.post(getContext(), "red/receiptOne", params("redOrderNo", redOrderNo), callBack);
    }

    public void requestNewWalletRedReceiptOne(String redOrderNo, RequestCallBack callBack) {
        BaseCloudApi.post(getContext(), "red/newWalletReceiptOne", params("redOrderNo", redOrderNo), callBack);
    }

    public void requestReceiptFromGroup(String redOrderNo, String password, RequestCallBack callBack) {
        // Only redOrderNo is sent to the group claim endpoint.
        BaseCloudApi.post(getContext(), "red/receiptFromGroup", params("redOrderNo", redOrderNo), callBack);
    }

    public void requestNewWalletReceiptFromGroup(String redOrderNo, String password, RequestCallBack callBack) {
        BaseCloudApi.post(getContext(), "red/newWalletReceiptFromGroup", params("redOrderNo", redOrderNo), callBack);
    }

    public void requestRedPrereadRedByRedNo(String redOrderNo, RequestCallBack callBack) {
        // RedDetailBean.class makes success receive a parsed bean, which
        // CheckPrivateRedEnvelopeAct casts directly.
        BaseCloudApi.post(getContext(), "red/preread", params("redOrderNo", redOrderNo), RedDetailBean.class, callBack);
    }

    public void requestNewWalletRedPrereadRedByRedNo(String redOrderNo, RequestCallBack callBack) {
        // Same request as the old-wallet preread, against the new-wallet endpoint.
        BaseCloudApi.post(getContext(), "red/newWalletPreread", params("redOrderNo", redOrderNo), RedDetailBean.class, callBack);
    }
}
