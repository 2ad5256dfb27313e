package com.jalvonia.www.m_enum;

/** Red packet modes: 2 = random (lucky) shares; the other mode (1) splits evenly. */
public enum RedModeEnum {
    LUCKY(2);

    private final int value;

    RedModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
