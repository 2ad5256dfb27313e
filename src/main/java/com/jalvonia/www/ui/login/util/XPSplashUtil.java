/*
 * Start-up steps run by the splash screen and the guide. showGuideView records in private
 * SharedPreferences that the guide was shown and opens it only the first time. autoLogin checks a
 * saved token against user/info. If the server accepts it, MainAct opens with the user info; if
 * there is no token or the request fails, plain MainAct opens. Each of these paths finishes the
 * hosting activity, so the constructor takes an Activity.
 */
package com.jalvonia.www.ui.login.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.www.R;
import com.jalvonia.www.bean.MineInfoBean;
import com.jalvonia.www.config.preference.Preferences;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.ui.login.act.GuidePagesAct;
import com.jalvonia.www.ui.main.act.MainAct;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;
import com.jalvonia.www.utils.xp.XPBaseUtil;

import java.util.HashMap;

/** The start screen's steps: welcome image, the guide (once), then the main screen. */
public class XPSplashUtil extends XPBaseUtil {
    public static final String KEY_GUIDE_SHOWN = "guideShown";

    public XPSplashUtil(Activity activity) {
        super(activity);
    }

    public void showWelcomeImg(ImageView imageView) {
        imageView.setImageResource(R.drawable.ic_launcher);
    }

    /** Opens the guide the first time only; true when it did. */
    public boolean showGuideView() {
        SharedPreferences sp = getContext().getSharedPreferences("XPSplashUtil", Context.MODE_PRIVATE);
        if (sp.getBoolean(KEY_GUIDE_SHOWN, false)) {
            return false;
        }
        // The flag is saved before the guide opens, so a user who leaves the guide early is not
        // shown it again.
        sp.edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
        GuidePagesAct.actionStart(getActivity());
        getActivity().finish();
        return true;
    }

    /** A saved token the server still takes logs in; then the main screen either way. */
    public void autoLogin() {
        if (TextUtils.isEmpty(Preferences.getMyToken())) {
            toMain();
            return;
        }
        BaseCloudApi.post(getContext(), "user/info", new HashMap<>(), MineInfoBean.class, new RequestCallBack() {
            @Override
            public void success(Object o) {
                XPLoginUtil.isSuccessLogin = true;
                MyRongIMUtil.getInstance(getContext()).observeReceiveMessage();
                // Does what the end of XPLoginUtil's login does (set the flag and observe
                // messages), with no NIM login call here.
                MainAct.actionStart(getActivity(), (MineInfoBean) o, true);
                getActivity().finish();
            }

            @Override
            public void error(Object o) {
                // A rejected token still lands on the main screen, just without the user info.
                super.error(o);
                toMain();
            }
        });
    }

    private void toMain() {
        IntentUtil.intentToActivity(getActivity(), MainAct.class);
        getActivity().finish();
    }
}
