// Stand-in for the OPPO/HeyTap push SDK's CompatibleDataMessageCallbackService: a(Context, message) receives a data
// message (the R8 name the app overrides). No vendor push service delivers here.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class CompatibleDataMessageCallbackService extends Service {
    public void a(Context context, g.m.b.a.b.b message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
