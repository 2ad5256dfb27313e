// Stand-in for the vivo push client receiver base (R8 name g.v.a.p.b as the app imports it):
// a(Context, message) for a clicked notification, a(Context, regId) for the registration id.
// No vendor push service sends to it here.
package g.v.a.p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class b extends BroadcastReceiver {
    public void a(Context context, g.v.a.o.b message) {
    }

    public void a(Context context, String regId) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
