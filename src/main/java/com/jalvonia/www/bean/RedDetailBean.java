/*
 * Read-only: sender, order number, text, state and mode codes, remaining count and remaining time.
 */
package com.jalvonia.www.bean;

/** A red packet as the preread returns it. */
public class RedDetailBean {

    private String sendAccid;
    private String redOrderNo;
    private String desc;
    private String remark;
    private int state;
    private int mode;
    private int surplus;
    /**
     * A boxed Long, so it can be null, and unboxing it needs a check first.
     */
    private Long surplusTimestamp;

    public String getSendAccid() {
        return sendAccid;
    }

    public String getRedOrderNo() {
        return redOrderNo;
    }

    public String getDesc() {
        return desc;
    }

    public String getRemark() {
        return remark;
    }

    /** A RedStateEnum value. */
    public int getState() {
        return state;
    }

    /** A RedModeEnum value. */
    public int getMode() {
        return mode;
    }

    public int getSurplus() {
        return surplus;
    }

    public Long getSurplusTimestamp() {
        return surplusTimestamp;
    }
}
