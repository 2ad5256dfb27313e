package com.jalvonia.www.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.bean.MineInfoBean;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.utils.GlideUtil;

/** 个人资料：点头像进入头像页（type 0），换好的头像以 ALTER_AVATAR 通知"我的"页面 */
public class MineInfoAct extends MyTitleBarActivity {

    private MineInfoBean bean;
    private ImageView ivHead;

    public static void actionStart(Context context, MineInfoBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("mineInfoBean", bean);
        IntentUtil.intentToActivity(context, MineInfoAct.class, bundle);
    }

    static String profileText(MineInfoBean b) {
        return b == null ? "" : "昵称：" + b.getNick() + "\nID：" + b.getSyNumber() + "\n生日：" + (b.getBirth() != null ? b.getBirth() : "");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        bean = bundle.getParcelable("mineInfoBean");
    }

    @Override
    protected void initTitle() {
        setTitle(true, "个人资料");
    }

    @Override
    public void initViewAndUtil() {
        ivHead = findViewById(R.id.iv_head);
        ((TextView) findViewById(R.id.tv_content)).setText(profileText(bean));
        GlideUtil.loadImageAppUrl(this, bean.getAvatar(), ivHead);
        ivHead.setOnClickListener(v -> InformationHeadAct.actionStart(this, bean.getAvatar(), 0));
    }

    @Override
    public void initNetLink() {
    }

    @Override
    public void onEventCallBack(MessageEvent event) {
        super.onEventCallBack(event);
        if (event.getId() == MessageEvent.MY_INFORMATION_HEAD) {
            String avatar = (String) event.getMessage()[1];
            bean.setAvatar(avatar);
            GlideUtil.loadImageAppUrl(this, avatar, ivHead);
            postEvent(MessageEvent.ALTER_AVATAR, avatar);
        }
    }
}
