/*
 * Robolectric checks of app startup. The first test checks that the application object is
 * MyApplication and that it has set the shared context, the API base URL and a connectivity
 * receiver. The second sends connectivity broadcasts through that receiver and reads the splash
 * screen's no-network banner. setNetwork swaps the shadow ConnectivityManager's active network,
 * broadcasts CONNECTIVITY_ACTION and idles the main looper, so posted handling has run before a
 * view is read.
 */
package com.jalvonia.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.receiver.NetBroadcastReceiver;
import com.jalvonia.www.ui.login.act.SplashAct;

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
        // assertSame needs DemoCache to hold this very application instance, not another context.
        assertSame(app, DemoCache.getContext());
        assertNotNull(BaseCloudApi.getBaseUrl());
        // Matches only a NetBroadcastReceiver whose filter carries CONNECTIVITY_ACTION; one
        // registered for other actions would not pass.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof NetBroadcastReceiver
                && w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    @Test
    public void connectivityChangeReachesSplash() {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        View noNet = splash.findViewById(R.id.no_net_layout);

        // Offline first: a null active network must show the banner, then a connected Wi-Fi
        // network must hide it with GONE rather than INVISIBLE.
        setNetwork(false);
        assertEquals(View.VISIBLE, noNet.getVisibility());

        setNetwork(true);
        assertEquals(View.GONE, noNet.getVisibility());
    }

    private static void setNetwork(boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo means no active network; the online case is a connected Wi-Fi
        // network.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Without idling, handling posted to the main looper after the broadcast may not have run
        // when the banner is read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
