// Stand-in for the customised UIKit's NimUIKitImpl: the message-encryption switch the app sets.
package com.netease.nim.uikit.impl;

public class NimUIKitImpl {
    public static boolean encryption;
}
