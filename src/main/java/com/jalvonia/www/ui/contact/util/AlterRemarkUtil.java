package com.jalvonia.www.ui.contact.util;

import android.content.Context;
import android.widget.EditText;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.tools.base.EditUtil;
import com.jalvonia.www.bean.FriendBean;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.utils.xp.XPBaseUtil;

import java.util.HashMap;
import java.util.Map;

/** The remark the user gives another account. */
public class AlterRemarkUtil extends XPBaseUtil {

    public AlterRemarkUtil(Context context) {
        super(context);
    }

    /** Saves the field's text as the remark of accid; a refusal shows the server's message. */
    public void setRemark(FriendBean friendBean, EditText editText, String accid, int flag1, int flag2, RequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("friendAccid", accid);
        params.put("remark", EditUtil.getEditString(editText));
        BaseCloudApi.postShowingDesc(getContext(), "friend/remark", params, callBack);
    }
}
