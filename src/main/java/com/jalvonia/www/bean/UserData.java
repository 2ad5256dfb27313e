package com.jalvonia.www.bean;

/** The logged-in user's data kept in memory for this process. */
public class UserData {

    private static final UserData INSTANCE = new UserData();

    private String syNumber;

    public static UserData getInstance() {
        return INSTANCE;
    }

    public String getSyNumber() {
        return syNumber;
    }

    public void setSyNumber(String syNumber) {
        this.syNumber = syNumber;
    }
}
