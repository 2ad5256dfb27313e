// Stand-in for the Huawei HMS push message service (R8 name g.o.c.h.b as the app imports it):
// b(token) receives a new push token, a(Exception) a token error. No vendor service delivers here.
package g.o.c.h;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class b extends Service {
    public void b(String token) {
    }

    public void a(Exception e) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
