/*
 * Static wrappers over one private SharedPreferences file named "jalvonia", each pair storing or
 * reading a single key. String values go through saveString/getString, and the permission flag is
 * stored as an int. Writes use apply(), so the in-memory value changes at once while the disk
 * write is queued. The file is opened through DemoCache's context, which must already be set
 * before any call.
 */
package com.jalvonia.www.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvonia.www.DemoCache;

/** The app's saved settings and login data. */
public class Preferences {

    private static final String KEY_TOKEN = "myToken";
    private static final String KEY_ACCOUNT = "userAccount";
    private static final String KEY_WALLET_ID = "walletId";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_FIRST_PERMISSION = "firstPermission";
    private static final String KEY_OSS_URL = "ossUrl";

    public static void saveMyToken(String token) {
        saveString(KEY_TOKEN, token);
    }

    public static String getMyToken() {
        return getString(KEY_TOKEN);
    }

    public static void saveUserAccount(String accid) {
        saveString(KEY_ACCOUNT, accid);
    }

    public static String getUserAccount() {
        return getString(KEY_ACCOUNT);
    }

    public static void saveWalletId(String walletId) {
        saveString(KEY_WALLET_ID, walletId);
    }

    public static String getWalletId() {
        return getString(KEY_WALLET_ID);
    }

    public static void saveMobile(String mobile) {
        saveString(KEY_MOBILE, mobile);
    }

    public static void saveFirstPermission(int value) {
        getSharedPreferences().edit().putInt(KEY_FIRST_PERMISSION, value).apply();
    }

    /**
     * Returns 0 when the flag was never saved.
     */
    public static int getFirstPermission() {
        return getSharedPreferences().getInt(KEY_FIRST_PERMISSION, 0);
    }

    public static void saveOssUrl(String url) {
        saveString(KEY_OSS_URL, url);
    }

    public static String getOssUrl() {
        return getString(KEY_OSS_URL);
    }

    private static void saveString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    /**
     * A key that was never saved reads as null. BaseCloudApi relies on this: it leaves sessionId
     * out when no token is stored.
     */
    private static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    /**
     * Looked up on every call; Android hands back the same cached instance for a given file name
     * within one process.
     */
    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("jalvonia", Context.MODE_PRIVATE);
    }
}
