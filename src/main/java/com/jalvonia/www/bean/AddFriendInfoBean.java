package com.jalvonia.www.bean;

import java.io.Serializable;

/** A user who can be added as a friend. */
public class AddFriendInfoBean implements Serializable {

    private String userAccid;
    private String nick;
    private String avatar;
    private String syNumber;

    public String getUserAccid() {
        return userAccid;
    }

    public void setUserAccid(String userAccid) {
        this.userAccid = userAccid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSyNumber() {
        return syNumber;
    }

    public void setSyNumber(String syNumber) {
        this.syNumber = syNumber;
    }
}
