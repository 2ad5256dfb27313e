/*
 * Base listener whose hooks do nothing; subclasses override normal and, when needed, error, whose
 * default shows the response's desc field in a short toast.
 */
package com.jalvonia.core.common.http.okhttp;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * 网络请求结果（主线程）：normal 收到成功的回包，error 收到失败的回包（默认提示 desc）。
 */
public class SimpleErrorResultListener {

    protected final Context context;

    public SimpleErrorResultListener(Context context) {
        this.context = context;
    }

    /** 回包到达后、normal/error 之前调用 */
    public void onFinish() {
    }

    public void normal(int code, JSONObject obj, Object... args) {
    }

    public void error(int code, JSONObject obj, Object... args) {
        // optString gives "" when desc is absent, so the toast is then empty.
        Toast.makeText(context, obj.optString("desc"), Toast.LENGTH_SHORT).show();
    }
}
