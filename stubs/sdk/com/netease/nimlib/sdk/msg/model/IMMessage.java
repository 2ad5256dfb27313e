// Stand-in for the NIM SDK's IMMessage (here a plain class).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public class IMMessage implements Serializable {
    private final String sessionId;
    private final MsgAttachment attachment;

    public IMMessage(String sessionId, MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.attachment = attachment;
    }

    public String getSessionId() {
        return sessionId;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }
}
