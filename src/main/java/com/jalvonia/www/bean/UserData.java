package com.jalvonia.www.bean;

import com.jalvonia.www.DemoCache;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;

/** The logged-in user's data, read from the profile kept in memory for this process. */
public class UserData {

    private static final UserData INSTANCE = new UserData();

    public static UserData getInstance() {
        return INSTANCE;
    }

    /** The user's ID, or null before the profile is loaded. */
    public String getSyNumber() {
        MineInfoBean info = MyRongIMUtil.getInstance(DemoCache.getContext()).getMineInfoBean();
        return info != null ? info.getSyNumber() : null;
    }
}
