/*
 * Read-only. The times are primitive longs, so a time that was never set reads as 0, not null.
 */
package com.jalvonia.www.bean;

/** A transfer's detail; times in epoch milliseconds. */
public class TransferDetailBean {

    private long createTime;
    private long arrivalTime;
    private String toAccid;
    private int orderStatus;

    public long getCreateTime() {
        return createTime;
    }

    public long getArrivalTime() {
        return arrivalTime;
    }

    public String getToAccid() {
        return toAccid;
    }

    /** A (New)TransferOrderStatusEnum value. */
    public int getOrderStatus() {
        return orderStatus;
    }
}
