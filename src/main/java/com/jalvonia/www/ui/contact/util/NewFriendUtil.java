/*
 * Wraps the friend endpoints of BaseCloudApi. Each method builds a parameter map, posts it with
 * the util's context and passes the outcome to the caller's RequestCallBack unchanged. Two calls
 * name a result type (Integer and FriendBean[]) for BaseCloudApi to parse into; the apply list
 * names none.
 */
package com.jalvonia.www.ui.contact.util;

import android.content.Context;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.www.bean.FriendBean;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.utils.xp.XPBaseUtil;

import java.util.HashMap;
import java.util.Map;

/** Friends and friend applications on the server. */
public class NewFriendUtil extends XPBaseUtil {

    public NewFriendUtil(Context context) {
        super(context);
    }

    /** Answers the number of pending applications (Integer). */
    public void getNewFansNum(RequestCallBack callBack) {
        BaseCloudApi.post(getContext(), "friend/newApplyNum", new HashMap<>(), Integer.class, callBack);
    }

    /**
     * pageIndex and pageSize are sent as given, with no range check here.
     */
    public void requestNewFriendApplyList(int pageIndex, int pageSize, RequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        BaseCloudApi.post(getContext(), "friend/applyList", params, callBack);
    }

    /** Sends accid an application, or with agree accepts theirs; a refusal shows the server's message. */
    public void applyFriend(String accid, boolean agree, RequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("friendAccid", accid);
        // One flag picks the path: agree true posts friend/agree and false posts friend/apply,
        // each with the same friendAccid parameter.
        BaseCloudApi.postShowingDesc(getContext(), agree ? "friend/agree" : "friend/apply", params, callBack);
    }

    public void requestFriendList(RequestCallBack callBack) {
        BaseCloudApi.post(getContext(), "friend/list", new HashMap<>(), FriendBean[].class, callBack);
    }
}
