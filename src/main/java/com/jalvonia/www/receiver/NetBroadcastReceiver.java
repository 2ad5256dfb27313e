/*
 * Turns each connectivity broadcast into one EventBus MessageEvent, so subscribers learn the state
 * without querying ConnectivityManager themselves. Broadcasts with any other action are ignored.
 */
package com.jalvonia.www.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvonia.www.config.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/** Posts NETWORK_STATE with 1 (online) or -1 (offline) on each connectivity change. */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Having no active network, or one that exists but is not yet connected, counts as offline
        // (-1).
        int state = info != null && info.isConnected() ? 1 : -1;
        EventBus.getDefault().post(new MessageEvent(MessageEvent.NETWORK_STATE, state));
    }
}
