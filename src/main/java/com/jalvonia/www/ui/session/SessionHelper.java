/*
 * Opens chat sessions through NimUIKit after marking them read, and routes scanned QR text. Each
 * session opener first clears that session's unread count and posts the new total through
 * MyRongIMUtil, then starts the chat screen. mScanQRCodeSuc strips an optional SD= prefix and
 * matches the rest against the QrcodeTypeEnum prefixes in the order group, user, transfer, showing
 * a toast when none match. User codes need a server lookup, and transfer codes consult the wallet
 * config to pick the old or new wallet.
 */
package com.jalvonia.www.ui.session;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.www.R;
import com.jalvonia.www.bean.SelectFriendListBean;
import com.jalvonia.www.bean.WalletConfigBean;
import com.jalvonia.www.m_enum.QrcodeTypeEnum;
import com.jalvonia.www.ui.common.act.FriendInfoAct;
import com.jalvonia.www.ui.common.act.UserInfoAct;
import com.jalvonia.www.ui.contact.act.AddFriendInfoAct;
import com.jalvonia.www.ui.message.act.TransferAct;
import com.jalvonia.www.ui.message.util.XPFansModuleUtil;
import com.jalvonia.www.ui.mine.act.InviteGroupChatAct;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;
import com.jalvonia.www.widget.dialog.SelectNewWalletDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** 打开会话；识别出的二维码内容按类型跳转 */
public class SessionHelper {

    public static void startTeamSession(Context context, String teamId) {
        clearUnreadCount(context, teamId, SessionTypeEnum.Team);
        NimUIKit.startTeamSession(context, teamId);
    }

    public static void startCustomerP2PSession(Context context, String account) {
        clearUnreadCount(context, account, SessionTypeEnum.P2P);
        NimUIKit.startP2PSession(context, account);
    }

    public static void startCustomerP2PSession(Context context, String account, String goodId) {
        clearUnreadCount(context, account, SessionTypeEnum.P2P);
        // goodId is passed on to NimUIKit together with the account.
        NimUIKit.startP2PSession(context, account, goodId);
    }

    /** 打开会话即已读：清掉该会话的未读数，重新发出总未读数 */
    private static void clearUnreadCount(Context context, String id, SessionTypeEnum type) {
        NIMClient.getService(MsgService.class).clearUnreadCount(id, type);
        // The total is posted after the clear, so the count sent out already leaves this session
        // out.
        MyRongIMUtil.getInstance(context).postUnreadCount();
    }

    /** 二维码内容（可带 "SD=" 前缀）：群 → 入群邀请，用户 → 资料页，转账 → 面对面转账 */
    public static void mScanQRCodeSuc(Activity activity, String result) {
        int sd = result.indexOf("SD=");
        // Everything after the first SD= is kept and anything before it is dropped. For example,
        // "abcSD=XYZ" gives "XYZ", while text without SD= is used whole.
        String code = sd < 0 ? result : result.substring(sd + 3);
        // Prefixes are tested in order, so a code matching more than one prefix takes the first
        // matching branch.
        if (code.startsWith(QrcodeTypeEnum.GROUP_CODE.getMsg())) {
            InviteGroupChatAct.actionStart(activity, code, 0);
        } else if (code.startsWith(QrcodeTypeEnum.USER_CODE.getMsg())) {
            new XPFansModuleUtil(activity).httpUserDataByCode(code, new RequestCallBack() {
                @Override
                public void success(Object o) {
                    SelectFriendListBean bean = (SelectFriendListBean) o;
                    // The lookup result picks the screen: the current account's own code opens the
                    // own-profile page, a fan opens friend info, and anyone else opens add-friend.
                    if (bean.getUserAccid().equals(NimUIKit.getAccount())) {
                        UserInfoAct.actionStart(activity, code, bean.getFriendBean());
                    } else if (bean.isFans()) {
                        FriendInfoAct.actionStart(activity, code, bean.getFriendBean());
                    } else {
                        AddFriendInfoAct.actionStart(activity, code, bean.getAddFriendInfoBean());
                    }
                }
            });
        } else if (code.startsWith(QrcodeTypeEnum.TRANSFER_CODE.getMsg())) {
            // Two config flags decide the path. With both on, the user chooses a wallet in a
            // dialog; with exactly one on, that wallet opens directly; with neither on, nothing
            // happens.
            WalletConfigBean config = MyRongIMUtil.getInstance(activity).getWalletConfigBean();
            boolean oldOn = config.isAccountTransferQrCodeIsEnable();
            boolean newOn = config.isU5payTransferQrCodeIsEnable();
            if (oldOn && newOn) {
                new SelectNewWalletDialog(activity, new SelectNewWalletDialog.OnSelectPhotoClickListener() {
                    @Override
                    public void onCamera(View v) {
                        // The dialog's camera choice passes true, which matches newOn below, so it
                        // selects the new wallet, and the photo choice selects the old one.
                        TransferAct.actionStart(activity, code, TransferAct.TYPE_FACE_TO_FACE, code, true);
                    }

                    @Override
                    public void onPhoto(View v) {
                        TransferAct.actionStart(activity, code, TransferAct.TYPE_FACE_TO_FACE, code, false);
                    }

                    @Override
                    public void onCancel(View v) {
                    }
                }).show();
            } else if (oldOn || newOn) {
                // Here exactly one flag is on, so newOn alone names the wallet. For example, old
                // on and new off passes false.
                TransferAct.actionStart(activity, code, TransferAct.TYPE_FACE_TO_FACE, code, newOn);
            }
        } else {
            // Text matching no known prefix only produces this toast.
            Toast.makeText(activity, R.string.toast_scan_true_qr_code, Toast.LENGTH_SHORT).show();
        }
    }
}
