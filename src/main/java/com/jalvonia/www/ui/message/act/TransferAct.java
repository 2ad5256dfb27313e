/*
 * Runs a money transfer to one recipient, launched either from a chat or from a scanned
 * face-to-face code, with the type field choosing the requests used at each step. initData reads
 * the launch bundle, and initViewAndUtil loads the recipient's avatar and name. It also fetches
 * the nickname and number that the confirmation dialog shows later. Submit checks the amount and
 * the remark and then takes one of two routes. With isNewWallet set, a backend call returns a
 * token that is handed to the wallet SDK through evoke. Otherwise the chain runs through an
 * optional confirmation dialog, an optional SMS code, a pay-password check and finally the
 * password window that sends the transfer.
 */
package com.jalvonia.www.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.fenretix.sdk.wepay.net.bean.Status;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.http.okhttp.SimpleErrorResultListener;
import com.jalvonia.core.common.tools.bar.statusbar.StatusBarManager;
import com.jalvonia.core.common.tools.base.EditUtil;
import com.jalvonia.core.common.tools.num.DoubleUtil;
import com.jalvonia.core.common.tools.tools.GsonUtil;
import com.jalvonia.core.common.tools.utils.SystemUtil;
import com.jalvonia.core.common.widget.imageview.CircleImageView;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.bean.SelectFriendListBean;
import com.jalvonia.www.config.preference.Preferences;
import com.jalvonia.www.http.HttpCenter;
import com.jalvonia.www.ui.message.util.TransferUtil;
import com.jalvonia.www.ui.message.util.XPFansModuleUtil;
import com.jalvonia.www.utils.GlideUtil;
import com.jalvonia.www.utils.KeyboardUtil;
import com.jalvonia.www.utils.UserIsSetPswUtil;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;
import com.jalvonia.www.widget.dialog.InputCodeWithTipsDialog;
import com.jalvonia.www.widget.dialog.TransferTipDialog;
import com.jalvonia.www.widget.paywindow.OnPasswordFinishedListener;
import com.jalvonia.www.widget.paywindow.PayWindow;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * @Description 转账界面
 */
public class TransferAct extends MyTitleBarActivity {

    /**
     * 面对面转账
     */
    public static final int TYPE_FACE_TO_FACE = 66;
    /**
     * 聊天界面转账
     */
    public static final int TYPE_CHAT = 539;

    /**
     * 小数位数
     */
    private static final int DECIMAL_DIGITS = 2;

    /**
     * Filled by TransferAct_ViewBinding when onCreate calls ButterKnife.bind, and set back to null
     * by its unbind, so these views are only usable between those two calls.
     */
    @BindView(R.id.ll_transfer_root)
    LinearLayout llTransferRoot;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_transfer_details)
    EditText etTransferDetails;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_transfer_back)
    ImageView ivTransferBack;

    /**
     * A new window is created on every showTransferPayWindow call, and this field lets its
     * password listener dismiss it.
     */
    private PayWindow transferPayWindow;

    private XPFansModuleUtil xpFansModuleUtil;
    /**
     * Both dialogs are created lazily on first use and then reused for later submits.
     */
    private InputCodeWithTipsDialog inputCodeWithTipsDialog;
    private TransferTipDialog transferTipDialog;
    private UserIsSetPswUtil isSetPswUtil;
    private TransferUtil transferUtil;
    private UserInfo userInfo;
    /**
     * Shared SDK instance; each new-wallet route assigns walletPayCallback just before evoke, so
     * the result goes to the handler registered by the most recent submit.
     */
    private WalletPay walletPay;
    /**
     * Set true when a new-wallet request starts, and set false again when that request fails or
     * the SDK calls back.
     */
    private boolean isEnterSdk = false;

    /**
     * Recipient account id; in face-to-face mode it is replaced by the id the code lookup returns.
     */
    private String targetId;
    /**
     * Either TYPE_FACE_TO_FACE or TYPE_CHAT; any other value makes every type switch here fall
     * through to its empty default.
     */
    private int type;
    /**
     * Read from the bundle only in face-to-face mode, so it stays null for chat transfers.
     */
    private String code;
    /**
     * nickName and syNumber are filled asynchronously by getUserSynumber, so the confirmation
     * dialog shows empty strings if the lookup has not returned yet.
     */
    private String nickName = "";
    private String syNumber = "";
    /**
     * Absent from the bundle it reads as false, which selects the password-window route.
     */
    private boolean isNewWallet;

    @Override
    protected void initTitle() {
        setTitle(true, "转账");
    }

    @Override
    public void initViewAndUtil() {
        // The base title bar is hidden; the layout's own back image closes the screen through
        // onViewClicked.
        hideTitleBar();
        StatusBarManager.newInstance().initStatusBar((AppCompatActivity) getActivity(), false, R.color.white);
        isSetPswUtil = new UserIsSetPswUtil(getActivity());
        transferUtil = new TransferUtil(getActivity());
        xpFansModuleUtil = new XPFansModuleUtil(getActivity());
        walletPay = WalletPay.Companion.getInstance();
        // The SDK is initialised with this activity here, before any submit can reach evoke.
        walletPay.init(this);//初始化
        // With an empty id the recipient header is not loaded, and submit later stops at the data
        // error toast.
        if (!TextUtils.isEmpty(targetId)) {
            setUsesDetail();
        }
        setPoint(etNum);
        // EditUtil reports through haveNull and allFill whether etNum is empty, and the submit
        // button is disabled or enabled to match.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText view) {
                btnSubmit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnSubmit.setEnabled(true);
            }
        }, etNum);
    }

    @Override
    public void initNetLink() {

    }

    /**
     * Face-to-face mode asks the server who owns the scanned code, while chat mode reads the
     * locally provided user info for targetId. Both then call getUserSynumber, which needs
     * targetId, so the face-to-face route calls it only after the id arrives.
     */
    private void setUsesDetail() {
        if (type == TYPE_FACE_TO_FACE) {
            HttpCenter.getInstance(getActivity()).getTransferHttpTool().httpQRCodeTransferInfo(getSessionId(), code, new SimpleErrorResultListener(getActivity()) {
                @Override
                public void normal(int resultCode, JSONObject object, Object... extras) {
                    SelectFriendListBean bean = GsonUtil.gsonToBean(object.optJSONObject("data"), SelectFriendListBean.class);
                    if (bean != null) {
                        // Later requests and the SMS step use this server-supplied id.
                        targetId = String.valueOf(bean.getUserAccid());
                        userInfo = NimUIKit.getUserInfoProvider().getUserInfo(targetId);
                        GlideUtil.loadImageAppUrl(getActivity(), bean.getAvatar(), ivHead);
                        // A non-null remark is preferred over the nickname for the header.
                        tvName.setText(bean.getRemark() != null ? bean.getRemark() : bean.getNick());
                        getUserSynumber();
                    }
                }

            });
        } else {
            userInfo = NimUIKit.getUserInfoProvider().getUserInfo(targetId);
            GlideUtil.loadImageAppUrl(getActivity(), userInfo.getAvatar(), ivHead);
            tvName.setText(MyRongIMUtil.getInstance(this).getUserShowName(targetId));
            getUserSynumber();
        }
    }

    //获取用户凇果号
    public void getUserSynumber() {
        // Looks up the profile by targetId; only success is handled here, so on failure nickName
        // and syNumber keep their earlier values.
        xpFansModuleUtil.httpUserData("", targetId, new RequestCallBack() {
            @Override
            public void success(Object obj) {
                SelectFriendListBean bean = (SelectFriendListBean) obj;
                Log.e("zxd", "------targetId=" + targetId);
                nickName = bean.getNick();
                syNumber = bean.getSyNumber();
                Log.e("zxd", "------nickName=" + nickName);
                Log.e("zxd", "------syNumber=" + syNumber);

            }
        });
    }


    /**
     * EditUtil sets etNum up as a money field allowing DECIMAL_DIGITS (two) decimal places.
     */
    public void setPoint(EditText editText) {
        EditUtil.setMoneyEditType(editText, DECIMAL_DIGITS);
    }

    /**
     * Reads the keys written by both actionStart overloads; code is read only when type is
     * TYPE_FACE_TO_FACE.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        targetId = savedInstanceState.getString("targetId");
        type = savedInstanceState.getInt("type");
        if (type == TYPE_FACE_TO_FACE) {
            code = savedInstanceState.getString("code");
        }
        isNewWallet = savedInstanceState.getBoolean("isNewWallet");
    }

    /**
     * Chat launch: no code is written, so code stays null in the started screen.
     */
    public static void actionStart(Context activity, String targetId, int type, boolean isNewWallet) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        bundle.putInt("type", type);
        bundle.putBoolean("isNewWallet", isNewWallet);
        IntentUtil.intentToActivity(activity, TransferAct.class, bundle);
    }

    /**
     * Face-to-face launch: also carries the scanned code used for the lookup and the transfer
     * requests.
     */
    public static void actionStart(Context activity, String targetId, int type, String code, boolean isNewWallet) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        bundle.putInt("type", type);
        bundle.putString("code", code);
        bundle.putBoolean("isNewWallet", isNewWallet);
        IntentUtil.intentToActivity(activity, TransferAct.class, bundle);
    }

    /**
     * Returns false with an input-money toast when the trimmed amount is empty, and true
     * otherwise.
     */
    private boolean checkMoneyMax() {
        if (TextUtils.isEmpty(etNum.getText().toString().trim())) {
            showToast(getString(R.string.toast_input_money));
            return false;
        }
        return true;
    }


    @OnClick({R.id.btn_submit, R.id.iv_transfer_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // targetId is still empty if the face-to-face lookup has not returned or found no
                // user.
                if (TextUtils.isEmpty(targetId)) {
                    showDataErrorToast();
                    return;
                }
                if (!checkMoneyMax()) {
                    return;
                }

                String money = etNum.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    showToast(getString(R.string.toast_input_money));
                    return;
                }

                String remind = EditUtil.getEditString(etTransferDetails);
                // The remark may be at most 10 characters; an 11-character remark stops here with
                // a toast.
                if (remind.length() > 10) {
                    showToast(getString(R.string.transfer_remark_length_error));
                    return;
                }

                if (isNewWallet) {
                    switch (type) {
                        case TYPE_FACE_TO_FACE:
                            isEnterSdk = true;
                            showLoading();
                            // The server creates the transfer from the code, amount and remark and
                            // returns data.token, which opens the wallet SDK; on error its desc
                            // text is toasted and loading is cleared.
                            transferUtil.httpNewWalletQRCodeTransfer(getSessionId(), code, EditUtil.getEditString(etNum), remind, new RequestCallBack() {
                                @Override
                                public void success(Object obj) {
                                    hiddenLoading();
                                    String token = ((JSONObject) obj).optJSONObject("data").optString("token");
                                    transferFaceToFace(token);
                                }

                                @Override
                                public void error(Object obj) {
                                    JSONObject dataObj = (JSONObject) obj;
                                    showToast(dataObj.optString("desc"));
                                    hiddenLoading();
                                    isEnterSdk = false;
                                }
                            });
                            break;

                        case TYPE_CHAT:
                            isEnterSdk = true;
                            showLoading();
                            // Same as the face-to-face request, but addressed by targetId and also
                            // sending the recipient's display name.
                            transferUtil.newWalletSendToOne(targetId, EditUtil.getEditString(etNum), remind,
                                    MyRongIMUtil.getInstance(getActivity()).getUserShowName(targetId), new RequestCallBack() {
                                        @Override
                                        public void success(Object obj) {
                                            TransferAct.this.hiddenLoading();
                                            String token = ((JSONObject) obj).optJSONObject("data").optString("token");
                                            transfer(token);
                                        }

                                        @Override
                                        public void error(Object obj) {
                                            JSONObject dataObj = (JSONObject) obj;
                                            showToast(dataObj.optString("desc"));
                                            hiddenLoading();
                                            isEnterSdk = false;
                                        }
                                    });
                            break;

                        default:
                            break;
                    }
                } else {
                    // The 2000 threshold applies to the parsed amount: 1999.99 goes straight to
                    // the phone check, while 2000 or more first shows the confirmation dialog.
                    if (Double.valueOf(money) < 2000) {
                        checkTransferedPhone();
                    } else {
                        showTransferDialog();
                    }
                }
                break;
            case R.id.iv_transfer_back:
                finish();
                break;
        }
    }

    /**
     * On SUCCESS it opens PayResultTransferAct with the recipient name (empty without userInfo)
     * and the formatted amount, then closes this screen. FAIL only toasts the SDK message, and any
     * other status just clears isEnterSdk.
     */
    private void transferFaceToFace(String token) {
        // The callback must be in place before evoke so that the SDK result reaches this screen.
        walletPay.walletPayCallback = new WalletPay.WalletPayCallback() {
            @Override
            public void callback(@Nullable String thirdPartUserId, @Nullable String status, @Nullable String errorMessage) {
                isEnterSdk = false;
                if (Status.SUCCESS.name().equals(status)) {
                    PayResultTransferAct.actionStart(getActivity(), 0, userInfo == null ? "" : userInfo.getName(), DoubleUtil.toFormatString(Double.valueOf(EditUtil.getEditString(etNum))));
                    finish();
                } else if (Status.FAIL.name().equals(status)) {
                    showToast(errorMessage);
                }
            }
        };

        // The SDK is opened with the stored wallet id, the server token and the TRANSFER auth
        // type.
        walletPay.evoke("YOUR_MERCHANT_ID", Preferences.getWalletId(),
                token, AuthType.TRANSFER.name());
    }

    /**
     * Same SDK flow as transferFaceToFace, except that success only closes the screen and opens no
     * result page.
     */
    private void transfer(String token) {
        walletPay.walletPayCallback = new WalletPay.WalletPayCallback() {
            @Override
            public void callback(@Nullable String thirdPartUserId, @Nullable String status, @Nullable String errorMessage) {
                isEnterSdk = false;
                if (Status.SUCCESS.name().equals(status)) {
                    Log.e("zxd", "返回状态：成功");
                    finish();
                } else if (Status.FAIL.name().equals(status)) {
                    showToast(errorMessage);
                }
            }
        };

        walletPay.evoke("YOUR_MERCHANT_ID", Preferences.getWalletId(),
                token, AuthType.TRANSFER.name());
    }

    private void showTransferDialog() {
        // The dialog is built only on first use and reused after that, with the current name,
        // number and amount.
        if (transferTipDialog == null) {
            // The dialog keeps the values it was built with until setMessage below replaces them.
            transferTipDialog = new TransferTipDialog(getActivity(), nickName, syNumber
                    , EditUtil.getEditString(etNum), new TransferTipDialog.OnClickListener() {
                @Override
                public void onConfirm() {
                    // Confirming goes to the same phone check that smaller amounts reach directly;
                    // cancelling only closes the dialog.
                    checkTransferedPhone();
                }

                @Override
                public void onCancel() {

                }
            });
        }
        transferTipDialog.setMessage(nickName, syNumber, EditUtil.getEditString(etNum));
        transferTipDialog.show();
    }

    private void showInputCodeDialog() {
        if (inputCodeWithTipsDialog == null) {
            inputCodeWithTipsDialog = new InputCodeWithTipsDialog(getActivity(), new InputCodeWithTipsDialog.OnInputCodeListener() {
                @Override
                public void onConfirm(String code) {
                    // The entered code is parsed as an int and verified by the server; a match
                    // continues to the pay-password check, and otherwise a wrong-code toast is
                    // shown.
                    transferUtil.httpTransferAuthPhone(Integer.valueOf(code), new RequestCallBack() {
                        @Override
                        public void success(Object obj) {
                            checkIsSetPsw();
                        }

                        @Override
                        public void error(Object obj) {
                            showToast("验证码错误");
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
        }
        inputCodeWithTipsDialog.getDialog().show();
    }

    // 检查是否设置了支付密码
    private void checkIsSetPsw() {
        // Only the success callback is overridden, so the pay window opens only when that check
        // succeeds.
        isSetPswUtil.userIsSetPsw(new RequestCallBack() {
            @Override
            public void success(Object obj) {
                // 展示支付窗口
                showTransferPayWindow();
            }
        });
    }

    private void checkTransferedPhone() {
        // Asks the server whether this transfer needs phone verification before the password step.
        transferUtil.httpCheckTransferedPhone(new RequestCallBack() {
            @Override
            public void success(Object obj) {
                Log.i("zxd", "------obj" + obj);
                // data 为 true 时无需短信验证，否则先获取验证码
                if (((JSONObject) obj).optBoolean("data")) {
                    checkIsSetPsw();
                } else {
                    switch (type) {
                        case TYPE_FACE_TO_FACE:
                            // Face-to-face requests the SMS code by scanned code with a null
                            // recipient id, while chat does the reverse; both send the amount and
                            // open the code dialog on success.
                            transferUtil.httpGetSmsCode(code, null, Double.valueOf(EditUtil.getEditString(etNum)), new RequestCallBack() {
                                @Override
                                public void success(Object obj) {
                                    showInputCodeDialog();
                                }
                            });
                            break;

                        case TYPE_CHAT:
                            transferUtil.httpGetSmsCode(null, targetId, Double.valueOf(EditUtil.getEditString(etNum)), new RequestCallBack() {
                                @Override
                                public void success(Object obj) {
                                    showInputCodeDialog();
                                }
                            });
                            break;

                        default:
                            break;
                    }
                }
            }
        });
    }


    /**
     * Each call builds a fresh window. Entering the password dismisses it and sends the transfer
     * for the current type. Face-to-face sends the device id, session, code, amount, remark and
     * password, and on success opens the result screen and finishes. Chat passes the password,
     * recipient, amount, remark and display name to transferUtil.sendToOne.
     */
    private void showTransferPayWindow() {
        // Hiding the keyboard first keeps it from covering the window shown at the bottom.
        hideSoftKeyboard();
        transferPayWindow = new PayWindow(this);
        transferPayWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
            @Override
            public void onFinish(String password) {
                transferPayWindow.dismiss();
                switch (type) {
                    case TYPE_FACE_TO_FACE://二维码转账
                        HttpCenter.getInstance(getActivity()).getTransferHttpTool().httpQRCodeTransfer(
                                SystemUtil.getAndroidId(getActivity()), getSessionId(), TransferAct.this.code,
                                EditUtil.getEditString(TransferAct.this.etNum),
                                EditUtil.getEditString(TransferAct.this.etTransferDetails),
                                password, new SimpleErrorResultListener(getActivity()) {
                                    @Override
                                    public void normal(int resultCode, JSONObject object, Object... extras) {
                                        PayResultTransferAct.actionStart(getActivity(), 0, userInfo == null ? "" : userInfo.getName(), DoubleUtil.toFormatString(Double.valueOf(EditUtil.getEditString(etNum))));
                                        finish();
                                    }

                                    @Override
                                    public void error(int resultCode, JSONObject object, Object... extras) {
                                        showObjectToast(object);
                                    }
                                });
                        break;

                    case TYPE_CHAT://单聊界面转账
                        transferUtil.sendToOne(password, targetId, EditUtil.getEditString(etNum),
                                EditUtil.getEditString(etTransferDetails),
                                MyRongIMUtil.getInstance(getActivity()).getUserShowName(targetId));
                        break;

                    default:
                        break;
                }
            }
        });

        String typeName = isNewWallet ? "零钱转账" : "转账";
        // The window is anchored to the bottom of the root layout and raised by the navigation bar
        // height so it sits above that bar.
        transferPayWindow.setTip(getString(R.string.text_give)).setMoney(EditUtil.getEditString(this.etNum)).setName("元").setType(typeName)
                .showAtLocation(llTransferRoot, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(this));
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up from the window's decor view, so it runs after super.onCreate and
        // fills the @BindView fields and listeners used everywhere else.
        ButterKnife.bind(this);
    }

    /**
     * Called by TransferAct_ViewBinding on every focus change of etNum; that class calls it by
     * name, so renaming or removing it means changing the binding too.
     */
    @OnFocusChange(R.id.et_num)
    void onFocusChangeNum(View v, boolean hasFocus) {
    }
}
