package com.jalvonia.www.ui.login.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.tools.base.EditUtil;
import com.jalvonia.core.common.tools.base.StringUtil;
import com.jalvonia.core.common.widget.toast.MyToast;
import com.jalvonia.www.R;
import com.jalvonia.www.config.preference.Preferences;
import com.jalvonia.www.database.MyRongLoginUserInfoManager;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.ui.main.act.MainAct;
import com.jalvonia.www.utils.GlideUtil;
import com.jalvonia.www.utils.xp.XPBaseUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Login on the server and on NIM, the saved login, and the image/SMS code form of register and
 * find password.
 */
public class XPLoginUtil extends XPBaseUtil {
    public static boolean isSuccessLogin;
    /** ShopFgm keeps its web page's state here while the login screen is open. */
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
                JSONObject data = ((JSONObject) o).optJSONObject("data");
                loginNim(data.optString("accid"), data.optString("token"), data.optString("walletId"),
                        mobile, data.optString("nick"), "", callBack);
            }

            @Override
            public void error(Object o) {
                callBack.error(o);
            }
        });
    }

    /** Logs in again with the saved token; error when there is none or the server refuses it. */
    public void autoLogin(RequestCallBack callBack) {
        if (TextUtils.isEmpty(Preferences.getMyToken())) {
            callBack.error(null);
            return;
        }
        BaseCloudApi.post(getContext(), "user/info", new HashMap<>(), new RequestCallBack() {
            @Override
            public void success(Object o) {
                JSONObject data = ((JSONObject) o).optJSONObject("data");
                loginNim(data.optString("userAccid"), Preferences.getMyToken(), data.optString("walletId"),
                        data.optString("mobile"), data.optString("nick"), data.optString("avatar"), callBack);
            }

            @Override
            public void error(Object o) {
                callBack.error(o);
            }
        });
    }

    private void loginNim(String accid, String token, String walletId, String mobile, String nick, String avatar,
                          RequestCallBack callBack) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(accid, token)).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
                Preferences.saveMyToken(token);
                Preferences.saveUserAccount(accid);
                Preferences.saveWalletId(walletId);
                Preferences.saveMobile(mobile);
                MyRongLoginUserInfoManager.getInstance().saveLoginUser(accid, mobile, nick, avatar);
                isSuccessLogin = true;
                callBack.success(info);
            }

            @Override
            public void onFailed(int code) {
                callBack.error("聊天服务登录失败(" + code + ")");
            }

            @Override
            public void onException(Throwable throwable) {
                callBack.error(String.valueOf(throwable));
            }
        });
    }

    /** The main screen again, on top of a cleared stack. */
    public static void toMain(Context context) {
        Intent intent = new Intent(context, MainAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static String errorDesc(Object o) {
        return o instanceof JSONObject ? ((JSONObject) o).optString("desc") : String.valueOf(o);
    }

    private String checkMobile(EditText editMobile) {
        String mobile = EditUtil.getEditString(editMobile);
        if (StringUtil.isMobile(mobile)) {
            return mobile;
        }
        MyToast.showToast(getContext(), "请输入正确的手机号");
        return null;
    }

    /** A new image code for the mobile, shown in imageView. */
    public void loadImageCode(EditText editMobile, ImageView imageView) {
        String mobile = checkMobile(editMobile);
        if (mobile == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        BaseCloudApi.post(getContext(), "user/imageCode", params, new RequestCallBack() {
            @Override
            public void success(Object o) {
                GlideUtil.loadImage(getContext(), ((JSONObject) o).optString("data"), R.drawable.fillet_all_cccccc_5, imageView);
            }

            @Override
            public void error(Object o) {
                MyToast.showToast(getContext(), errorDesc(o));
            }
        });
    }

    /** Sends the SMS code, then counts 60 s down on the button. */
    public void sendSmsCode(EditText editMobile, EditText editImageCode, Button btnGetCode) {
        String mobile = checkMobile(editMobile);
        if (mobile == null) {
            return;
        }
        if (TextUtils.isEmpty(EditUtil.getEditString(editImageCode))) {
            MyToast.showToast(getContext(), "请输入图形验证码");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("imageCode", EditUtil.getEditString(editImageCode));
        BaseCloudApi.post(getContext(), "user/sendSmsCode", params, new RequestCallBack() {
            @Override
            public void success(Object o) {
                MyToast.showToast(getContext(), "验证码已发送");
                btnGetCode.setEnabled(false);
                new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        btnGetCode.setText((millisUntilFinished + 999) / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        btnGetCode.setEnabled(true);
                        btnGetCode.setText(R.string.login_get_code);
                    }
                }.start();
            }

            @Override
            public void error(Object o) {
                MyToast.showToast(getContext(), errorDesc(o));
            }
        });
    }

    /** Posts mobile, password and smsCode to path (register or reset) once the form is filled right. */
    public void submitCodeForm(String path, EditText editMobile, EditText editCode, EditText editPsw, EditText editPsw2,
                               RequestCallBack callBack) {
        String mobile = checkMobile(editMobile);
        if (mobile == null) {
            return;
        }
        String code = EditUtil.getEditString(editCode);
        String psw = EditUtil.getEditString(editPsw);
        String tip = TextUtils.isEmpty(code) ? "请输入短信验证码" : TextUtils.isEmpty(psw) ? "请输入密码"
                : !psw.equals(EditUtil.getEditString(editPsw2)) ? "两次输入的密码不一致" : null;
        if (tip != null) {
            MyToast.showToast(getContext(), tip);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", psw);
        params.put("smsCode", code);
        BaseCloudApi.post(getContext(), path, params, new RequestCallBack() {
            @Override
            public void success(Object o) {
                callBack.success(o);
            }

            @Override
            public void error(Object o) {
                MyToast.showToast(getContext(), errorDesc(o));
            }
        });
    }
}
