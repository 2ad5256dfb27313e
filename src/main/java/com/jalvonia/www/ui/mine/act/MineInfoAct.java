/*
 * Shows the profile passed in the bundle as a row of text per field plus the avatar. Tapping a row
 * opens a dialog; a non-empty value is saved through MineInfoUtil.alterInfo, and on success the
 * row is redrawn and the field's event is posted. Avatar changes arrive back as
 * MY_INFORMATION_HEAD and are passed on as ALTER_AVATAR.
 */
package com.jalvonia.www.ui.mine.act;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.bean.MineInfoBean;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.ui.mine.util.MineInfoUtil;
import com.jalvonia.www.utils.GlideUtil;

/**
 * 个人资料：点头像进入头像页（type 0），换好的头像以 ALTER_AVATAR 通知"我的"页面；
 * 点昵称、ID、性别、生日、地址一行修改，保存后发出"我的"页面读取的事件。
 */
public class MineInfoAct extends MyTitleBarActivity {

    /**
     * These five arrays are parallel. Index 2, for example, is "性别" with key "sex", event
     * MY_SET_SEX and row tv_sex.
     */
    private static final String[] LABELS = {"昵称", "ID", "性别", "生日", "地址"};
    private static final String[] KEYS = {"nick", "syNumber", "sex", "birth", "address"};
    private static final int[] EVENTS = {MessageEvent.ALTER_NICK, MessageEvent.MY_SET_NO, MessageEvent.MY_SET_SEX,
            MessageEvent.MY_BIRTHDAY, MessageEvent.MY_ADDRESS};
    private static final int[] ROWS = {R.id.tv_nick, R.id.tv_sy_number, R.id.tv_sex, R.id.tv_birthday, R.id.tv_address};
    private static final String[] SEXES = {"男", "女"};

    private MineInfoBean bean;
    private ImageView ivHead;
    private MineInfoUtil mineInfoUtil;

    public static void actionStart(Context context, MineInfoBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("mineInfoBean", bean);
        IntentUtil.intentToActivity(context, MineInfoAct.class, bundle);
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
        mineInfoUtil = new MineInfoUtil(this);
        ivHead = findViewById(R.id.iv_head);
        // bean must have come in the launching bundle; it is used here without a null check.
        GlideUtil.loadImageAppUrl(this, bean.getAvatar(), ivHead);
        ivHead.setOnClickListener(v -> InformationHeadAct.actionStart(this, bean.getAvatar(), 0));
        String[] values = {bean.getNick(), bean.getSyNumber(), bean.getSex(), bean.getBirth(), bean.getAddress()};
        for (int i = 0; i < ROWS.length; i++) {
            // Copied into an effectively final local so the click lambda can capture it.
            int index = i;
            show(i, values[i]);
            findViewById(ROWS[i]).setOnClickListener(v -> edit(index));
        }
    }

    private void show(int index, String value) {
        ((TextView) findViewById(ROWS[index])).setText(LABELS[index] + "：" + (value != null ? value : ""));
    }

    /** 性别二选一，其余输入文字 */
    private void edit(int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(LABELS[index]);
        // Index 2 is sex: picking an item saves it at once, with no confirm button.
        if (index == 2) {
            builder.setItems(SEXES, (d, which) -> save(index, SEXES[which]));
        } else {
            EditText editText = new EditText(this);
            builder.setView(editText).setNegativeButton("取消", null)
                    .setPositiveButton("确定", (d, which) -> save(index, editText.getText().toString().trim()));
        }
        builder.show();
    }

    private void save(int index, String value) {
        if (TextUtils.isEmpty(value)) {
            showToast("请输入" + LABELS[index]);
            return;
        }
        mineInfoUtil.alterInfo(KEYS[index], value, new RequestCallBack() {
            @Override
            public void success(Object o) {
                // The row changes only after the server accepts the value.
                show(index, value);
                // The event carries the new value, matched to the field through EVENTS.
                postEvent(EVENTS[index], value);
            }
        });
    }

    @Override
    public void initNetLink() {
    }

    @Override
    public void onEventCallBack(MessageEvent event) {
        super.onEventCallBack(event);
        if (event.getId() == MessageEvent.MY_INFORMATION_HEAD) {
            // The second element of the event's message is taken as the new avatar URL.
            String avatar = (String) event.getMessage()[1];
            // Updating the bean lets the next tap on the avatar open the head page with the new
            // URL.
            bean.setAvatar(avatar);
            GlideUtil.loadImageAppUrl(this, avatar, ivHead);
            postEvent(MessageEvent.ALTER_AVATAR, avatar);
        }
    }
}
