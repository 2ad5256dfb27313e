/*
 * Pairs each order state with its integer code, 1 to 3, which getValue() returns for comparison
 * with a numeric status.
 */
package com.jalvonia.www.m_enum;

/** Order states of a new-wallet transfer. */
public enum NewTransferOrderStatusEnum {
    WAIT_RECEIVE(1), RECEIVE_FINISH(2), OVERTIME_REFUND(3);

    private final int value;

    NewTransferOrderStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
