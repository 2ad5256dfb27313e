// Stand-in for the NIM SDK's InvocationFuture: the answer reaches the callback on the main thread.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
