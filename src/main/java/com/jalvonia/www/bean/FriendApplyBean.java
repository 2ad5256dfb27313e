package com.jalvonia.www.bean;

import java.io.Serializable;

/** A friend application (server: new friend apply list). */
public class FriendApplyBean implements Serializable {

    private String userAccid;
    private String nick;
    private String avatar;
    private String syNumber;
    private String context;
    private String sourceInfo;
    private boolean niceNumbers;
    private int niceNumbersLevel;
    private int state;

    public String getUserAccid() {
        return userAccid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSyNumber() {
        return syNumber;
    }

    /** The applicant's message. */
    public String getContext() {
        return context;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    public boolean isNiceNumbers() {
        return niceNumbers;
    }

    public int getNiceNumbersLevel() {
        return niceNumbersLevel;
    }

    public int getState() {
        return state;
    }
}
