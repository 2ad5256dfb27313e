/*
 * Process-wide singleton that caches IM data for the session: the remarks the user set per accid,
 * the user's emoji URLs, the wallet configuration, the user's own info, a first-login flag and a
 * pending string. The refresh and http methods fetch from the server through BaseCloudApi, replace
 * the cached data and then pass it to the caller's callback. The name and avatar getters read
 * those caches and fall back to the NIM SDK's local user info. After observeReceiveMessage, each
 * batch of incoming messages posts the total unread count over EventBus.
 */
package com.jalvonia.www.utils.rongIM;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.widget.imageview.CircleImageView;
import com.jalvonia.www.bean.MineInfoBean;
import com.jalvonia.www.bean.WalletConfigBean;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.utils.GlideUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The app's IM helper: friends' remarks and show names, avatars, and the session's in-memory data. */
public class MyRongIMUtil {

    /**
     * Names longer than this many characters are shortened; a name of exactly 6 characters stays
     * whole.
     */
    private static final int SHORT_NAME_LENGTH = 6;
    private static MyRongIMUtil instance;

    private final Context context;
    /**
     * Maps accid to remark. Only refreshFansRemarksList fills it, so it is empty until that call
     * succeeds.
     */
    private final Map<String, String> remarks = new HashMap<>();
    private final List<String> myEmoji = new ArrayList<>();
    private WalletConfigBean walletConfigBean;
    private MineInfoBean mineInfoBean;
    private boolean firstLogin;
    private String dataStr;
    /**
     * Ignores the message contents and only recomputes the total unread count.
     */
    private final Observer<List<IMMessage>> receiveMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            postUnreadCount();
        }
    };

    private MyRongIMUtil(Context context) {
        // The application context is kept instead of the caller's, so the singleton does not hold
        // a screen alive.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized makes the first call create exactly one instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized MyRongIMUtil getInstance(Context context) {
        if (instance == null) {
            instance = new MyRongIMUtil(context);
        }
        return instance;
    }

    /** Reloads the remarks the user gave their friends (data: {accid: remark}). */
    public void refreshFansRemarksList(final RequestCallBack callBack) {
        BaseCloudApi.post(context, "im/remarks", new HashMap<String, Object>(), new RequestCallBack<JSONObject>() {
            @Override
            public void success(JSONObject obj) {
                JSONObject data = obj.optJSONObject("data");
                // Old remarks are cleared before the new ones are put, so a friend whose remark
                // was removed drops out. The callback receives the cached map itself.
                remarks.clear();
                for (Iterator<String> it = data.keys(); it.hasNext(); ) {
                    String accid = it.next();
                    remarks.put(accid, data.optString(accid));
                }
                callBack.success(remarks);
            }

            @Override
            public void error(Object o) {
                // The base error handling runs first, then the caller's callback gets the same
                // object.
                super.error(o);
                callBack.error(o);
            }
        });
    }

    /** Reloads the user's own emoji (data: a list of image urls). */
    public void refreshMyEmoji(final RequestCallBack callBack) {
        BaseCloudApi.post(context, "im/emoji", new HashMap<String, Object>(), new RequestCallBack<JSONObject>() {
            @Override
            public void success(JSONObject obj) {
                JSONArray data = obj.optJSONArray("data");
                // The list is replaced whole each time, in server order, and the callback receives
                // the cached list itself.
                myEmoji.clear();
                for (int i = 0; i < data.length(); i++) {
                    myEmoji.add(data.optString(i));
                }
                callBack.success(myEmoji);
            }

            @Override
            public void error(Object o) {
                super.error(o);
                callBack.error(o);
            }
        });
    }

    public void httpWalletConfig(final RequestCallBack callBack) {
        BaseCloudApi.post(context, "wallet/config", new HashMap<String, Object>(), WalletConfigBean.class, new RequestCallBack<WalletConfigBean>() {
            @Override
            public void success(WalletConfigBean bean) {
                // Cached for getWalletConfigBean, which returns null until the first successful
                // call.
                walletConfigBean = bean;
                callBack.success(bean);
            }

            @Override
            public void error(Object o) {
                super.error(o);
                callBack.error(o);
            }
        });
    }

    public String getRemarks(String accid) {
        return remarks.get(accid);
    }

    /** The remark, else the NIM name, else "" (NewFriendAct then shows the applicant's own nick). */
    public String getUserShowName(String accid) {
        // Example: a remark "Mom" wins. With an empty remark and a NIM name "Li" the result is
        // "Li". With neither, or when getUserInfo gives null, it is "".
        String name = remarks.get(accid);
        if (TextUtils.isEmpty(name)) {
            NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(accid);
            name = info != null ? info.getName() : null;
        }
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /** The show name cut to 6 characters plus "...". */
    public String getShortUserShowName(String accid) {
        String name = getUserShowName(accid);
        // Example: "Alexandra" (9 characters) becomes "Alexan..." and "Bob" is returned as is.
        return name != null && name.length() > SHORT_NAME_LENGTH ? name.substring(0, SHORT_NAME_LENGTH) + "..." : name;
    }

    public void getShortUserShowNameAsync(String accid, TextView textView) {
        getShortUserShowNameAsync(accid, textView, "");
    }

    public void getShortUserShowNameAsync(String accid, TextView textView, String suffix) {
        // Sets the text at once from the cached data; the suffix comes after any "...".
        textView.setText(getShortUserShowName(accid) + suffix);
    }

    public void setUserIcon(Context context, String accid, ImageView imageView) {
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(accid);
        // With no local NIM info, a null URL is passed to GlideUtil.
        GlideUtil.loadImageAppUrl(context, info != null ? info.getAvatar() : null, imageView);
    }

    public void setCircleImageViewUserIcon(Context context, String accid, CircleImageView imageView) {
        setUserIcon(context, accid, imageView);
    }

    public WalletConfigBean getWalletConfigBean() {
        return walletConfigBean;
    }

    public MineInfoBean getMineInfoBean() {
        return mineInfoBean;
    }

    public void setMineInfoBean(MineInfoBean mineInfoBean) {
        this.mineInfoBean = mineInfoBean;
    }

    /** Set at a fresh login; MainAct shows the fraud notice once and clears it. */
    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    /** A deep link kept until the user is logged in. */
    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    /** After login: every incoming message updates the 通讯录 badge. */
    public void observeReceiveMessage() {
        // Passing true registers receiveMessageObserver with the NIM SDK; the same call with false
        // would remove it.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveMessageObserver, true);
    }

    /** Posts MY_UNREAD_COUNT with NIM's total unread count. */
    public void postUnreadCount() {
        // Reads the total unread count at posting time, so subscribers get the current total
        // rather than a change.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MY_UNREAD_COUNT, NIMClient.getService(MsgService.class).getTotalUnreadCount()));
    }
}
