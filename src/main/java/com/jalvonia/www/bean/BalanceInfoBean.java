/*
 * One balance amount as a double, with a getter and no setter.
 */
package com.jalvonia.www.bean;

/** A wallet balance. */
public class BalanceInfoBean {

    private double balance;

    public double getBalance() {
        return balance;
    }
}
