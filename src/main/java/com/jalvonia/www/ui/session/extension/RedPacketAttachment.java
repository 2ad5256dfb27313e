/*
 * Carries a red packet's order number and greeting as a chat message attachment. It has no
 * setters: RedUtil.sendToOne fills it by parsing the server's data with GsonUtil, and toJson
 * writes both fields back with Gson.
 */
package com.jalvonia.www.ui.session.extension;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 红包消息：红包单号和祝福语（由服务器返回的红包填充）
 */
public class RedPacketAttachment implements MsgAttachment {

    private String redOrderNo;
    private String remark;

    public String getRedOrderNo() {
        return redOrderNo;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
