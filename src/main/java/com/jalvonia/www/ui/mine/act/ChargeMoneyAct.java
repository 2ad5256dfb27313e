/*
 * Runs a wallet recharge screen: the user types an amount, picks a channel in SelectPayTypeDialog,
 * and confirms. The dialog is built from three lists loaded in initNetLink: the server's channel
 * array, the bank cards and the user info. The confirm handler maps payType to a position in the
 * channel array: 2 to 0, 1 to 1, 3 to 2 and 4 to 3. payType 1 and 2 go to httpRecharge and then to
 * PayUtil. payType 3 and 4 first ask whether a face check is needed, then create an order by SMS
 * pay and submit the code the user types. State shared by these steps lives in fields (payType,
 * recharObj, orderId, bankId), and EventBus messages close the screen or refresh the cards.
 */
package com.jalvonia.www.ui.mine.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.api.widget.MySpecificDialog;
import com.jalvonia.core.common.tools.base.EditUtil;
import com.jalvonia.core.common.tools.base.StringUtil;
import com.jalvonia.core.common.tools.click.ClickUtils;
import com.jalvonia.core.common.tools.num.DoubleUtil;
import com.jalvonia.core.common.tools.utils.SystemUtil;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.bean.BankCardBean;
import com.jalvonia.www.bean.MineInfoBean;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.http.HttpCenter;
import com.jalvonia.www.listener.LoadingCodeResultListener;
import com.jalvonia.www.m_enum.AccountWalletLogTypeQueryEnum;
import com.jalvonia.www.ui.main.util.MineUtil;
import com.jalvonia.www.ui.message.act.PayResultAct;
import com.jalvonia.www.ui.mine.util.BankUtil;
import com.jalvonia.www.ui.mine.util.WalletDetailUtil;
import com.jalvonia.www.utils.KeyboardUtil;
import com.jalvonia.www.utils.PayUtil;
import com.jalvonia.www.utils.UserIsSetPswUtil;
import com.jalvonia.www.widget.dialog.InputCodeDialog;
import com.jalvonia.www.widget.dialog.PublicHintSelectDialog;
import com.jalvonia.www.widget.dialog.SelectPayTypeDialog;
import com.jalvonia.www.widget.paywindow.OnPasswordFinishedListener;
import com.jalvonia.www.widget.paywindow.PayWindow;
import com.yeyupiaoling.facekeypoints.SignActivity;
import com.yeyupiaoling.facekeypoints.model.FaceRecognitionResultBean;
import com.yeyupiaoling.facekeypoints.nettrans.HttpUrlConstent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends MyTitleBarActivity, which gets its layout from layoutResID and calls initData,
 * initViewAndUtil, initTitle and initNetLink, which are overridden here.
 */
public class ChargeMoneyAct extends MyTitleBarActivity {
    @BindView(R.id.edit_money)
    EditText       editMoney;
    @BindView(R.id.tv_money)
    TextView       tvMoney;
    @BindView(R.id.iv_selected_type_image)
    ImageView      ivSelectedTypeImage;
    @BindView(R.id.tv_selected_type_text)
    TextView       tvSelectedTypeText;
    @BindView(R.id.btn_confirm_recharge)
    Button         btnConfirmRecharge;
    @BindView(R.id.ll_recharge_root)
    LinearLayout   llRechargeRoot;
    @BindView(R.id.ll_bbc_recharge)
    LinearLayout   llBbcRecharge;

    /**
     * Cleared and refilled in place, never reassigned, so an open SelectPayTypeDialog keeps
     * pointing at the same list object.
     */
    private List<BankCardBean> bankCardBeans = new ArrayList<>();
    private SelectPayTypeDialog selectPayTypeDialog;

    private WalletDetailUtil walletDetailUtil;
    /**
     * Channel entries from httpRechargeChannel, null until that response arrives. Code reads them
     * by position, so the server's order decides which entry each payType uses.
     */
    private JSONArray rechargeJsonObj;

    private UserIsSetPswUtil isSetPswUtil;
    private PayWindow               transferPayWindow;
    private PublicHintSelectDialog publicHintSelectDialog;

    /**
     * -1 means no channel chosen yet; otherwise holds the selectedPayType last reported by
     * SelectPayTypeDialog.
     */
    private int payType = -1;
    /**
     * Launch extras, used here only to pass on to AddAlipayAct when a recharge error asks for one.
     */
    private String aliNo;
    private String aliName;

    private BankUtil bankUtil;
    private PayUtil  payUtil;
    private InputCodeDialog inputCodeDialog;
    private MineInfoBean    mineInfoBean;
    private MineUtil        mineUtil;

    /**
     * Written only when payType 3 is picked; sent unchanged with normalSmsPay for both bank
     * channels.
     */
    private long   bankId  = -1L;
    /**
     * Order id returned by normalSmsPay, sent back together with the SMS code in the input
     * dialog's confirm handler.
     */
    private String orderId = "";
    /**
     * Channel entry chosen at confirm time. It is kept in a field because onActivityResult needs
     * it again after the face check returns.
     */
    private JSONObject recharObj;

    @Override
    protected int layoutResID() {
        // Layout that holds every view bound below.
        return R.layout.activity_charge_money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick and @OnTextChanged methods to this
        // activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The keys match those written by actionStart; either may be null if the launcher left it
        // out.
        aliNo = bundle.getString("aliNo");
        aliName = bundle.getString("aliName");
    }

    @Override
    public void initViewAndUtil() {
        // Helpers are created once per screen and reused by every request below.
        isSetPswUtil = new UserIsSetPswUtil(getActivity());
        walletDetailUtil = new WalletDetailUtil(getActivity());
        // initTitle calls initRightListener as well; setting the listener again just replaces the
        // same click action.
        initRightListener();
        initEditListener();
        initDialog();
        bankUtil = new BankUtil(getActivity());
        payUtil = new PayUtil(getActivity());
        mineUtil = new MineUtil(getActivity());
    }

    private void initDialog() {
        // Built once and shown only after realBankRecharge gets an order id. Confirming sends the
        // typed code for that order.
        inputCodeDialog = new InputCodeDialog(getActivity(), new InputCodeDialog.OnInputCodeListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String msgCode) {
                // payType 3 takes channel entry 2 and pushHuiJuCode; payType 4 takes entry 3 and
                // pushHufuCode. Any other payType sends nothing.
                if (payType == 3) {
                    JSONObject arrayJsonObject = rechargeJsonObj.optJSONObject(2);
                    HttpCenter.getInstance(getActivity()).getWalletHttpTool().pushHuiJuCode(
                            getSessionId(), msgCode, orderId, arrayJsonObject.optString("bankChannel"),
                            new LoadingCodeResultListener(getActivity()) {
                                @Override
                                public void normal(int code, JSONObject object, Object[] objects) {
                                    // Posts PAY_SUCCESS2 with the amount parsed as a Double. This
                                    // activity's own handler does nothing for that id, so the
                                    // screen closes only through the dialog button.
                                    postEvent(MessageEvent.PAY_SUCCESS2, Double.valueOf(EditUtil.getEditString(editMoney)));
                                    new MySpecificDialog.Builder(getActivity())
                                            .strTitle("消息通知")
                                            .strMessage("充值成功")
                                            .strCenter("确定")
                                            .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                                                @Override
                                                public void onCenterBtnFun(Dialog dialog) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            }).buildDialog().show();
                                }

                                @Override
                                public void error(int code, JSONObject object, Object[] objects) {
                                    String desc = object.optString("desc");
                                    showHint(desc);
                                }
                            });
                } else if (payType == 4) {
                    JSONObject arrayJsonObject = rechargeJsonObj.optJSONObject(3);
                    HttpCenter.getInstance(getActivity()).getWalletHttpTool().pushHufuCode(
                            getSessionId(), msgCode, orderId, arrayJsonObject.optString("bankChannel"),
                            new LoadingCodeResultListener(getActivity()) {
                                @Override
                                public void normal(int code, JSONObject object, Object[] objects) {
                                    postEvent(MessageEvent.PAY_SUCCESS2, Double.valueOf(EditUtil.getEditString(editMoney)));
                                    // Unlike the payType 3 branch, the success text shown here is
                                    // the server's desc rather than a fixed message.
                                    String desc = object.optString("desc");
                                    new MySpecificDialog.Builder(getActivity())
                                            .strTitle("消息通知")
                                            .strMessage(desc)
                                            .strCenter("确定")
                                            .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                                                @Override
                                                public void onCenterBtnFun(Dialog dialog) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            }).buildDialog().show();
                                }

                                @Override
                                public void error(int code, JSONObject object, Object[] objects) {
                                    String desc = object.optString("desc");
                                    showHint(desc);
                                }
                            });
                }
            }
        });
    }

    /**
     * 编辑框改变监听
     */
    private void initEditListener() {
        // The money input type is set before the status listener is attached, then set again with
        // the extra argument 10.
        EditUtil.setMoneyEditType(editMoney);
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                // Empty amount: show the placeholder price and block confirming.
                tvMoney.setText("￥" + getString(R.string.text_money_temp));
                btnConfirmRecharge.setEnabled(false);
            }

            @Override
            public void allFill() {
                // The amount alone is not enough; a channel must be picked too. onSelected covers
                // the other order, where the channel is picked after the amount.
                if (payType != -1) {
                    btnConfirmRecharge.setEnabled(true);
                } else {
                    btnConfirmRecharge.setEnabled(false);
                }
            }
        }, editMoney);
        EditUtil.setMoneyEditType(editMoney, 10);
    }

    @OnTextChanged(value = R.id.edit_money, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        // Mirrors the typed amount into the price label with a ¥ prefix. An empty field falls back
        // to the placeholder string.
        if (TextUtils.isEmpty(editMoney.getText())) {
            tvMoney.setText("￥" + getString(R.string.text_money_temp));
        } else {
            tvMoney.setText("￥" + editMoney.getText());
        }
    }

    @Override
    public void initNetLink() {
        // The three requests run independently and may finish in any order. Until each one
        // succeeds, its field keeps its old value (null for the channel array and user info).
        walletDetailUtil.httpRechargeChannel(new RequestCallBack() {
            @Override
            public void success(Object o) {
                JSONObject jsonObject = (JSONObject) o;
                rechargeJsonObj = jsonObject.optJSONArray("data");
            }
        });

        bankUtil.httpBankList(1, 999, new RequestCallBack() {
            @Override
            public void success(Object o) {
                // Replaces the card list rather than appending, so calling this again does not
                // duplicate cards.
                bankCardBeans.clear();
                bankCardBeans.addAll((List<BankCardBean>) o);

            }
        });
        // The tag "MyCardListAct" is passed as it stands to requestUserInfo.
        mineUtil.requestUserInfo("MyCardListAct", new RequestCallBack() {
            @Override
            public void success(Object o) {
                mineInfoBean = (MineInfoBean) o;
            }
        });
    }

    @Override
    protected void initTitle() {
        // Sets the title and the right-hand text; the right text opens the recharge history.
        setTitle(true, getString(R.string.chargemoney_act_title), getString(R.string.chargemoney_act_title_right));
        initRightListener();
    }

    /**
     * 右标标题的点击事件
     */
    private void initRightListener() {
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the wallet log filtered to the RECHARGE type.
                WalletDetailsAct.actionStart(getActivity(), AccountWalletLogTypeQueryEnum.RECHARGE.getValue(), false);
            }
        });
    }

    @OnClick({R.id.ll_select_pay_type, R.id.btn_confirm_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_pay_type://选择支付类型
                // A new dialog is built on each tap from the current channel array, cards and user
                // info. The reference is kept so a MY_ADD_BANK_CARD event can push a refreshed
                // list through setBank.
                selectPayTypeDialog = new SelectPayTypeDialog(getActivity(), rechargeJsonObj, bankCardBeans, mineInfoBean, new SelectPayTypeDialog.OnSelectClickListener() {
                    @Override
                    public void onSelected(Integer selectedPayType, String name, String bankName, Long bankId) {
                        // Enables confirm here only when an amount is already typed; with an empty
                        // field the button stays as the text listener left it.
                        if (!TextUtils.isEmpty(editMoney.getText())) {
                            if (!StringUtil.isEmpty(String.valueOf(editMoney.getText()))) {
                                btnConfirmRecharge.setEnabled(true);
                            }
                        }
                        payType = selectedPayType;

                        tvSelectedTypeText.setText(name);
                        // Icons are set for payType 1, 2 and 3 only. For payType 4 the label is
                        // just the name, and the icon keeps whatever was shown before.
                        if (payType == 1) {
                            ivSelectedTypeImage.setImageResource(R.drawable.pay_wechat);

                        } else if (payType == 2) {
                            ivSelectedTypeImage.setImageResource(R.drawable.pay_zfb);
                        } else if (payType == 3) {
                            ivSelectedTypeImage.setImageResource(R.drawable.pay_union);
                            // For bank cards the label becomes name(bankName), for example
                            // "Card(MyBank)".
                            tvSelectedTypeText.setText(name.concat("(").concat(bankName).concat(")"));
                            // The parameter bankId shadows the field, so the field is written
                            // through ChargeMoneyAct.this.
                            ChargeMoneyAct.this.bankId = bankId;
                        }
                    }
                });
                selectPayTypeDialog.show();
                break;
            case R.id.btn_confirm_recharge://确认充值
                // The tap goes on only when ClickUtils.isFastClick() returns true; otherwise it is
                // dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }

                // Guards a confirm tap made before any channel was picked.
                if (payType == -1) {
                    showToast(R.string.toast_unselect_pay_type);
                    return;
                }
                // Example: payType 4 sets index to 3, so recharObj becomes the fourth channel
                // entry.
                if (payType == 3 || payType == 4) { // 银联支付
                    int index = 2;
                    if (payType == 4) {
                        index = 3;
                    }
                    recharObj = rechargeJsonObj.optJSONObject(index);
                    // When the channel reports isOpenFee, its feeTips text is shown first. The
                    // left button goes on with the recharge and the right button just closes the
                    // dialog.
                    if (recharObj.optBoolean("isOpenFee")) {
                        MySpecificDialog mySpecificDialog = new MySpecificDialog.Builder(getActivity())
                                .strTitle("提示")
                                .strMessage(recharObj.optString("feeTips"))
                                .strRight("取消")
                                .strLeft("充值")
                                .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                                    @Override
                                    public void onLeftBtnFun(Dialog dialog) {
                                        dialog.dismiss();
                                        bankRecharge();
                                    }

                                    @Override
                                    public void onRightBtnFun(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).buildDialog();
                        mySpecificDialog.show();

                    } else {
                        bankRecharge();
                    }
                } else {

                    // payType 1 reads entry 1 and every other value here (payType 2) reads entry
                    // 0.
                    recharObj = rechargeJsonObj.optJSONObject(payType == 1 ? 1 : 0);
                    if (recharObj.optBoolean("isOpenFee")) {
                        MySpecificDialog mySpecificDialog = new MySpecificDialog.Builder(getActivity())
                                .strTitle("提示")
                                .strMessage(recharObj.optString("feeTips"))
                                .strRight("取消")
                                .strLeft("充值")
                                .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                                    @Override
                                    public void onLeftBtnFun(Dialog dialog) {
                                        dialog.dismiss();

                                        aliPayRecharge();
                                    }

                                    @Override
                                    public void onRightBtnFun(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).buildDialog();
                        mySpecificDialog.show();
                    } else {
                        aliPayRecharge();
                    }
                }
                break;
        }
    }

    private void aliPayRecharge() {
        // The amount is sent as the trimmed field text. The success object is a JSONObject for
        // payType 1 and a String body for payType 2.
        walletDetailUtil.httpRecharge(payType, String.valueOf(editMoney.getText()).trim(), new RequestCallBack() {
            @Override
            public void success(Object o) {
                if (o != null) {
                    if (payType == 1) {
                        JSONObject jsonObject = (JSONObject) o;
                        payUtil.startWXPay(jsonObject);
                    } else if (payType == 2) {
                        String body = (String) o;
                        // Alipay gets the amount reformatted by DoubleUtil, while httpRecharge got
                        // the raw trimmed text.
                        String money = DoubleUtil.toFormatString(Double.valueOf(EditUtil.getEditString(editMoney)));
                        payUtil.startAlipayPay(body, money);
                    }
                }
            }

            @Override
            public void error(Object o) {
                super.error(o);
                JSONObject jsonObject = (JSONObject) o;
                String desc = jsonObject.optString("desc");
                int errorCode = jsonObject.optInt("errorCode");
                // errorCode 8 opens a dialog that leads to AddAlipayAct; every other code just
                // shows desc.
                if (errorCode == 8) {
                    showAddAlipayDialog(desc);
                } else {
                    showHint(desc);
                }
            }
        });
    }

    private void bankRecharge() {
        // Sends the formatted amount, the Android ID and the chosen channel's payType and
        // bankChannel. The reply's data.isNeedFace decides whether the face check comes before the
        // order is created.
        bankUtil.httpRechargeGetHasFaceAuth(
                DoubleUtil.toFormatString(Double.valueOf(EditUtil.getEditString(editMoney))),
                SystemUtil.getAndroidId(getActivity()),
                recharObj.optString("payType"),
                recharObj.optString("bankChannel"),
                new RequestCallBack() {
                    @Override
                    public void success(Object o) {

                        JSONObject jsonObject = (JSONObject) o;

                        jsonObject = jsonObject.optJSONObject("data");
                        if (jsonObject.optBoolean("isNeedFace")) {
                            // The signKey from the reply is handed to callFaceAuth, which stores
                            // it before SignActivity starts.
                            String signKey = jsonObject.optString("signKey");
                            callFaceAuth(signKey);
                        } else {
                            // No face check needed, so the SMS-pay order is created at once with
                            // the channel saved at confirm time.
                            realBankRecharge(recharObj);
                        }

                    }

                    @Override
                    public void error(Object o) {
                        super.error(o);
                    }
                });
    }

    private void callFaceAuth(String signKey) {
        // Stores the key through HttpUrlConstent.setSignKey before the face-check activity is
        // launched.
        HttpUrlConstent.setSignKey(signKey);

        Intent intent = new Intent(getActivity(), SignActivity.class);
        // Request code 100 is the one onActivityResult matches.
        startActivityForResult(intent, 100);

    }

    private void realBankRecharge(JSONObject recharObj) {
        // Sends channel payType, bankChannel, bankId and the formatted amount. On success the
        // reply's data is kept as orderId and the SMS code dialog opens; the code is then
        // submitted with that id.
        HttpCenter.getInstance(getActivity()).getWalletHttpTool().normalSmsPay(getSessionId(),
                recharObj.optString("payType"), recharObj.optString("bankChannel"), bankId,
                DoubleUtil.toFormatString(Double.valueOf(EditUtil.getEditString(editMoney))),
                new LoadingCodeResultListener(getActivity()) {
                    @Override
                    public void normal(int i, JSONObject jsonObject, Object[] objects) {
                        orderId = jsonObject.optString("data");
                        inputCodeDialog.getDialog().show();
                    }

                    @Override
                    public void error(int i, JSONObject jsonObject, Object[] objects) {
                        String desc = jsonObject.optString("desc");
                        showHint(desc);
                    }
                });

    }

    /**
     * 显示输入支付密码界面
     */
    private void showTransferPayWindow() {
        // Closes the keyboard so it does not cover the bottom sheet.
        hideSoftKeyboard();
        transferPayWindow = new PayWindow(this);
        transferPayWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
            @Override
            public void onFinish(String pwd) {
                transferPayWindow.dismiss();
            }
        });
        // Anchored to the bottom of the root layout and lifted by the navigation bar height so the
        // sheet sits above it.
        transferPayWindow
                .setTip(getString(R.string.tv_recharge))
                .setMoney(EditUtil.getEditString(editMoney))
                .setName("元")
                .showAtLocation(llRechargeRoot, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(this));
    }

    /**
     * Single-button message dialog; the button only closes the dialog, and the screen stays open.
     */
    private void showHint(String message) {
        new MySpecificDialog.Builder(getActivity())
                .strTitle("消息通知")
                .strMessage(message)
                .strCenter("确定")
                .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                    @Override
                    public void onCenterBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).buildDialog().show();
    }

    /**
     * Runs on the main thread, and each event id is checked on its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent event) {
        if (event.getId() == MessageEvent.MY_ADD_BANK_CARD) {
            // A card added elsewhere triggers a reload, and the new list goes into the dialog if
            // one has been created.
            bankUtil.httpBankList(1, 999, new RequestCallBack() {
                @Override
                public void success(Object o) {
                    bankCardBeans.clear();
                    bankCardBeans.addAll((List<BankCardBean>) o);
                    if (selectPayTypeDialog != null) {
                        selectPayTypeDialog.setBank(bankCardBeans);
                    }
                }
            });
        }

        if (event.getId() == MessageEvent.MY_BACK_WALLET) {
            finish();
        }
        //支付成功
        if (event.getId() == MessageEvent.PAY_SUCCESS) {
            // PAY_SUCCESS shows a toast and closes the screen.
            showToast("支付成功");
            finish();
        }
        //充值成功
        if (event.getId() == MessageEvent.PAY_SUCCESS2) {
        }
        if (event.getId() == MessageEvent.PAY_FAIL) {
            // PAY_FAIL opens PayResultAct with 1 as its argument.
            PayResultAct.actionStart(getActivity(), 1);
        }
        if (event.getId() == MessageEvent.MY_SELECT_BANK_CARD) {

        }
    }

    /**
     * Packs the two values under the keys that initData reads back.
     */
    public static void actionStart(Context context, String aliNo, String aliName) {
        Bundle bundle = new Bundle();
        bundle.putString("aliNo", aliNo);
        bundle.putString("aliName", aliName);
        IntentUtil.intentToActivity(context, ChargeMoneyAct.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK is handled; a cancelled face check leaves the screen as
        // it was.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

            // SignActivity's result bean is read from the "data" extra.
            FaceRecognitionResultBean.DataBean resultBean = (FaceRecognitionResultBean.DataBean) data.getSerializableExtra("data");

            // A passed check creates the order with the recharObj saved before the face check
            // started; a failed check shows the result text as a toast.
            if (resultBean.isPass()) {

                realBankRecharge(recharObj);
            } else {
                showToast(resultBean.getResult());
            }
        }

    }

    /**
     * Reached only from error code 8 in aliPayRecharge. The left button opens AddAlipayAct with
     * the launch extras, and the right button just closes.
     */
    private void showAddAlipayDialog(String desc) {
        MySpecificDialog mySpecificDialog = new MySpecificDialog.Builder(getActivity())
                .strTitle(getString(R.string.dialog_title_warm_prompt))
                .strMessage(desc)
                .strLeft("前往")
                .strRight("取消")
                .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {

                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        dialog.dismiss();
                        AddAlipayAct.actionStart(ChargeMoneyAct.this, aliNo, aliName);
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .buildDialog();

        mySpecificDialog.show();
    }
}
