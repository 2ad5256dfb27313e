package com.jalvonia.www.bean;

/** A user as the user-data lookups return it, with whether they are already a friend. */
public class SelectFriendListBean extends BaseUserBean {

    private String remark;
    private boolean fans;
    private int isBlack;

    public String getRemark() {
        return remark;
    }

    public boolean isFans() {
        return fans;
    }

    public FriendBean getFriendBean() {
        FriendBean bean = copyTo(new FriendBean());
        bean.setIsBlack(isBlack);
        return bean;
    }

    public AddFriendInfoBean getAddFriendInfoBean() {
        return copyTo(new AddFriendInfoBean());
    }
}
