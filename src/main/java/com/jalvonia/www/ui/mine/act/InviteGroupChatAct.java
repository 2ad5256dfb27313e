/*
 * Opens the simple page titled "邀请入群" showing the invite code after "邀请码：".
 */
package com.jalvonia.www.ui.mine.act;

import android.content.Context;

import com.jalvonia.www.ui.common.act.SimpleWebAct;

public class InviteGroupChatAct extends SimpleWebAct {

    public static void actionStart(Context context, String code, int type) {
        start(context, InviteGroupChatAct.class, "邀请入群", null, "邀请码：" + code);
    }
}
