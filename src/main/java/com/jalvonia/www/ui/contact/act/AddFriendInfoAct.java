package com.jalvonia.www.ui.contact.act;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.bean.AddFriendInfoBean;
import com.jalvonia.www.bean.FriendApplyBean;

/** A stranger's card, with their application if any. */
public class AddFriendInfoAct extends MyTitleBarActivity {
    private AddFriendInfoBean infoBean;
    private FriendApplyBean applyBean;

    public static void actionStart(Context context, AddFriendInfoBean infoBean) {
        actionStart(context, infoBean, null, false);
    }

    public static void actionStart(Context context, String code, AddFriendInfoBean infoBean) {
        actionStart(context, infoBean);
    }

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
        setTitle(true, "详细资料");
    }

    @Override
    public void initViewAndUtil() {
        String text = "昵称：" + infoBean.getNick() + "\nID：" + infoBean.getSyNumber();
        if (applyBean != null) {
            text += "\n验证消息：" + applyBean.getContext();
        }
        ((TextView) findViewById(R.id.tv_content)).setText(text);
    }

    @Override
    public void initNetLink() {
    }
}
