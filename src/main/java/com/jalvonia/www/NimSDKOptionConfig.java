package com.jalvonia.www;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

/** Options for NIMClient.init: the SDK defaults. */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        return new SDKOptions();
    }
}
