/*
 * Uses the same three codes, 1 to 3, as NewTransferOrderStatusEnum; getValue() returns the code
 * for comparison with a numeric status.
 */
package com.jalvonia.www.m_enum;

/** Order states of an old-wallet transfer. */
public enum TransferOrderStatusEnum {
    WAIT_RECEIVE(1), RECEIVE_FINISH(2), OVERTIME_REFUND(3);

    private final int value;

    TransferOrderStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
