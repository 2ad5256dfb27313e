/*
 * Carries the notice that someone opened a red packet, as a chat message attachment. obtain is the
 * only code here that sets the fields. Gson turns every field into JSON for the message.
 */
package com.jalvonia.www.ui.session.extension;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 领取红包的提示消息：谁领取了谁的红包，是否领完
 */
public class RedPacketTipAttachment implements MsgAttachment {

    private boolean lastOne;
    private String openAccid;
    private String openName;
    private String sendAccid;
    private String sendName;
    private String redOrderNo;
    private boolean isNewWallet;

    /**
     * myAccid and myName fill the opener fields. The sender fields, order number and wallet flag
     * describe the packet that was opened.
     */
    public static RedPacketTipAttachment obtain(boolean lastOne, String myAccid, String myName, String sendAccid,
                                                String sendName, String redOrderNo, boolean isNewWallet) {
        RedPacketTipAttachment attachment = new RedPacketTipAttachment();
        attachment.lastOne = lastOne;
        attachment.openAccid = myAccid;
        attachment.openName = myName;
        attachment.sendAccid = sendAccid;
        attachment.sendName = sendName;
        attachment.redOrderNo = redOrderNo;
        attachment.isNewWallet = isNewWallet;
        return attachment;
    }

    @Override
    public String toJson(boolean send) {
        // Gson writes each field under its Java name, for example isNewWallet as "isNewWallet", so
        // anything reading this JSON depends on these names. The send argument is not used.
        return new Gson().toJson(this);
    }
}
