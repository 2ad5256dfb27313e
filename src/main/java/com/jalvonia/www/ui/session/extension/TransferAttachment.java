/*
 * Holds a transfer order's number, payer, payee and amount for a chat message. There are only
 * getters, so the fields are set by reflection-based parsing such as Gson, and toJson writes them
 * back with Gson.
 */
package com.jalvonia.www.ui.session.extension;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 转账消息：订单号、付款方、收款方、金额（由服务器返回的订单填充）
 */
public class TransferAttachment implements MsgAttachment {

    private String orderNo;
    private String fromAccid;
    private String toAccid;
    private double money;

    public String getOrderNo() {
        return orderNo;
    }

    public String getFromAccid() {
        return fromAccid;
    }

    public String getToAccid() {
        return toAccid;
    }

    public double getMoney() {
        return money;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
