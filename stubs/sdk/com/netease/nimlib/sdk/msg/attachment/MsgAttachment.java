// Stand-in for the NIM SDK's MsgAttachment: a custom message's payload.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
