// Stand-in for the UIKit's chat screens: a plain screen naming whom the session is with.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class SessionActivity extends Activity {
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_GOOD_ID = "goodId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra(EXTRA_ID);
        NimServer server = NimServer.get();
        String text;
        if (SessionTypeEnum.Team.name().equals(getIntent().getStringExtra(EXTRA_TYPE))) {
            Team team = server.getTeam(id);
            text = "群聊：" + (team != null ? team.getName() : id);
        } else {
            NimUserInfo user = server.getUserInfo(id);
            String name = server.getAlias(id);
            if (TextUtils.isEmpty(name)) name = user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : id;
            text = "与 " + name + " 聊天";
        }
        setTitle(text);
        String goodId = getIntent().getStringExtra(EXTRA_GOOD_ID);
        if (goodId != null) text += "\n咨询商品：" + goodId;
        // Only this text is shown here, with no message list or input bar as in the UIKit's chat
        // screens.
        TextView view = new TextView(this);
        view.setPadding(32, 32, 32, 32);
        view.setText(text);
        setContentView(view);
    }
}
