/*
 * Posts the personal-centre requests, user/info and shop/orderInfo, with empty parameters, and
 * passes the parsed MineInfoBean or MineShopOrderInfoBean to the caller's callback.
 */
package com.jalvonia.www.ui.main.util;

import android.content.Context;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.www.bean.MineInfoBean;
import com.jalvonia.www.bean.MineShopOrderInfoBean;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.utils.xp.XPBaseUtil;

import java.util.HashMap;

/** 个人中心：个人信息、商城订单数量 */
public class MineUtil extends XPBaseUtil {

    public MineUtil(Context context) {
        super(context);
    }

    /** tag: the caller's name (not sent) */
    public void requestUserInfo(String tag, RequestCallBack callBack) {
        // Same request that XPSplashUtil's autoLogin uses to check a saved token.
        BaseCloudApi.post(getContext(), "user/info", new HashMap<>(), MineInfoBean.class, callBack);
    }

    public void requestUserShopInfo(RequestCallBack callBack) {
        BaseCloudApi.post(getContext(), "shop/orderInfo", new HashMap<>(), MineShopOrderInfoBean.class, callBack);
    }
}
