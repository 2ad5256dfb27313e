package com.jalvonia.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.jalvonia.www.database.MyRongLoginUserInfoManager;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.receiver.NetBroadcastReceiver;
import com.jalvonia.www.ui.login.act.SplashAct;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartRunsEveryInit() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, DemoCache.getContext());
        assertNotNull(BaseCloudApi.getBaseUrl());
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof NetBroadcastReceiver
                && w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)));
        assertNotNull(NIMClient.getService(UserService.class));

        // the login-user store MyApplication opened: login writes a row, the profile screens change one field
        MyRongLoginUserInfoManager store = MyRongLoginUserInfoManager.getInstance();
        store.saveLoginUser("jv1", "13800000000", "小明", "http://127.0.0.1/a.png");
        store.updateLoginUserBeanOneField("jv1", "nickName", "小红");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("MyRongLoginUserInfoManager").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT nickName, headUrl FROM login_user WHERE accid = ?", new String[]{"jv1"})) {
            assertTrue(c.moveToFirst());
            assertEquals("小红", c.getString(0));
            assertEquals("http://127.0.0.1/a.png", c.getString(1));
        }
        db.close();
    }

    @Test
    public void connectivityChangeReachesSplash() {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        View noNet = splash.findViewById(R.id.no_net_layout);

        setNetwork(false);
        assertEquals(View.VISIBLE, noNet.getVisibility());

        setNetwork(true);
        assertEquals(View.GONE, noNet.getVisibility());
    }

    private static void setNetwork(boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
