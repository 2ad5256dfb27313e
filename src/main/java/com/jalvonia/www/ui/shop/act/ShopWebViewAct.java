/*
 * Shows a shop page on the shared web screen. When a url was given, loading is left to
 * SimpleWebAct. Without one, the screen asks AboutAppUtil for the shop address and login token,
 * then loads that address with the token added as a query parameter.
 */
package com.jalvonia.www.ui.shop.act;

import android.content.Context;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.www.ui.common.act.SimpleWebAct;
import com.jalvonia.www.ui.mine.util.AboutAppUtil;

import org.json.JSONObject;

/** 商城网页；不带地址时打开商城首页（服务器给出的地址和登录 token） */
public class ShopWebViewAct extends SimpleWebAct {

    public static void actionStart(Context context, String url) {
        start(context, ShopWebViewAct.class, "商城", url, null);
    }

    public static void actionStart(Context context) {
        // A null url makes initNetLink fetch the shop address from the server instead.
        actionStart(context, null);
    }

    @Override
    public void initNetLink() {
        if (url != null) {
            super.initNetLink();
            // Returning here skips the server request when the page was opened with an explicit
            // url.
            return;
        }
        new AboutAppUtil(this).httpShopWebMsg(new RequestCallBack() {
            @Override
            public void success(Object o) {
                JSONObject data = ((JSONObject) o).optJSONObject("data");
                // For example, shopUrl "/home" and token "t1" load "/home?token=t1".
                webView.loadUrl(data.optString("shopUrl") + "?token=" + data.optString("token"));
            }
        });
    }
}
