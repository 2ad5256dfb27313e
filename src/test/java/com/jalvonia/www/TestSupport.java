package com.jalvonia.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.server.Account;
import com.jalvonia.server.StubServer;
import com.jalvonia.core.common.tools.click.ClickUtils;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.config.preference.Preferences;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.netease.nimlib.sdk.NimServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Shared test helpers: the stub server, a logged-in user, waiting for callbacks, started screens.
 * As a base class: the test's own stub server (stopped after each test) and the MessageEvents it listens for.
 */
public class TestSupport {
    protected final StubServer server = startServer();
    private final Map<Integer, List<Object[]>> events = new HashMap<>();

    /** the payloads of the MessageEvents with the id, posted from the first call on */
    protected List<Object[]> events(int id) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return events.computeIfAbsent(id, k -> new ArrayList<>());
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        List<Object[]> got = events.get(event.getId());
        if (got != null) got.add(event.getMessage());
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle(); // runs Butter Knife's click re-enable, which is static
        try { // ClickUtils keeps the last click time in a static, but the next test's clock starts anew
            java.lang.reflect.Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1000);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /** logs in 13800000001 on the app and NIM, with pay password 123456 and the balance in the old wallet */
    protected Account loginPayer(double oldBalance) {
        MyApplication.APP_STATUS = MyApplication.APP_STATUS_NORMAL;
        NimServer.get().reset();
        loginAs(server, "13800000001", "pw123456");
        Account a = server.state.accountByMobile("13800000001");
        a.payPassword = "123456";
        a.oldBalance = oldBalance;
        NimServer.get().login(a.accid);
        return a;
    }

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

    /** the next screen of that class the app starts (others started before it are skipped) */
    public static Intent started(Class<?> cls) {
        Intent[] hit = new Intent[1];
        await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    hit[0] = i;
                    return true;
                }
            }
            return false;
        });
        return hit[0];
    }

    /** that screen, created */
    public static <T extends Activity> T startedScreen(Class<T> cls) {
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }
}
