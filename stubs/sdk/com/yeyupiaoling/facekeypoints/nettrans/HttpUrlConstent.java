// Stand-in for the face-check library's settings: the sign key the app's server issues for a check.
// The device stand-in (SignActivity) calls no face server, so the key is not kept.
package com.yeyupiaoling.facekeypoints.nettrans;

public class HttpUrlConstent {
    public static void setSignKey(String key) {
    }
}
