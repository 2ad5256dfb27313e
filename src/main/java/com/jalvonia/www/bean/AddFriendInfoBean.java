package com.jalvonia.www.bean;

/** A user who can be added as a friend. */
public class AddFriendInfoBean extends BaseUserBean {
}
