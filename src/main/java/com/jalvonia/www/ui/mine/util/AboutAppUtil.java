/*
 * Requests the shop page address from the server, with or without the login token. Both calls post
 * an empty parameter map and hand the raw response straight to the caller.
 */
package com.jalvonia.www.ui.mine.util;

import android.content.Context;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.utils.xp.XPBaseUtil;

import java.util.HashMap;

/** 商城页面地址：success 收到整个回包，data = {token, shopUrl} */
public class AboutAppUtil extends XPBaseUtil {

    public AboutAppUtil(Context context) {
        super(context);
    }

    /**
     * ShopWebViewAct uses this call and reads data.shopUrl and data.token from the response to
     * build the page url.
     */
    public void httpShopWebMsg(RequestCallBack callBack) {
        BaseCloudApi.post(getContext(), "shop/webMsg", new HashMap<>(), callBack);
    }

    public void httpShopWebMsgNoToken(RequestCallBack callBack) {
        BaseCloudApi.post(getContext(), "shop/webMsgNoToken", new HashMap<>(), callBack);
    }
}
