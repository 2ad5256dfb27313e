/*
 * Relays the superclass callbacks to PushDispatcher under command 251: b sends the token with
 * result 0, and a sends result -1 with the exception's message.
 */
package com.lc9.pushlib.huawei;

import g.o.c.h.b;
import lib.push.dispatch.PushDispatcher;

public class HuaweiMessageService extends b {

    @Override
    public void b(String token) {
        PushDispatcher.getInstance().onCommandResult(this, 251, 0, token, null, null);
    }

    @Override
    public void a(Exception e) {
        PushDispatcher.getInstance().onCommandResult(this, 251, -1, null, null, e.getMessage());
    }
}
