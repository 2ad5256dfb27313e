// Stand-in for the push library's dispatcher (outside module lib.push.dispatch): the vendor receivers
// hand it their results; it keeps the token, result and last data message, and a clicked notification
// opens the app's launcher screen with the notification's params.
package lib.push.dispatch;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushDispatcher {
    public static final String EXTRA_PARAMS = "params";
    private static final PushDispatcher INSTANCE = new PushDispatcher();

    private volatile String token;
    private volatile int result = -1;
    private volatile String error;
    private volatile String[] lastMessage;

    public static PushDispatcher getInstance() {
        return INSTANCE;
    }

    public void onCommandResult(Context context, int command, int result, String token, String reason, String error) {
        this.result = result;
        this.error = error;
        if (result == 0) this.token = token;
        Log.i("PushDispatcher", "command " + command + " result " + result + (error == null ? "" : ": " + error));
    }

    public void onMessageReceived(Context context, String msgId, String title, String content, String params) {
        lastMessage = new String[]{msgId, title, content, params};
    }

    public void onNotificationClicked(Context context, String msgId, String title, String content, String params) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_PARAMS, params);
        context.startActivity(intent);
    }

    public String getToken() {
        return token;
    }

    public int getResult() {
        return result;
    }

    public String getError() {
        return error;
    }

    /** The last data message: {msgId, title, content, params}, or null. */
    public String[] getLastMessage() {
        return lastMessage;
    }
}
