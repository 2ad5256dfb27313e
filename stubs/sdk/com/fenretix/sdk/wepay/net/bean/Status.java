// Stand-in for the wallet pay SDK's Status.
package com.fenretix.sdk.wepay.net.bean;

public enum Status {
    PROCESS, SUCCESS, FAIL, CANCEL
}
