package com.jalvonia.www.m_enum;

/** Prefixes of the app's QR code contents. */
public enum QrcodeTypeEnum {
    GROUP_CODE("GROUP-"), USER_CODE("USER-"), TRANSFER_CODE("TRANSFER-");

    private final String msg;

    QrcodeTypeEnum(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
