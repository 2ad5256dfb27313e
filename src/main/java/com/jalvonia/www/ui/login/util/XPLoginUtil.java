/*
 * Two-step login: user/login with mobile and password returns accid and token in data, which are
 * then used to log into the NIM chat service. Only after NIM succeeds does it save token, account,
 * wallet id and mobile in Preferences, store the login user, set isSuccessLogin and start
 * observing messages. The caller's success then receives the LoginInfo. A failure at either step
 * reaches the caller's error, and nothing is saved.
 */
package com.jalvonia.www.ui.login.util;

import android.content.Context;
import android.os.Bundle;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.www.config.preference.Preferences;
import com.jalvonia.www.database.MyRongLoginUserInfoManager;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;
import com.jalvonia.www.utils.xp.XPBaseUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Login on the server, then on NIM; the login is saved once both succeed. */
public class XPLoginUtil extends XPBaseUtil {
    /**
     * Static flag that other screens, such as AddressBookFgm, read before loading account data;
     * the code in this class only ever sets it to true.
     */
    public static boolean isSuccessLogin;
    /** ShopFgm's web state while the login screen is open */
    public static Map<String, Bundle> mWebStatus = new HashMap<>();

    public XPLoginUtil(Context context) {
        super(context);
    }

    public void login(String mobile, String password, RequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        BaseCloudApi.post(getContext(), "user/login", params, new RequestCallBack() {
            @Override
            public void success(Object o) {
                // Assumes the success value is a JSONObject that holds a data object.
                JSONObject data = ((JSONObject) o).optJSONObject("data");
                String accid = data.optString("accid");
                String token = data.optString("token");
                // NIM's callbacks run later, so the values captured here (token, accid, data,
                // mobile) are the ones that get saved.
                NIMClient.getService(AuthService.class).login(new LoginInfo(accid, token)).setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo info) {
                        Preferences.saveMyToken(token);
                        Preferences.saveUserAccount(accid);
                        Preferences.saveWalletId(data.optString("walletId"));
                        Preferences.saveMobile(mobile);
                        MyRongLoginUserInfoManager.getInstance().saveLoginUser(accid, mobile, data.optString("nick"), "");
                        isSuccessLogin = true;
                        MyRongIMUtil.getInstance(getContext()).setFirstLogin(true);
                        MyRongIMUtil.getInstance(getContext()).observeReceiveMessage();
                        callBack.success(info);
                    }

                    @Override
                    public void onFailed(int code) {
                        // The NIM failure code is appended so the caller's toast shows it, for
                        // example 聊天服务登录失败(302).
                        callBack.error("聊天服务登录失败(" + code + ")");
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        callBack.error(String.valueOf(throwable));
                    }
                });
            }

            @Override
            public void error(Object o) {
                callBack.error(o);
            }
        });
    }
}
