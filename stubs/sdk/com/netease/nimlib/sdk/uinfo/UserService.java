// Stand-in for the NIM SDK's UserService: user info from the in-process NimServer.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class UserService {
    public NimUserInfo getUserInfo(String account) {
        return NimServer.get().getUserInfo(account);
    }
}
