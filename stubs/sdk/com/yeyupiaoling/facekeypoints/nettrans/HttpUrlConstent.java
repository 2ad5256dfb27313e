// Stand-in for the face-check library's settings: the sign key the app's server issues for a check.
package com.yeyupiaoling.facekeypoints.nettrans;

public class HttpUrlConstent {
    private static volatile String signKey;

    public static void setSignKey(String key) {
        signKey = key;
    }

    public static String getSignKey() {
        return signKey;
    }
}
