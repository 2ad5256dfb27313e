/*
 * Reuses FriendInfoAct's layout, bean extra and text, but launches itself as UserInfoAct and
 * overrides initTitle. As a result the title reads 个人信息, and no right-button listener is set.
 */
package com.jalvonia.www.ui.common.act;

import android.content.Context;

import com.jalvonia.www.bean.FriendBean;

/** The logged-in user's own card. */
public class UserInfoAct extends FriendInfoAct {

    public static void actionStart(Context context, FriendBean friendBean) {
        start(context, UserInfoAct.class, friendBean);
    }

    public static void actionStart(Context context, String code, FriendBean friendBean) {
        actionStart(context, friendBean);
    }

    @Override
    protected void initTitle() {
        setTitle(true, "个人信息");
    }
}
