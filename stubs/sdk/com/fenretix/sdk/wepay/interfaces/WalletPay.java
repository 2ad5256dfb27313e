// Billing stand-in for the wallet pay SDK's WalletPay (a Kotlin class with a companion in the SDK):
// no payment happens here; evoke answers unpaid (FAIL, "未支付") through walletPayCallback on the main thread.
package com.fenretix.sdk.wepay.interfaces;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fenretix.sdk.wepay.net.bean.Status;

public final class WalletPay {
    public static final Companion Companion = new Companion();
    private static final WalletPay INSTANCE = new WalletPay();

    public interface WalletPayCallback {
        void callback(String code, String status, String message);
    }

    public static final class Companion {
        private Companion() {
        }

        public WalletPay getInstance() {
            return INSTANCE;
        }
    }

    public WalletPayCallback walletPayCallback;

    private WalletPay() {
    }

    /** No pay screen opens here, so neither the activity nor the keyboard setting is kept. */
    public void init(Activity activity) {
    }

    public void setIsRandomKeyboard(boolean randomKeyboard) {
    }

    public void evoke(String merchantId, String walletId, String token, String authType) {
        final WalletPayCallback callback = walletPayCallback;
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callback.callback(null, Status.FAIL.name(), "未支付"));
    }
}
