/*
 * Subclasses implement success; overriding error is optional, and its default only writes a log
 * line tagged RequestCallBack.
 */
package com.jalvonia.api.util;

import android.util.Log;

/**
 * 网络请求回调：success 收到结果；error 默认只记日志，调用方自己提示。
 */
public abstract class RequestCallBack<T> {

    public abstract void success(T t);

    public void error(Object o) {
        Log.e("RequestCallBack", "error: " + o);
    }
}
