/*
 * Builds the account settings screen from a MineInfoBean, fetching it first if none was passed.
 * Each tap on a switch sends the new state to the server through MineInfoUtil.alterSwitch. Success
 * broadcasts ALTER_SEARCH, and failure flips the switch back.
 */
package com.jalvonia.www.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.bean.MineInfoBean;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.ui.main.util.MineUtil;
import com.jalvonia.www.ui.mine.util.MineInfoUtil;

/** 账号设置：六个隐私开关（编号 1–6，同 ALTER_SEARCH），保存后以 ALTER_SEARCH [编号, 是否打开] 通知"我的"页面 */
public class AccountSettingAct extends MyTitleBarActivity {

    /**
     * The order is fixed: entry i is switch type i+1 and reads values[i] below.
     */
    private static final String[] NAMES = {"允许通过ID找到我", "允许通过手机号找到我", "允许通过名片找到我",
            "允许通过二维码找到我", "消息加密", "加我为好友时需要验证"};

    private MineInfoBean bean;

    public static void actionStart(Context context, MineInfoBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("mineInfoBean", bean);
        IntentUtil.intentToActivity(context, AccountSettingAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_account_setting;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        bean = bundle.getParcelable("mineInfoBean");
    }

    @Override
    protected void initTitle() {
        setTitle(true, "账号设置");
    }

    @Override
    public void initViewAndUtil() {
        if (bean == null) { // opened before "我的" had the profile: the switches wait for it
            // On success the bean is filled and this method runs again, so the second pass builds
            // the switches.
            new MineUtil(this).requestUserInfo("AccountSettingAct", new RequestCallBack<MineInfoBean>() {
                @Override
                public void success(MineInfoBean o) {
                    bean = o;
                    initViewAndUtil();
                }
            });
            return;
        }
        MineInfoUtil mineInfoUtil = new MineInfoUtil(this);
        // Same order as NAMES, so values[4] is the state of "消息加密".
        boolean[] values = {bean.getIsEnableSyNumberSearch(), bean.getIsEnableMobileSearch(), bean.getIsEnableCardSearch(),
                bean.getIsEnableQrcodeSearch(), bean.getIsEnableEncryption(), bean.getIsIdentify()};
        LinearLayout list = findViewById(R.id.ll_switches);
        // 48 dp converted to pixels; at density 3.0 this is 144 px.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < NAMES.length; i++) {
            // For example, i = 4 gives type 5, "消息加密".
            int type = i + 1;
            SwitchCompat sw = new SwitchCompat(this);
            sw.setText(NAMES[i]);
            sw.setChecked(values[i]);
            sw.setOnClickListener(v -> {
                // SwitchCompat has already toggled before the click listener runs, so checked is
                // the newly requested state.
                boolean checked = sw.isChecked();
                mineInfoUtil.alterSwitch(type, checked, new RequestCallBack() {
                    @Override
                    public void success(Object o) {
                        postEvent(MessageEvent.ALTER_SEARCH, type, checked);
                    }

                    @Override
                    public void error(Object o) {
                        // Restores the state from before the tap. setChecked does not fire the
                        // click listener, so this does not send another request.
                        sw.setChecked(!checked);
                    }
                });
            });
            // Each switch is appended to ll_switches in NAMES order.
            list.addView(sw, LinearLayout.LayoutParams.MATCH_PARENT, height);
        }
    }

    @Override
    public void initNetLink() {
    }
}
