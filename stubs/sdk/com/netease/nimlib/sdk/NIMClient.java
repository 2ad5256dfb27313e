// Stand-in for the NIM SDK's NIMClient: init logs the given account in on the in-process NimServer;
// getService hands out the in-process service classes.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        if (info != null) NimServer.get().login(info.getAccount());
    }

    public static <T> T getService(Class<T> service) {
        try {
            return service.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(service.getName(), e);
        }
    }
}
