// Stand-in for the NIM SDK's MsgServiceObserve: registers observers on the in-process NimServer.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * A class here, while the SDK's MsgServiceObserve is an interface obtained through
 * NIMClient.getService.
 */
public class MsgServiceObserve {
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        NimServer.get().observeCustomNotification(observer, register);
    }

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        NimServer.get().observeReceiveMessage(observer, register);
    }
}
