/*
 * Lets the user edit the remark name for one contact, which arrives as a FriendBean. actionStart
 * puts the bean in a Bundle and initData reads it back. initViewAndUtil then fills the edit box
 * with the first non-empty of the alias, the stored remark and the nickname. Tapping the right
 * title button submits the text through AlterRemarkUtil. On success the screen posts a
 * MessageEvent, whose id depends on the friend's blacklist flag, and closes.
 */
package com.jalvonia.www.ui.contact.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.netease.nim.uikit.api.NimUIKit;
import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.tools.bar.statusbar.StatusBarManager;
import com.jalvonia.core.common.tools.base.EditUtil;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.bean.FriendBean;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.ui.contact.util.AlterRemarkUtil;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;

public class AlterRemarkAct extends MyTitleBarActivity {
    @BindView(R.id.edit_nick_name)
    EditText editNickName;

    /**
     * Filled only by initData, and stays null when the bundle has no "friendBean" entry.
     */
    private FriendBean friendBean;
    private AlterRemarkUtil alterRemarkUtil;

    @Override
    public void initViewAndUtil() {
        StatusBarManager.newInstance().initStatusBar((AppCompatActivity) getActivity(), false, R.color.colorF6F6F6);
        alterRemarkUtil = new AlterRemarkUtil(getActivity());
        initViewData();
    }

    /**
     * Picks the text in order: the NIM alias, then the remark kept by MyRongIMUtil, then the
     * friend's own nick. For example, with no alias and no remark the box shows the nick. With no
     * friendBean the box is left untouched.
     */
    private void initViewData() {
        if (friendBean == null) {
            return;
        }
        String nick = NimUIKit.getContactProvider().getAlias(friendBean.getUserAccid());
        if (TextUtils.isEmpty(nick)){
            nick = MyRongIMUtil.getInstance(this).getRemarks(friendBean.getUserAccid());
        }
        if (TextUtils.isEmpty(nick)) {
            nick = friendBean.getNick();
        }
        EditUtil.setText(editNickName, nick);
    }

    @Override
    protected void initTitle() {
        setTitle(true, "备注昵称", "完成");
        setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitRemark();
            }
        });
    }

    private void submitRemark() {
        alterRemarkUtil.setRemark(friendBean, editNickName, friendBean.getUserAccid(), -1, -1, new RequestCallBack() {
            @Override
            public void success(Object o) {   //如果你的好友黑名单设置为0
                // Posting UPDATE_REMARK and calling finish both wait until refreshFansRemarksList
                // reports success, so the screen stays open until that refresh succeeds.
                if (friendBean.getIsBlack() == 0) {
                    // The account id and remark are read now, before the asynchronous refresh, so
                    // the event carries the text that was submitted.
                    String accountId = friendBean.getUserAccid();
                    String remark = EditUtil.getEditString(editNickName);
                    Log.e("zxd","friendBeanno1="+friendBean.getSyNumber());
                    MyRongIMUtil.getInstance(AlterRemarkAct.this).refreshFansRemarksList(new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            Log.e("zxd","friendBeanno2="+friendBean.getSyNumber());
                            postEvent(MessageEvent.UPDATE_REMARK,accountId,remark);
                            finish();
                        }
                    });
                } else { //否则按陌生人备注发送事件
                    postEvent(MessageEvent.MY_SET_STRANGER_REMARKS, friendBean.getUserAccid(), EditUtil.getEditString(editNickName));
                    finish();
                }
            }

        });
    }

    @Override
    public void initNetLink() {
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The key must match the one written by actionStart, or friendBean stays null.
        friendBean = bundle.getParcelable("friendBean");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_alter_remark;
    }

    /**
     * Starts the screen for one friend, sending the bean as a Parcelable under "friendBean".
     */
    public static void actionStart(Context mContext, FriendBean friendBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("friendBean", friendBean);
        IntentUtil.intentToActivity(mContext, AlterRemarkAct.class, bundle);
    }

}
