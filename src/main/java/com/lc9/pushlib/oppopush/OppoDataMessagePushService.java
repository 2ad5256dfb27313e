/*
 * Forwards each message passed to a to PushDispatcher.onMessageReceived, along with four values
 * read from the message in the order e, g, c, d.
 */
package com.lc9.pushlib.oppopush;

import android.content.Context;

import com.heytap.msp.push.service.DataMessageCallbackService;

import g.m.b.a.b.b;
import lib.push.dispatch.PushDispatcher;

public class OppoDataMessagePushService extends DataMessageCallbackService {
    @Override
    public void a(Context context, b appMessage) {
        PushDispatcher.getInstance().onMessageReceived(context,  appMessage.e(),  appMessage.g(),  appMessage.c(),  appMessage.d());
    }
}
