/*
 * Receives a FriendBean as a Parcelable extra and shows remark, nickname and ID in one text view;
 * the title's right button opens AlterRemarkAct. The remark is read from MyRongIMUtil rather than
 * from the bean. So when an UPDATE_REMARK event arrives, the rebuilt text shows the newly saved
 * remark.
 */
package com.jalvonia.www.ui.common.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.bean.FriendBean;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.ui.contact.act.AlterRemarkAct;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;

/** A friend's card with the remark; 备注 edits it. */
public class FriendInfoAct extends MyTitleBarActivity {
    private FriendBean friendBean;

    public static void actionStart(Context context, FriendBean friendBean) {
        start(context, FriendInfoAct.class, friendBean);
    }

    /**
     * Package-private so that UserInfoAct can launch itself with the same "friendBean" extra that
     * initData reads.
     */
    static void start(Context context, Class<? extends FriendInfoAct> screen, FriendBean friendBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("friendBean", friendBean);
        IntentUtil.intentToActivity(context, screen, bundle);
    }

    public static void actionStart(Context context, String code, FriendBean friendBean) {
        actionStart(context, friendBean);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        friendBean = bundle.getParcelable("friendBean");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_simple_text;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "详细资料", "备注");
        // Passes the bean on so the remark screen edits this friend's remark by the same account.
        setRightLayoutClickListener(v -> AlterRemarkAct.actionStart(this, friendBean));
    }

    @Override
    public void initViewAndUtil() {
        // An empty or missing remark drops the 备注 line, leaving only nickname and ID.
        String remark = MyRongIMUtil.getInstance(this).getRemarks(friendBean.getUserAccid());
        ((TextView) findViewById(R.id.tv_content)).setText((TextUtils.isEmpty(remark) ? "" : "备注：" + remark + "\n")
                + "昵称：" + friendBean.getNick() + "\nID：" + friendBean.getSyNumber());
    }

    @Override
    public void onEventCallBack(MessageEvent event) {
        // Other event ids are ignored.
        if (event.getId() == MessageEvent.UPDATE_REMARK) {
            initViewAndUtil();
        }
    }

    @Override
    public void initNetLink() {
    }
}
