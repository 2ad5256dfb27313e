/*
 * Takes an AddFriendInfoBean and an optional FriendApplyBean as Serializable extras. Whether
 * applyBean is present decides the right button's label, the flag passed to
 * NewFriendUtil.applyFriend and what happens on success. Accepting posts REFRESH_FRIEND_LIST and a
 * SHOW_TIPS_FRIEND tip, while sending an application only shows a toast; both then close the
 * screen.
 */
package com.jalvonia.www.ui.contact.act;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.bean.AddFriendInfoBean;
import com.jalvonia.www.bean.FriendApplyBean;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.ui.contact.util.NewFriendUtil;

/** A stranger's card: 通过验证 accepts their application if any, else 添加好友 sends one. */
public class AddFriendInfoAct extends MyTitleBarActivity {
    private AddFriendInfoBean infoBean;
    private FriendApplyBean applyBean;

    public static void actionStart(Context context, AddFriendInfoBean infoBean) {
        actionStart(context, infoBean, null, false);
    }

    public static void actionStart(Context context, String code, AddFriendInfoBean infoBean) {
        actionStart(context, infoBean);
    }

    /**
     * A null applyBean is stored as null in the bundle and read back as null, so the screen runs
     * in add-friend mode.
     */
    public static void actionStart(Context context, AddFriendInfoBean infoBean, FriendApplyBean applyBean, boolean isApply) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("infoBean", infoBean);
        bundle.putSerializable("applyBean", applyBean);
        IntentUtil.intentToActivity(context, AddFriendInfoAct.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        infoBean = (AddFriendInfoBean) bundle.getSerializable("infoBean");
        applyBean = (FriendApplyBean) bundle.getSerializable("applyBean");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_simple_text;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "详细资料", applyBean != null ? "通过验证" : "添加好友");
        // applyBean != null tells applyFriend which of the two actions to perform, matching the
        // label chosen on the line above.
        setRightLayoutClickListener(v -> new NewFriendUtil(this).applyFriend(infoBean.getUserAccid(), applyBean != null, new RequestCallBack() {
            @Override
            public void success(Object o) {
                if (applyBean != null) {
                    postEvent(MessageEvent.REFRESH_FRIEND_LIST);
                    postEvent(MessageEvent.SHOW_TIPS_FRIEND, "已通过验证");
                } else {
                    showToast("已发送好友申请");
                }
                // Runs in both branches, but only after a successful reply.
                finish();
            }
        }));
    }

    @Override
    public void initViewAndUtil() {
        String text = "昵称：" + infoBean.getNick() + "\nID：" + infoBean.getSyNumber();
        // The 验证消息 line is added only when an application bean was passed in.
        if (applyBean != null) {
            text += "\n验证消息：" + applyBean.getContext();
        }
        ((TextView) findViewById(R.id.tv_content)).setText(text);
    }

    @Override
    public void initNetLink() {
    }
}
