package com.jalvonia.www;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.server.StubServer;
import com.jalvonia.www.config.preference.Preferences;
import com.jalvonia.www.http.api.BaseCloudApi;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared test helpers: the stub server, a logged-in user, waiting for callbacks. */
public class TestSupport {

    /** starts the stub server on a free port and points the app at it */
    public static StubServer startServer() {
        StubServer server = new StubServer();
        server.start(0);
        System.setProperty("jalvonia.server", server.apiUrl());
        BaseCloudApi.refreshIP(RuntimeEnvironment.getApplication());
        // FileProvider keeps the roots it found in a static cache, but each test has new app dirs
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** logs in through user/login (creating the account if missing) and saves it as the app does; returns the token */
    public static String loginAs(StubServer server, String mobile, String password) {
        if (server.state.accountByMobile(mobile) == null) server.state.createAccount(mobile, password);
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        JSONObject[] reply = new JSONObject[1];
        BaseCloudApi.post(RuntimeEnvironment.getApplication(), "user/login", params, new RequestCallBack<JSONObject>() {
            @Override
            public void success(JSONObject o) {
                reply[0] = o;
            }

            @Override
            public void error(Object o) {
                throw new AssertionError("login failed: " + o);
            }
        });
        await(() -> reply[0] != null);
        JSONObject data = reply[0].optJSONObject("data");
        Preferences.saveMyToken(data.optString("token"));
        Preferences.saveUserAccount(data.optString("accid"));
        Preferences.saveWalletId(data.optString("walletId"));
        Preferences.saveMobile(mobile);
        return data.optString("token");
    }

    /** idles the main looper until the condition holds (at most 5 s) */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 500) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
