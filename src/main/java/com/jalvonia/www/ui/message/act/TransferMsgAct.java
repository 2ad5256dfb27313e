/*
 * Shows the detail screen for one transfer message in a chat. It receives the transfer attachment
 * and a wallet flag through the launch bundle, requests the order detail from the server, and lays
 * out the screen for the order's state and for whether the current account sent or receives the
 * transfer. actionStart writes the bundle that initData reads. initViewAndUtil then creates the
 * request helper and starts the load, and the callback hands the result to setTransferDetailUI,
 * which stores it in detailBean. The click handler reads detailBean and the same wallet flag, so
 * it picks the same status enum and endpoint family as the request that filled the screen.
 */
package com.jalvonia.www.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.tools.bar.compat.StatusBarCompat;
import com.jalvonia.core.common.tools.base.DateUtil;
import com.jalvonia.core.common.tools.num.DoubleUtil;
import com.jalvonia.core.common.widget.imageview.CircleImageView;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.bean.TransferDetailBean;
import com.jalvonia.www.m_enum.NewTransferOrderStatusEnum;
import com.jalvonia.www.m_enum.TransferOrderStatusEnum;
import com.jalvonia.www.ui.message.util.TransferUtil;
import com.jalvonia.www.ui.mine.act.MyNewWalletAct;
import com.jalvonia.www.ui.mine.act.MyWalletAct;
import com.jalvonia.www.ui.session.extension.TransferAttachment;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;

/**
 * remark 转账消息详情
 */
public class TransferMsgAct extends MyTitleBarActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_check_money)
    TextView tvCheckMoney;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.iv_transfer_finish)
    ImageView ivTransferFinish;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;

    /**
     * Issues the detail and receipt requests; it is created in initViewAndUtil before
     * setTransferData uses it.
     */
    private TransferUtil transferUtil;
    /**
     * The transfer attachment passed in at launch; when it is null no detail request is made and
     * the screen keeps its layout defaults.
     */
    private TransferAttachment transferMessage;
    /**
     * Set only when a detail request succeeds; until then it is null, so the confirm button's
     * status check relies on the response having arrived.
     */
    private TransferDetailBean detailBean;
    /**
     * Chooses between the two request paths and the two status enums, in setTransferData,
     * setTransferDetailUI and onViewClicked alike.
     */
    private boolean isNewWallet;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        transferMessage = (TransferAttachment) bundle.getSerializable("transferMessage");
        isNewWallet = bundle.getBoolean("isNewWallet");
    }

    @Override
    public void initNetLink() {

    }

    @Override
    public void initViewAndUtil() {
        hideTitleBar();
        //状态栏透明
        StatusBarCompat.translucentStatusBar(getActivity(), true);

        transferUtil = new TransferUtil(getActivity());

        setTransferData();
    }

    /**
     * Sends one of two detail requests for the attachment's order number, both delivering to
     * setTransferDetailUI, and meanwhile shows the amount from the attachment so the screen is not
     * blank while waiting.
     */
    private void setTransferData() {
        if (transferMessage != null) {
            if (isNewWallet) {
                transferUtil.httpNewWalletTransferDetail(transferMessage.getOrderNo(), new RequestCallBack() {
                    @Override
                    public void success(Object object) {
                        setTransferDetailUI(object);
                    }
                });
            } else {
                transferUtil.transferDetail(transferMessage.getOrderNo(), new RequestCallBack() {
                    @Override
                    public void success(Object object) {
                        setTransferDetailUI(object);
                    }
                });
            }
            // Shown before the response with the eight-decimal pattern; setTransferDetailUI
            // overwrites it with the default format once the detail arrives.
            tvMoney.setText("¥" + DoubleUtil.toFormatString(transferMessage.getMoney(), "#.00000000"));
        }
    }

    /**
     * 转账详情信息
     */
    public void setTransferDetailUI(Object object) {
        // Casts the callback result, so the request must deliver a TransferDetailBean; the amount
        // still comes from the attachment, while times, avatar and status come from this bean.
        detailBean = (TransferDetailBean) object;
        tvMoney.setText("¥" + DoubleUtil.toFormatString(transferMessage.getMoney()));
        String currentAccid = NimUIKit.getAccount();
        // mine is true when the current account sent the transfer; it decides which of the sender
        // or receiver variants of each state is shown.
        boolean mine = transferMessage.getFromAccid().equals(currentAccid);
        // Shown in every state, including when the status matches none of the three branches
        // below, in which case only this link, the amount, the start time and the avatar are
        // filled.
        tvCheckMoney.setVisibility(View.VISIBLE);
        tvTimeStart.setVisibility(View.VISIBLE);
        tvTimeStart.setText(String.format(getString(R.string.transfer_time), DateUtil.getYyyyMMddHHmmssStr(detailBean.getCreateTime())));
        // The avatar is always the recipient account's from the detail, whoever is viewing.
        MyRongIMUtil.getInstance(TransferMsgAct.this).setCircleImageViewUserIcon(getActivity(), detailBean.getToAccid(), ivHead);
        // Both branches handle the same three states but compare against different enums, because
        // the two wallets use separate status values.
        if (isNewWallet) {
            if (detailBean.getOrderStatus() == NewTransferOrderStatusEnum.WAIT_RECEIVE.getValue()) {
                //待收款

                ivStatus.setVisibility(View.VISIBLE);
                tvWait.setText(MyRongIMUtil.getInstance(TransferMsgAct.this).getUserShowName(transferMessage.getToAccid()));
                tvTip.setVisibility(View.VISIBLE);
                // The sender only sees the refund tip; the receiver also gets the confirm button,
                // whose click then sends the receipt request since the status is still pending.
                if (mine) {
                    tvTip.setText(getString(R.string.transfer_24_back_my));
                    tvName.setText("待收款");
                    tvTimeStart.setVisibility(View.VISIBLE);
                } else {
                    tvTip.setText(getString(R.string.transfer_24_back_other));
                    tvName.setText("待收款");
                    llBottomLayout.setVisibility(View.VISIBLE);
                    btnConfirm.setBackgroundResource(R.drawable.fillet_all_0092f1_23);
                    btnConfirm.setText(R.string.text_confirm_collect_money);
                    btnConfirm.setVisibility(View.VISIBLE);
                }
                llMoney.setBackgroundResource(R.drawable.bg_2f1efd_bottom_13radius);
            } else if (detailBean.getOrderStatus() == NewTransferOrderStatusEnum.RECEIVE_FINISH.getValue()) {
                //已领取
                if (mine) {
                    // The sender sees a received label and the recipient's name; the receiver gets
                    // a finish button, whose click closes the screen because the status is no
                    // longer pending.
                    tvName.setText(getString(R.string.text_received_money));
                    tvUserName.setText(MyRongIMUtil.getInstance(TransferMsgAct.this).getUserShowName(transferMessage.getToAccid()));
                    tvWait.setText(R.string.text_received_money);
                } else {
                    tvName.setText(getString(R.string.red_package_get_end));
                    tvWait.setText(MyRongIMUtil.getInstance(TransferMsgAct.this).getUserShowName(transferMessage.getToAccid()));
                    llBottomLayout.setVisibility(View.VISIBLE);
                    btnConfirm.setBackgroundResource(R.drawable.fillet_all_13d25b_23);
                    btnConfirm.setText(R.string.tv_finish);
                    btnConfirm.setVisibility(View.VISIBLE);
                }

                tvTimeEnd.setVisibility(View.VISIBLE);
                // The arrival time is shown only once the transfer has been collected.
                tvTimeEnd.setText(String.format(getString(R.string.transfer_collect_money_time), DateUtil.getYyyyMMddHHmmssStr(detailBean.getArrivalTime())));
                ivTransferFinish.setVisibility(View.VISIBLE);
                llMoney.setBackgroundResource(R.drawable.bg_13d25b_bottom_13radius);
            } else if (detailBean.getOrderStatus() == NewTransferOrderStatusEnum.OVERTIME_REFUND.getValue()) {
                //超时退回
                tvWait.setText(MyRongIMUtil.getInstance(TransferMsgAct.this).getUserShowName(transferMessage.getToAccid()));
                // Both sides get the exit button here; clicking it finishes the activity, as the
                // status is not pending.
                if (mine) {
                    tvName.setText("超时未领取");
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(getString(R.string.transfer_24_back_my));
                } else {
                    tvName.setText("已过期，无法取款");
                }
                llMoney.setBackgroundResource(R.drawable.bg_4e4e4e_bottom_13radius);
                llBottomLayout.setVisibility(View.VISIBLE);
                btnConfirm.setText("退出");
                btnConfirm.setBackgroundResource(R.drawable.fillet_all_4e4e4e_23);
                btnConfirm.setVisibility(View.VISIBLE);
            }
        } else {
            // Old-wallet layout mirroring the branch above; it differs in the receiver's pending
            // label and in also setting the wallet link visible for the receiver's collected
            // state.
            if (detailBean.getOrderStatus() == TransferOrderStatusEnum.WAIT_RECEIVE.getValue()) {
                //待收款

                ivStatus.setVisibility(View.VISIBLE);
                tvWait.setText(MyRongIMUtil.getInstance(TransferMsgAct.this).getUserShowName(transferMessage.getToAccid()));
                tvTip.setVisibility(View.VISIBLE);
                if (mine) {
                    tvTip.setText(getString(R.string.transfer_24_back_my));
                    tvName.setText("待收款");
                    tvTimeStart.setVisibility(View.VISIBLE);
                } else {
                    tvTip.setText(getString(R.string.transfer_24_back_other));
                    tvName.setText("待领取");
                    llBottomLayout.setVisibility(View.VISIBLE);
                    btnConfirm.setBackgroundResource(R.drawable.fillet_all_0092f1_23);
                    btnConfirm.setText(R.string.text_confirm_collect_money);
                    btnConfirm.setVisibility(View.VISIBLE);
                }
                llMoney.setBackgroundResource(R.drawable.bg_2f1efd_bottom_13radius);
            } else if (detailBean.getOrderStatus() == TransferOrderStatusEnum.RECEIVE_FINISH.getValue()) {
                //已领取
                if (mine) {
                    tvName.setText(getString(R.string.text_received_money));
                    tvUserName.setText(MyRongIMUtil.getInstance(TransferMsgAct.this).getUserShowName(transferMessage.getToAccid()));
                    tvWait.setText(R.string.text_received_money);
                } else {
                    tvName.setText(getString(R.string.red_package_get_end));
                    tvWait.setText(MyRongIMUtil.getInstance(TransferMsgAct.this).getUserShowName(transferMessage.getToAccid()));
                    tvCheckMoney.setVisibility(View.VISIBLE);
                    llBottomLayout.setVisibility(View.VISIBLE);
                    btnConfirm.setBackgroundResource(R.drawable.fillet_all_13d25b_23);
                    btnConfirm.setText(R.string.tv_finish);
                    btnConfirm.setVisibility(View.VISIBLE);
                }

                tvTimeEnd.setVisibility(View.VISIBLE);
                tvTimeEnd.setText(String.format(getString(R.string.transfer_collect_money_time), DateUtil.getYyyyMMddHHmmssStr(detailBean.getArrivalTime())));
                ivTransferFinish.setVisibility(View.VISIBLE);
                llMoney.setBackgroundResource(R.drawable.bg_13d25b_bottom_13radius);
            } else if (detailBean.getOrderStatus() == TransferOrderStatusEnum.OVERTIME_REFUND.getValue()) {
                //超时退回
                tvWait.setText(MyRongIMUtil.getInstance(TransferMsgAct.this).getUserShowName(transferMessage.getToAccid()));
                if (mine) {
                    tvName.setText("超时未领取");
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(getString(R.string.transfer_24_back_my));
                } else {
                    tvName.setText("已过期，无法取款");
                }
                llMoney.setBackgroundResource(R.drawable.bg_4e4e4e_bottom_13radius);
                llBottomLayout.setVisibility(View.VISIBLE);
                btnConfirm.setText("退出");
                btnConfirm.setBackgroundResource(R.drawable.fillet_all_4e4e4e_23);
                btnConfirm.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int layoutResID() {
        // The layout must contain every id bound in TransferMsgAct_ViewBinding, since each lookup
        // there is required.
        return R.layout.activity_transfer_msg;
    }

    @Override
    protected void initTitle() {
        // Both bars are hidden, and initViewAndUtil also makes the status bar translucent, so the
        // layout supplies its own back control, ll_back.
        hideStatusBar(true);
        hideTitleBar();
    }

    /**
     * Entry point for other screens: packs the attachment and wallet flag under the keys initData
     * reads and launches this activity through IntentUtil.
     */
    public static void actionStart(Context context, TransferAttachment transferMessage, boolean isNewWallet) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("transferMessage", transferMessage);
        bundle.putBoolean("isNewWallet", isNewWallet);
        IntentUtil.intentToActivity(context, TransferMsgAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and click handlers to the inflated layout; the views are
        // usable only after this call.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.btn_confirm, R.id.ll_back, R.id.tv_check_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                //领取
                if (transferMessage != null) {
                    if (isNewWallet) {
                        if (detailBean.getOrderStatus() == NewTransferOrderStatusEnum.WAIT_RECEIVE.getValue()) {
                            transferUtil.transferNewWalletReceipt(transferMessage.getOrderNo());
                        } else {
                            finish();
                        }
                    } else {
                        if (detailBean.getOrderStatus() == TransferOrderStatusEnum.WAIT_RECEIVE.getValue()) {
                            transferUtil.transferReceipt(transferMessage.getOrderNo());
                        } else {
                            finish();
                        }
                    }
                }

                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_check_money:
                //查看零钱
                if (isNewWallet) {
                    MyNewWalletAct.actionStart(getActivity());
                } else {
                    MyWalletAct.actionStart(getActivity());
                }
                break;
        }
    }
}
