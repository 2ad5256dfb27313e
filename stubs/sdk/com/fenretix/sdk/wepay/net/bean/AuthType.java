// Stand-in for the wallet pay SDK's AuthType.
package com.fenretix.sdk.wepay.net.bean;

public enum AuthType {
    APP_PAY, TRANSFER
}
