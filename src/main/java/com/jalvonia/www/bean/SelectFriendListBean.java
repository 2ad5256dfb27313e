package com.jalvonia.www.bean;

/** A user as the user-data lookups return it, with whether they are already a friend. */
public class SelectFriendListBean {

    private String userAccid;
    private String nick;
    private String avatar;
    private String syNumber;
    private String remark;
    private boolean fans;
    private int isBlack;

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

    public String getRemark() {
        return remark;
    }

    public boolean isFans() {
        return fans;
    }

    public FriendBean getFriendBean() {
        FriendBean bean = new FriendBean();
        bean.setUserAccid(userAccid);
        bean.setNick(nick);
        bean.setAvatar(avatar);
        bean.setSyNumber(syNumber);
        bean.setIsBlack(isBlack);
        return bean;
    }

    public AddFriendInfoBean getAddFriendInfoBean() {
        AddFriendInfoBean bean = new AddFriendInfoBean();
        bean.setUserAccid(userAccid);
        bean.setNick(nick);
        bean.setAvatar(avatar);
        bean.setSyNumber(syNumber);
        return bean;
    }
}
