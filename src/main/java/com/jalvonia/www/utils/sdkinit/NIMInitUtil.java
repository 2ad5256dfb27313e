package com.jalvonia.www.utils.sdkinit;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.jalvonia.www.config.preference.Preferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.auth.LoginInfo;

/** NIM set-up: the saved login for NIMClient.init, and the UIKit settings kept from the last session. */
public class NIMInitUtil {

    public static void init(Context context, Application application) {
        NimUIKit.setOssUrl(Preferences.getOssUrl());
    }

    /** The saved account and token, or null when nobody is logged in. */
    public static LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getMyToken();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        }
        return new LoginInfo(account, token);
    }
}
