// Stand-in for the NIM SDK's AuthService: logs the account in on the in-process NimServer.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimServer;

public class AuthService {
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || info.getAccount() == null || info.getAccount().isEmpty()) {
            return NimServer.answer(null, 302);
        }
        NimServer.get().login(info.getAccount());
        return NimServer.answer(info, 200);
    }
}
