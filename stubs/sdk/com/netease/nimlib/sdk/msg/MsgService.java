// Stand-in for the NIM SDK's MsgService: messages and unread counts go to the in-process NimServer.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgService {
    /**
     * The notify flag is ignored here; in NIM, true also tells the receive observers.
     */
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        NimServer.get().localMessages.add(message);
        return NimServer.answer(null, 200);
    }

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (NimServer.get().getAccount() == null) return NimServer.answer(null, 1000);
        NimServer.get().sentMessages.add(message);
        return NimServer.answer(null, 200);
    }

    public int getTotalUnreadCount() {
        return NimServer.get().getTotalUnreadCount();
    }

    /**
     * The session type is ignored here, unlike NIM.
     */
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        NimServer.get().clearUnreadCount(account);
    }
}
