package com.jalvonia.www.m_enum;

/** Red packet modes: fixed amount per share, or random (lucky) shares. */
public enum RedModeEnum {
    NORMAL(1), LUCKY(2);

    private final int value;

    RedModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
