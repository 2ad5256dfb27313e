/*
 * Serializable so a card can be put in an Intent or Bundle. Only realName can be changed after
 * creation; id, bank name and account have getters only.
 */
package com.jalvonia.www.bean;

import java.io.Serializable;

/** A bound bank card. */
public class BankCardBean implements Serializable {

    /**
     * A boxed Long, so it can be null, unlike a primitive long.
     */
    private Long id;
    private String realName;
    private String bankName;
    private String bankAccount;

    public Long getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }
}
