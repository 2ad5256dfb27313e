/*
 * Routes the superclass callbacks to PushDispatcher: the message overload reports a notification
 * click, and the String overload reports a registration result under command 251.
 */
package com.lc9.pushlib.vivo;

import android.content.Context;

import g.v.a.p.b;
import lib.push.dispatch.PushDispatcher;

/**
 * VIVO 推送消息接收器
 */

public class VivoMessageReceiver extends b {
    @Override
    public void a(Context context, g.v.a.o.b msg) {
        // Only the "Push_Key" entry is passed on as the click's parameters.
        String params = msg.k().get("Push_Key");
        PushDispatcher.getInstance().onNotificationClicked(context,  String.valueOf(msg.i()), msg.p(), msg.e(), params);
    }

    @Override
    public void a(Context context, String regId) {
        // A null regId counts as failure (-1); any other value, even an empty one, counts as
        // success (0).
        PushDispatcher.getInstance().onCommandResult(context,  251 , regId==null ? -1 : 0, regId, null, null);
    }
}
