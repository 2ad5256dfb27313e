/*
 * Holds permission name strings as compile-time constants in a nested class, so code can refer to
 * them by field instead of retyping the literal. Five use this app's package prefix; the first two
 * use a different one.
 */
package com.jalvonia.www;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE2 = "com.netease.nim.demo.permission.C2D_MESSAGE2";
        public static final String MESSAGE2 = "com.netease.nim.demo.push.permission.MESSAGE2";
        public static final String MIPUSH_RECEIVE = "com.jalvonia.www.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.jalvonia.www.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.jalvonia.www.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.jalvonia.www.permission.PUSH_WRITE_PROVIDER";
        public static final String RECEIVE_MSG = "com.jalvonia.www.permission.RECEIVE_MSG";
    }
}
