/*
 * Holds the integer code 1 for the recharge query type, read through getValue().
 */
package com.jalvonia.www.m_enum;

/** Wallet log query types. */
public enum AccountWalletLogTypeQueryEnum {
    RECHARGE(1);

    private final int value;

    AccountWalletLogTypeQueryEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
