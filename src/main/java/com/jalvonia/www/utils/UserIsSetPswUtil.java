/*
 * Asks the server at user/isSetPayPsw whether the user has a payment password. The response goes
 * on to the caller's callback only when its data flag is true. Otherwise, or on a request error, a
 * toast is shown and the caller's callback is never called.
 */
package com.jalvonia.www.utils;

import android.content.Context;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.widget.toast.MyToast;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.utils.xp.XPBaseUtil;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 检查是否设置了支付密码：已设置才回调 success，否则提示先设置
 */
public class UserIsSetPswUtil extends XPBaseUtil {

    public UserIsSetPswUtil(Context context) {
        super(context);
    }

    public void userIsSetPsw(final RequestCallBack callBack) {
        BaseCloudApi.post(getContext(), "user/isSetPayPsw", new HashMap<String, Object>(), new RequestCallBack() {
            @Override
            public void success(Object o) {
                // optBoolean yields false when data is missing or not a boolean, so that case also
                // takes the toast branch.
                if (((JSONObject) o).optBoolean("data")) {
                    callBack.success(o);
                } else {
                    MyToast.showToast(getContext(), "请先设置支付密码");
                }
            }

            @Override
            public void error(Object o) {
                MyToast.showToast(getContext(), ((JSONObject) o).optString("desc"));
            }
        });
    }
}
