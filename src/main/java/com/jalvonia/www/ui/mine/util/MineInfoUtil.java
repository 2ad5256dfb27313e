package com.jalvonia.www.ui.mine.util;

import android.content.Context;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.http.okhttp.SimpleErrorResultListener;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.utils.xp.XPBaseUtil;

import org.json.JSONObject;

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
        BaseCloudApi.upload(getContext(), "user/alterAvatar", file, callBack);
    }

    /** 修改资料 key（nick / syNumber / sex / birth / address），失败时提示服务器的 desc */
    public void alterInfo(String key, String value, RequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        params.put("value", value);
        post("user/alterInfo", params, callBack);
    }

    /** 隐私开关 type 1–6（同 ALTER_SEARCH 的编号） */
    public void alterSwitch(int type, boolean isEnable, RequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("isEnable", isEnable);
        post("user/alterSwitch", params, callBack);
    }

    private void post(String path, Map<String, Object> params, RequestCallBack callBack) {
        BaseCloudApi.post(getContext(), path, params, new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int code, JSONObject obj, Object... args) {
                callBack.success(obj);
            }

            @Override
            public void error(int code, JSONObject obj, Object... args) {
                super.error(code, obj, args);
                callBack.error(obj);
            }
        });
    }
}
