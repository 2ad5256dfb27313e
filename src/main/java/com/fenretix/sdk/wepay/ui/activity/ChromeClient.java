package com.fenretix.sdk.wepay.ui.activity;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class ChromeClient extends WebChromeClient {
    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        // Console messages are consumed without being logged
        return true;
    }
}
