// Stand-in for the UIKit's MessageListPanelHelper: a message added to the open chat's list is kept on
// the NIM stand-in (NimServer.panelMessages).
package com.netease.nim.uikit.business.session.helper;

import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageListPanelHelper {
    private static final MessageListPanelHelper INSTANCE = new MessageListPanelHelper();

    public static MessageListPanelHelper getInstance() {
        return INSTANCE;
    }

    public void notifyAddMessage(IMMessage message) {
        NimServer.get().panelMessages.add(message);
    }
}
