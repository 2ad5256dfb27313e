/*
 * Sends profile edits to the server: a new avatar as an uploaded file, single-field edits as
 * key/value pairs, and privacy switches as a numeric type with a boolean. Each callback goes
 * straight to BaseCloudApi, and no response is parsed here.
 */
package com.jalvonia.www.ui.mine.util;

import android.content.Context;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.utils.xp.XPBaseUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** 个人资料 */
public class MineInfoUtil extends XPBaseUtil {

    public MineInfoUtil(Context context) {
        super(context);
    }

    /** 上传新头像，success(回包)，data = 头像地址 */
    public void alterAvatar(File file, RequestCallBack callBack) {
        // The file goes through BaseCloudApi.upload rather than post, so it is sent as an upload,
        // not as a map field.
        BaseCloudApi.upload(getContext(), "user/alterAvatar", file, callBack);
    }

    /** 修改资料 key（nick / syNumber / sex / birth / address），失败时提示服务器的 desc */
    public void alterInfo(String key, String value, RequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // Each call changes one field, so editing several fields takes several requests.
        params.put("key", key);
        params.put("value", value);
        BaseCloudApi.postShowingDesc(getContext(), "user/alterInfo", params, callBack);
    }

    /** 隐私开关 type 1–6（同 ALTER_SEARCH 的编号） */
    public void alterSwitch(int type, boolean isEnable, RequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // type goes out as an int and isEnable as a boolean, with no range check on the client.
        params.put("type", type);
        params.put("isEnable", isEnable);
        BaseCloudApi.postShowingDesc(getContext(), "user/alterSwitch", params, callBack);
    }
}
