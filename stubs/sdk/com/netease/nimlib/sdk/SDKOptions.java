// Stand-in for the NIM SDK's SDKOptions (no option is read by the in-process stand-in).
package com.netease.nimlib.sdk;

public class SDKOptions {
}
