/*
 * Holds the fields every user bean shares. Subclasses read them directly as protected fields, and
 * copyTo moves them from one bean type to another.
 */
package com.jalvonia.www.bean;

import java.io.Serializable;

/** A user as the server sends them: accid, nick, avatar and ID (syNumber). */
public class BaseUserBean implements Serializable {

    protected String userAccid;
    protected String nick;
    protected String avatar;
    protected String syNumber;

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

    /** Copies this user into bean and returns it. */
    protected <T extends BaseUserBean> T copyTo(T bean) {
        // Only the four base fields are copied; the target's own subclass fields stay as they
        // were. The return type is the argument's type, so copyTo(new FriendBean()) gives back a
        // FriendBean.
        bean.userAccid = userAccid;
        bean.nick = nick;
        bean.avatar = avatar;
        bean.syNumber = syNumber;
        return bean;
    }
}
