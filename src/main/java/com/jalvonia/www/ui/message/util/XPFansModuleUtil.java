/*
 * Looks up a user's profile either by user id, optionally within a session, or by a scanned code.
 * Both calls parse the response into SelectFriendListBean and pass it to the caller's callback.
 */
package com.jalvonia.www.ui.message.util;

import android.content.Context;
import android.text.TextUtils;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.www.bean.SelectFriendListBean;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.utils.xp.XPBaseUtil;

import java.util.HashMap;
import java.util.Map;

/** 用户资料查询（按 accid 或二维码），结果带是否已是好友 */
public class XPFansModuleUtil extends XPBaseUtil {

    public XPFansModuleUtil(Context context) {
        super(context);
    }

    public void httpUserData(String sessionId, String userId, RequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // sessionId is added only when non-empty, so null and "" send the same request. userId is
        // always put, even when null.
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("userId", userId);
        BaseCloudApi.post(getContext(), "user/data", params, SelectFriendListBean.class, callBack);
    }

    public void httpUserDataByCode(String code, RequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        BaseCloudApi.post(getContext(), "user/dataByCode", params, SelectFriendListBean.class, callBack);
    }
}
