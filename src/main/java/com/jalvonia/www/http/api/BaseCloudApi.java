/*
 * Sends every request as an asynchronous OkHttp POST through one shared client. send resolves the
 * base URL on first use, turns any transport or parse failure into a synthetic reply, and posts
 * delivery to the main looper. There the listener's onFinish runs first, then normal when the
 * reply's code is 0, otherwise error; both receive errorCode and the whole reply. The post
 * overloads differ only in how they adapt a RequestCallBack to that listener, while upload builds
 * a multipart body instead of a form.
 */
package com.jalvonia.www.http.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.http.okhttp.SimpleErrorResultListener;
import com.jalvonia.www.R;
import com.jalvonia.www.config.preference.Preferences;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 服务器接口：POST 表单到 getBaseUrl()+path，回包 {"code","errorCode","desc","data"}，回调在主线程；
 * 请求的 Activity 已销毁时回包丢弃。
 */
public class BaseCloudApi {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    /**
     * Static, and changed only by refreshIP, so a new server preference takes effect only after
     * refreshIP runs again.
     */
    private static String baseUrl;

    /** 服务器地址：系统属性 jalvonia.server，否则偏好 server/server_url，否则资源 server_url */
    public static void refreshIP(Context context) {
        String url = System.getProperty("jalvonia.server");
        if (TextUtils.isEmpty(url)) {
            url = context.getSharedPreferences("server", Context.MODE_PRIVATE).getString("server_url", null);
        }
        if (TextUtils.isEmpty(url)) {
            url = context.getString(R.string.server_url);
        }
        // Ensures exactly one trailing slash so that baseUrl + path joins cleanly with paths like
        // "wallet/getHuiJuCode". For example, a value ending in "api" becomes "api/".
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void post(Context context, String path, Map<String, Object> params, SimpleErrorResultListener l) {
        FormBody.Builder form = new FormBody.Builder();
        // A sessionId key in params, even one mapped to null, stops the stored token from being
        // added. Otherwise the saved token is sent whenever there is one.
        if (!params.containsKey("sessionId") && Preferences.getMyToken() != null) {
            form.add("sessionId", Preferences.getMyToken());
        }
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Null values are skipped rather than sent as "null". Every other value goes through
            // String.valueOf, so numbers and booleans are sent as their text.
            if (e.getValue() != null) form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        send(context, path, form.build(), l);
    }

    /** success(回包) / error(回包) */
    public static void post(Context context, String path, Map<String, Object> params, RequestCallBack cb) {
        post(context, path, params, listener(context, cb, null));
    }

    /** success(data 转成 dataClass) / error(回包) */
    public static <T> void post(Context context, String path, Map<String, Object> params, Class<T> dataClass, RequestCallBack cb) {
        post(context, path, params, listener(context, cb, dataClass));
    }

    /** success(回包) / error(回包)，失败时先提示回包的 desc */
    public static void postShowingDesc(Context context, String path, Map<String, Object> params, final RequestCallBack cb) {
        post(context, path, params, new SimpleErrorResultListener(context) {
            @Override
            public void normal(int code, JSONObject obj, Object... args) {
                cb.success(obj);
            }

            @Override
            public void error(int code, JSONObject obj, Object... args) {
                super.error(code, obj, args);
                cb.error(obj);
            }
        });
    }

    /** multipart 上传，文件字段 "file" */
    public static void upload(Context context, String path, File file, RequestCallBack cb) {
        // The file is sent as application/octet-stream under its own name. The saved token, if
        // any, is added as a sessionId part after it.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        String token = Preferences.getMyToken();
        if (token != null) body.addFormDataPart("sessionId", token);
        send(context, path, body.build(), listener(context, cb, null));
    }

    private static SimpleErrorResultListener listener(Context context, final RequestCallBack cb, final Class<?> dataClass) {
        return new SimpleErrorResultListener(context) {
            @Override
            public void normal(int code, JSONObject obj, Object... args) {
                if (dataClass == null) {
                    cb.success(obj);
                    return;
                }
                // Given a dataClass, a missing or JSON-null data field yields success(null). Data
                // already of the requested type, such as a JSONObject when dataClass is
                // JSONObject, is passed through as is. Anything else is turned back into text with
                // toString and parsed by Gson into dataClass.
                Object data = obj.opt("data");
                if (data == null || data == JSONObject.NULL) {
                    cb.success(null);
                } else {
                    cb.success(dataClass.isInstance(data) ? data : gson.fromJson(data.toString(), dataClass));
                }
            }

            @Override
            public void error(int code, JSONObject obj, Object... args) {
                cb.error(obj);
            }
        };
    }

    private static void send(Context context, String path, RequestBody body, final SimpleErrorResultListener l) {
        // The first request triggers refreshIP using the caller's context.
        if (baseUrl == null) refreshIP(context);
        // Bound to the main looper, so the listener runs on the UI thread whichever OkHttp thread
        // finishes the call.
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(baseUrl + path).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed connection or timeout is reported as the synthetic failure reply, so
                // listeners see it through error.
                deliver(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject env = null;
                // The HTTP status is not checked; only whether the body parses as a JSON object
                // matters. An unreadable or non-JSON body leaves env null. The response is closed
                // in every case, which releases the connection.
                try {
                    env = new JSONObject(response.body().string());
                } catch (Exception ignored) {
                } finally {
                    response.close();
                }
                deliver(env);
            }

            private void deliver(JSONObject env) {
                final JSONObject reply = env != null ? env : failure();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // When the caller is an Activity that has already been destroyed, the
                        // reply is dropped and no listener method runs, not even onFinish.
                        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
                        l.onFinish();
                        // A missing code counts as failure (default 1), and a missing errorCode
                        // reads as 0. Example: {"code":0,"errorCode":200,...} calls normal(200,
                        // reply); {"code":2} calls error(0, reply).
                        if (reply.optInt("code", 1) == 0) {
                            l.normal(reply.optInt("errorCode"), reply);
                        } else {
                            l.error(reply.optInt("errorCode"), reply);
                        }
                    }
                });
            }
        });
    }

    /**
     * Shaped like a server reply so network failures reach the same error path. code 1 routes it
     * to error, which is handed errorCode -1 and a desc for display.
     */
    private static JSONObject failure() {
        JSONObject env = new JSONObject();
        try {
            env.put("code", 1).put("errorCode", -1).put("desc", "网络异常");
        } catch (Exception ignored) {
        }
        return env;
    }
}
