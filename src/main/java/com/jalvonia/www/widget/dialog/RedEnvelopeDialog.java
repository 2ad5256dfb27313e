/*
 * Shows the pop-up for a red-packet chat message and lets the user open it. showDialog stores the
 * session, order number and flags, then requestPrivateRedDetailByRedNo shows a loading dialog and
 * asks RedUtil for a preread of the packet. The shared requestCallBack fills in the sender via
 * setUserInfo and passes the detail to showRedDialog, which, depending on the packet state, either
 * shows this dialog or goes straight to a detail activity. Tapping the open button spins it and
 * sends a P2P or Team receipt request, using the new-wallet or older endpoint according to
 * isNewWallet. On success a RedPacketTipAttachment message is added to the list, saved locally and
 * sent, and the detail activity opens.
 */
package com.jalvonia.www.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.api.widget.MySpecificDialog;
import com.jalvonia.core.common.tools.base.PixelsTools;
import com.jalvonia.core.common.tools.base.SharedPreferencesTool;
import com.jalvonia.core.common.tools.tools.GsonUtil;
import com.jalvonia.core.common.widget.dialog.LoadingDialog;
import com.jalvonia.core.common.widget.toast.MyToast;
import com.jalvonia.www.DemoCache;
import com.jalvonia.www.R;
import com.jalvonia.www.anim.AwardRotateAnimation;
import com.jalvonia.www.bean.RedDetailBean;
import com.jalvonia.www.config.preference.Preferences;
import com.jalvonia.www.m_enum.RedModeEnum;
import com.jalvonia.www.m_enum.RedStateEnum;
import com.jalvonia.www.ui.radPacket.CheckGroupRedEnvelopeAct;
import com.jalvonia.www.ui.radPacket.CheckPrivateRedEnvelopeAct;
import com.jalvonia.www.ui.radPacket.util.RedUtil;
import com.jalvonia.www.ui.session.extension.RedPacketAttachment;
import com.jalvonia.www.ui.session.extension.RedPacketTipAttachment;
import com.jalvonia.www.ui.shop.act.ShopWebViewAct;
import com.jalvonia.www.utils.VideoUtil;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;

import org.json.JSONObject;

public class RedEnvelopeDialog extends BaseCustomDialog implements View.OnClickListener {
    private ImageView ivHead;
    private ImageView ivBorder;
    private TextView tvName;
    private TextView tvName2;
    private TextView tvTip;
    private TextView tvTip2;
    private TextView tvTip3;
    private TextView tvContent;
    private ImageView ivOpen;
    private TextView tvRecord;
    private ImageView ivTipsBg;
    private RelativeLayout rlHead;

    /**
     * Loading dialog created anew by each preread request and dismissed by both outcomes of
     * requestCallBack.
     */
    private LoadingDialog myDialog;

    private String sessionId;
    /**
     * Starts as the attachment's order number and is replaced by the one in the preread result. It
     * is used for receipts, for the detail activities and as part of the timeout preference key.
     */
    private String redOrderNo;
    private boolean isNewWallet;
    private boolean isOnly;
    /**
     * Only P2P and Team have branches below; for any other type the open button just spins and the
     * record link only dismisses.
     */
    private SessionTypeEnum conversationType;

    private RedUtil redUtil;
    /**
     * Set by setUserInfo from the preread result; the P2P receipt success reads the sender and
     * order number from here because that response is not parsed.
     */
    private RedDetailBean redDetailBean;


    public RedEnvelopeDialog(Context context) {
        super(context);
        // All network requests in this dialog go through this RedUtil, built with the dialog's
        // context.
        redUtil = new RedUtil(getContext());
    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_red_envelope;
    }

    @Override
    public int requestDialogWidth() {
        // Dialog spans the full screen width.
        return PixelsTools.getWidthPixels(getContext());
    }

    @Override
    public void initDialogView(View v) {
        v.findViewById(R.id.iv_close).setOnClickListener(this);
        ivHead = v.findViewById(R.id.iv_head);
        ivBorder = v.findViewById(R.id.iv_border);
        tvName = v.findViewById(R.id.tv_name);
        tvName2 = v.findViewById(R.id.tv_name2);
        tvTip = v.findViewById(R.id.tv_tip);
        tvTip2 = v.findViewById(R.id.tv_tip2);
        tvTip3 = v.findViewById(R.id.tv_tip3);
        tvContent = v.findViewById(R.id.tv_content);
        ivOpen = v.findViewById(R.id.iv_open);
        tvRecord = v.findViewById(R.id.tv_record);
        ivTipsBg = v.findViewById(R.id.iv_tips_bg);
        rlHead = v.findViewById(R.id.rl_head);
        ivOpen.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_open:
                // INFINITE repeat keeps the button spinning until a receipt callback calls
                // clearAnimation; without that call it never stops.
                AwardRotateAnimation mRotateAnimation = new AwardRotateAnimation();
                mRotateAnimation.setRepeatCount(Animation.INFINITE);
                ivOpen.startAnimation(mRotateAnimation);
                if (conversationType == SessionTypeEnum.P2P) {
                    RequestCallBack callBack = new RequestCallBack() {
                        @Override
                        public void success(Object data) {
                            ivOpen.clearAnimation();
                            //点开单聊红包之后，需要发送长提示消息
                            //消息通知，告知对方已完成领取红包的动作
                            RedPacketTipAttachment attachment = RedPacketTipAttachment.obtain(false,
                                    NimUIKit.getAccount(),
                                    MyRongIMUtil.getInstance(getActivity()).getShortUserShowName(NimUIKit.getAccount()),
                                    redDetailBean.getSendAccid(),
                                    MyRongIMUtil.getInstance(getActivity()).getShortUserShowName(redDetailBean.getSendAccid()),
                                    redDetailBean.getRedOrderNo(),
                                    isNewWallet);
                            IMMessage message = MessageBuilder.createCustomMessage(sessionId, conversationType, attachment);
                            // The tip is shown in the message list at once, saved locally, and
                            // then sent to sessionId.
                            MessageListPanelHelper.getInstance().notifyAddMessage(message);
                            NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
                            NIMClient.getService(MsgService.class).sendMessage(message, true);
                            // The sound plays only when the current user's info has red-packet
                            // sound enabled.
                            if (MyRongIMUtil.getInstance(getActivity()).getMineInfoBean().isEnableRedSound()) {
                                VideoUtil.playSound(getContext());
                            }
                            // Opens the private detail page for the stored order number, then
                            // closes this dialog.
                            CheckPrivateRedEnvelopeAct.actionStart(getContext(), redOrderNo, isNewWallet);
                            dismiss();
                        }

                        @Override
                        public void error(Object data) {
                            // Error data is a JSONObject whose "desc" is toasted. The open button
                            // is hidden, so it cannot be tapped again from this dialog.
                            JSONObject jsonObject = (JSONObject) data;
                            ivOpen.clearAnimation();
                            ivOpen.setVisibility(View.GONE);
                            showToast(jsonObject.optString("desc"));
                        }
                    };
                    // isNewWallet picks the endpoint; both share the same callback.
                    if (isNewWallet) {
                        redUtil.requestNewWalletRedReceiptOne(redOrderNo, callBack);
                    } else {
                        redUtil.requestRedReceiptOne(redOrderNo, callBack);
                    }
                } else if (conversationType == SessionTypeEnum.Team) {
                    RequestCallBack callBack = new RequestCallBack() {
                        @Override
                        public void success(Object data) {
                            // The receipt response's "data" object becomes a local RedDetailBean
                            // that hides the field of the same name. The whole response string is
                            // forwarded to the group detail activity.
                            JSONObject jsonObject = (JSONObject) data;
                            String str = jsonObject.toString();
                            RedDetailBean redDetailBean = GsonUtil.gsonToBean(jsonObject.optJSONObject("data"), RedDetailBean.class);

                            // The first argument is true when the returned surplus is 0.
                            RedPacketTipAttachment attachment = RedPacketTipAttachment.obtain(redDetailBean.getSurplus() == 0,
                                    NimUIKit.getAccount(),
                                    MyRongIMUtil.getInstance(getActivity()).getShortUserShowName(NimUIKit.getAccount()),
                                    redDetailBean.getSendAccid(),
                                    MyRongIMUtil.getInstance(getActivity()).getShortUserShowName(redDetailBean.getSendAccid()),
                                    redDetailBean.getRedOrderNo(),
                                    isNewWallet);
                            IMMessage message = MessageBuilder.createCustomMessage(sessionId, conversationType, attachment);
                            MessageListPanelHelper.getInstance().notifyAddMessage(message);
                            NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
                            NIMClient.getService(MsgService.class).sendMessage(message, true);
                            // Surplus timestamp from the receipt, passed to
                            // CheckGroupRedEnvelopeAct.
                            Long currentTime = redDetailBean.getSurplusTimestamp();
                            ivOpen.clearAnimation();
                            //抢完直接可以看到红包详情界面
                            if (redDetailBean.getState() == RedStateEnum.RECEIVE_END.getValue()) {
                                ivOpen.setVisibility(View.GONE);
                                showRedDialog(redDetailBean, conversationType);
                            } else {
                                if (MyRongIMUtil.getInstance(getActivity()).getMineInfoBean().isEnableRedSound()) {
                                    VideoUtil.playSound(getContext());
                                }
                                CheckGroupRedEnvelopeAct.actionStart(getContext(), redOrderNo, str, currentTime, isNewWallet);
                                dismiss();
                            }
                        }

                        @Override
                        public void error(Object data) {
                            JSONObject jsonObject = (JSONObject) data;
                            ivOpen.clearAnimation();
                            ivOpen.setVisibility(View.GONE);
                            showToast(jsonObject.optString("desc"));
                        }
                    };
                    if (isNewWallet) {
                        // The second argument is passed as null on both group endpoints.
                        redUtil.requestNewWalletReceiptFromGroup(redOrderNo, null, callBack);
                    } else {
                        redUtil.requestReceiptFromGroup(redOrderNo, null, callBack);
                    }
                }
                break;
            case R.id.tv_record:
                // Opens the detail page matching the conversation type; the dialog closes for
                // every type.
                if (conversationType == SessionTypeEnum.P2P) {
                    CheckPrivateRedEnvelopeAct.actionStart(getContext(), redOrderNo, isNewWallet);
                } else if (conversationType == SessionTypeEnum.Team) {
                    CheckGroupRedEnvelopeAct.actionStart(getContext(), redOrderNo, isNewWallet);
                }
                dismiss();
                break;
        }
    }

    /**
     * Only stores the state and starts the preread; the dialog is shown later by showRedDialog,
     * and not at all for some states. tvTip is hidden first, and showRedDialog shows it again only
     * for lucky packets that can still be received.
     */
    public void showDialog(RedPacketAttachment attachment, String sessionId, SessionTypeEnum conversationType, boolean isNewWallet, boolean isOnly) {
        tvTip.setVisibility(View.INVISIBLE);
        String redOrderNo = attachment.getRedOrderNo();
        this.conversationType = conversationType;
        this.sessionId = sessionId;
        this.isNewWallet = isNewWallet;
        this.isOnly = isOnly;
        this.redOrderNo = redOrderNo;
        requestPrivateRedDetailByRedNo(redOrderNo);
    }

    /**
     * Shared by both preread endpoints. Success data already arrives as a RedDetailBean, unlike
     * the receipt callbacks, which receive JSON.
     */
    private RequestCallBack requestCallBack = new RequestCallBack() {
        @Override
        public void success(Object data) {
            myDialog.dismiss();
            RedDetailBean redDetailBean = (RedDetailBean) data;
            redOrderNo = redDetailBean.getRedOrderNo();
            setUserInfo(redDetailBean, conversationType);
            showRedDialog(redDetailBean, conversationType);
        }

        @Override
        public void error(Object data) {
            super.error(data);
            myDialog.dismiss();

            JSONObject jsonObject = (JSONObject) data;
            int errorCode = jsonObject.optInt("errorCode");

            // errorCode 9 opens the two-button dialog whose left button goes to ShopWebViewAct, 10
            // opens a one-button dialog, and any other code is toasted through DemoCache's
            // context.
            if (errorCode == 9) {
                showCommonDialog(jsonObject.optString("desc"));
            } else if (errorCode == 10) {
                showSingleBtnDialog(jsonObject.optString("desc"));
            } else {
                MyToast.showToast(DemoCache.getContext(), jsonObject.optString("desc"));
            }
            // The red-packet dialog closes after every error; the follow-up dialogs are built from
            // its context before this.
            dismiss();
        }
    };

    private void requestPrivateRedDetailByRedNo(String redNo) {
        myDialog = new LoadingDialog(getActivity(), "", "loading");
        // Shown before the wallet check, so the early return below must dismiss it itself.
        myDialog.showDialogOutSildeNoClose();
        if (isNewWallet) {
            // With no stored wallet ID, a toast is shown and no request is made, so
            // requestCallBack never runs for this call.
            if (TextUtils.isEmpty(Preferences.getWalletId())) {//有的人进来过不是钱包用户
                showToast("请开通零钱钱包");
                myDialog.dismiss();
                return;
            }
            redUtil.requestNewWalletRedPrereadRedByRedNo(redNo, requestCallBack);
        } else {
            redUtil.requestRedPrereadRedByRedNo(redNo, requestCallBack);
        }
    }

    private void showRedDialog(RedDetailBean redDetailBean, SessionTypeEnum conversationType) {
        // Lucky packets show the sender name in tvName2 without the team suffix and hide tvName;
        // both branches make the same call.
        if (redDetailBean.getMode() == RedModeEnum.LUCKY.getValue()) {
            /***********拼手气红包UI和逻辑处理************/
            if (conversationType == SessionTypeEnum.P2P) {
                MyRongIMUtil.getInstance(getActivity()).getShortUserShowNameAsync(redDetailBean.getSendAccid(), tvName2);
            } else {
                MyRongIMUtil.getInstance(getActivity()).getShortUserShowNameAsync(redDetailBean.getSendAccid(), tvName2);
            }
            int state = redDetailBean.getState();
            if (RedStateEnum.CAN_RECEIVE.getValue() == state) {
                tvTip.setVisibility(View.VISIBLE);
            }
            tvName2.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
        }
        // Default open icon, replaced by the alternative drawable when isOnly is set.
        ivOpen.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.open));
        if (isOnly) {
            ivOpen.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pop_hongb_btn_zs));
        }
        // A null desc becomes "", so the RECEIVE_END branch falls back to the default end text.
        String desc = redDetailBean.getDesc();
        if (desc == null) desc = "";
        // Background, red name colours and a hidden tvTip3 are reset before each state branch,
        // which then overrides them.
        ivTipsBg.setBackgroundResource(R.drawable.img_hb_stay_open_dialog_bg);
        tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorE24B4C));
        tvName2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorE24B4C));
        tvTip3.setVisibility(View.INVISIBLE);
        // CAN_RECEIVE shows the open button and yellow names; the record link appears only when
        // the sender is the current account.
        if (RedStateEnum.CAN_RECEIVE.getValue() == redDetailBean.getState()) {
            ivOpen.setVisibility(View.VISIBLE);
            tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorFFE100));
            tvName2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorFFE100));
            if (redDetailBean.getSendAccid().equals(NimUIKit.getAccount())) {
                tvRecord.setVisibility(View.VISIBLE);
            }
            show();
        } else if (RedStateEnum.HAD_RECEIVE.getValue() == redDetailBean.getState()) {
            //打开
            if (conversationType == SessionTypeEnum.P2P) {
                // HAD_RECEIVE never shows this dialog and opens the detail page directly; here any
                // non-P2P type goes to the group page.
                CheckPrivateRedEnvelopeAct.actionStart(getContext(), redOrderNo, isNewWallet);
            } else {
                CheckGroupRedEnvelopeAct.actionStart(getContext(), redOrderNo, isNewWallet);
            }
        } else if (RedStateEnum.MY_SELF_RED.getValue() == redDetailBean.getState()) {
            // MY_SELF_RED also skips the dialog, but only P2P and Team open a page; other types do
            // nothing.
            if (conversationType == SessionTypeEnum.P2P) {
                CheckPrivateRedEnvelopeAct.actionStart(getContext(), redOrderNo, isNewWallet);
            } else if (conversationType == SessionTypeEnum.Team) {
                CheckGroupRedEnvelopeAct.actionStart(getContext(), redOrderNo, isNewWallet);
            }
        } else if (RedStateEnum.RECEIVE_END.getValue() == redDetailBean.getState()) {
            //已领完
            tvContent.setVisibility(View.GONE);
            // RECEIVE_END shows desc, or the default end text when it is empty, along with the
            // record link and the opened background. setRlHeadParams then moves the head block.
            tvTip2.setVisibility(View.VISIBLE);
            tvTip2.setTextSize(15);
            tvTip2.setText(TextUtils.isEmpty(desc) ?
                    tvTip2.getContext().getString(R.string.text_red_package_end) : desc);
            tvTip3.setVisibility(View.VISIBLE);
            tvTip3.setText("红包已经抢完了");
            tvRecord.setVisibility(View.VISIBLE);
            ivTipsBg.setBackgroundResource(R.drawable.img_hb_opened_dialog_bg);
            setRlHeadParams();
            show();
        } else if (redDetailBean.getState() == RedStateEnum.OUT_24HOUR.getValue()) {
            //24小时
            tvContent.setVisibility(View.GONE);
            tvTip2.setVisibility(View.VISIBLE);
            tvTip2.setTextSize(15);
            tvTip2.setText(String.format(tvTip2.getResources().getString(R.string.red_package_system_expired2)));
            tvTip3.setVisibility(View.VISIBLE);
            tvTip3.setText("该红包已过期");
            // Marks the packet as expired in the "RedEnvelopeId" preferences under "timeOut" plus
            // the order number; for order 12345 the key is "timeOut12345" and the value is true.
            SharedPreferencesTool sharedPreferencesTool = new SharedPreferencesTool(getContext(), "RedEnvelopeId");
            sharedPreferencesTool.setParam("timeOut" + redOrderNo, true);
            tvRecord.setVisibility(View.VISIBLE);
            ivTipsBg.setBackgroundResource(R.drawable.img_hb_opened_dialog_bg);
            setRlHeadParams();
            show();
        } else if (RedStateEnum.UN_KNOW.getValue() == redDetailBean.getState()) {
            // UN_KNOW only toasts desc; a state matching no branch leaves the dialog hidden with
            // nothing shown.
            showToast(desc);
        }

    }

    /**
     * Stores the bean for later receipt callbacks, then fills the remark (or the default message),
     * the sender icon, the border and the name.
     */
    private void setUserInfo(RedDetailBean redDetailBean, SessionTypeEnum conversationType) {
        this.redDetailBean = redDetailBean;
        if (!TextUtils.isEmpty(redDetailBean.getRemark())) {
            tvContent.setText(redDetailBean.getRemark());
        } else {
            tvContent.setText(getContext().getString(R.string.text_red_packet_default_message));
        }
        MyRongIMUtil.getInstance(getContext()).setUserIcon(getActivity(),redDetailBean.getSendAccid(), ivHead);

        // The border stays hidden unless the sender's NIM user extension JSON has isNiceNumbers
        // true; niceNumbersLevel then picks the style. Any exception in the lookup, such as a null
        // user or invalid JSON, is printed and the rest of the method still runs.
        ivBorder.setVisibility(View.GONE);
        try {
            NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(redDetailBean.getSendAccid());
            Log.e("RecentViewHolder", "userInfo.getExtension()=" + userInfo.getExtension());
            if (!TextUtils.isEmpty(userInfo.getExtension())) {
                JSONObject jsonObject = new JSONObject(userInfo.getExtension());
                boolean isNiceNumbers = jsonObject.optBoolean("isNiceNumbers");
                int lever = jsonObject.optInt("niceNumbersLevel");
                if (isNiceNumbers) {
                    ivBorder.setVisibility(View.VISIBLE);
                    CommonUtil.setLiangBorderVIP(ivBorder, lever);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // P2P shows the plain short name; other types append the red_package_name_suffix string.
        if (conversationType == SessionTypeEnum.P2P) {
            MyRongIMUtil.getInstance(getActivity()).getShortUserShowNameAsync(redDetailBean.getSendAccid(), tvName);
        } else {
            MyRongIMUtil.getInstance(getActivity()).getShortUserShowNameAsync(redDetailBean.getSendAccid(), tvName, tvName.getResources().getString(R.string.red_package_name_suffix));
        }
    }

    private void showCommonDialog(String desc) {
        // Left button opens ShopWebViewAct and closes; right button only closes.
        new MySpecificDialog.Builder(getContext())
                .strTitle("温馨提示")
                .strMessage(desc)
                .strLeft("购物")
                .strRight("取消")
                .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        ShopWebViewAct.actionStart(getContext());
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .buildDialog().show();
    }

    protected void showSingleBtnDialog(String desc) {
        // Single centre button that only closes this prompt.
        new MySpecificDialog.Builder(getContext())
                .strTitle("温馨提示")
                .strMessage(desc)
                .strCenter("关闭")
                .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                    @Override
                    public void onCenterBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .buildDialog().show();
    }

    private void setRlHeadParams() {
        // The cast requires rlHead's parent to be a RelativeLayout. Only the start margin changes,
        // to 80dp converted to pixels; the other params are kept.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlHead.getLayoutParams();
        layoutParams.setMarginStart(ConvertUtils.dp2px(80));
        rlHead.setLayoutParams(layoutParams);
    }
}
