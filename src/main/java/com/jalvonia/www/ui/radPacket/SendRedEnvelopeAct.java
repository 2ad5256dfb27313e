/*
 * Screen for sending a red envelope to a single target, identified by targetId from the launch
 * bundle, which also carries the wallet mode in isNewWallet. On setup it loads the balance for
 * that wallet mode, limits the amount to two decimals, shows the formatted amount as it is typed,
 * and keeps submit disabled while the amount is empty. On submit in new-wallet mode, redUtil
 * creates an order on the server, and its data string is passed to the WalletPay SDK; the screen
 * closes when the SDK reports SUCCESS. In the other mode, after UserIsSetPswUtil reports success,
 * a PayWindow collects the payment password, and redUtil.sendToOne sends the envelope; the screen
 * closes on success. A missing targetId blocks both setup of the keyboard layout and submission.
 */
package com.jalvonia.www.ui.radPacket;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.fenretix.sdk.wepay.net.bean.Status;
import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.tools.bar.statusbar.StatusBarManager;
import com.jalvonia.core.common.tools.base.EditUtil;
import com.jalvonia.core.common.tools.num.DoubleUtil;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.bean.BalanceInfoBean;
import com.jalvonia.www.config.preference.Preferences;
import com.jalvonia.www.ui.mine.util.WalletDetailUtil;
import com.jalvonia.www.ui.radPacket.util.RedUtil;
import com.jalvonia.www.utils.KeyboardUtil;
import com.jalvonia.www.utils.UserIsSetPswUtil;
import com.jalvonia.www.widget.paywindow.OnPasswordFinishedListener;
import com.jalvonia.www.widget.paywindow.PayWindow;

import github.ll.view.FloatOnKeyboardLayout;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class SendRedEnvelopeAct extends MyTitleBarActivity {

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    //用于接收支付SDK的回调
    private WalletPay walletPay;
    /**
     * Set to true when the new-wallet order request starts; reset on a request error and on any
     * SDK callback.
     */
    private boolean isEnterSdk = false;

    private RedUtil redUtil;
    private UserIsSetPswUtil isSetPswUtil;
    private WalletDetailUtil walletDetailUtil;
    /**
     * Kept in a field so the password listener can dismiss the same window that it is attached to.
     */
    private PayWindow transferPayWindow;

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    /**
     * Null when the screen is started with the actionStart overload that takes no session id,
     * because bundle.getString returns null for a missing key.
     */
    private String targetId;
    /**
     * Selects the balance request in requestBalance and the payment path in onViewClicked.
     */
    private boolean isNewWallet;
    @BindView(R.id.rl_red_envelope_root)
    RelativeLayout rlRedEnvelopeRoot;
    @BindView(R.id.fk_layout)
    FloatOnKeyboardLayout fkLayout;

    @Override
    public void initViewAndUtil() {
        StatusBarManager.newInstance().initStatusBar((AppCompatActivity) getActivity(), true, R.color.colorF44138);
        getLeftImage().setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.back_icon));
        setTitleBarBackgroundColor(R.color.colorF44138);
        getTitleView().setTextColor(getResources().getColor(R.color.white));
        redUtil = new RedUtil(getActivity());
        isSetPswUtil = new UserIsSetPswUtil(getActivity());
        walletDetailUtil = new WalletDetailUtil(getActivity());
        walletPay = WalletPay.Companion.getInstance();
        // walletPay is a shared instance; sendRedpacket replaces its callback before each call to
        // evoke.
        walletPay.init(this);
        requestBalance();

        setPoint(editMoney);
        setLimitEnterKeyListener();

        // Only editMoney is watched, so the blessing text is optional; for example, clearing the
        // amount disables submit again.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {

            @Override
            public void haveNull(EditText haveNullEdittext) {
                btnSubmit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnSubmit.setEnabled(true);
            }
        }, editMoney);
        // Relies on initData having already read targetId; without it, the data-error toast shows
        // and the keyboard layout is left unset.
        if (TextUtils.isEmpty(targetId)) {
            showDataErrorToast();
        } else {
            initFloatOnKeyboardLayout();
        }
    }

    private void setLimitEnterKeyListener() {
        editName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for a real Enter key event, which consumes it, so Enter adds
                // no line break to the blessing; IME actions with a null event are not consumed.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    private void requestBalance() {
        // Both branches fill tvBalance the same way; only the request used for the chosen wallet
        // mode differs.
        if (isNewWallet) {
            walletDetailUtil.httpNewWallet(new RequestCallBack() {
                @Override
                public void success(Object response) {
                    BalanceInfoBean bean = (BalanceInfoBean) response;
                    tvBalance.setText(DoubleUtil.toFormatString(bean.getBalance()));
                }
            });
        } else {
            walletDetailUtil.httpWallet(new RequestCallBack() {
                @Override
                public void success(Object response) {
                    BalanceInfoBean bean = (BalanceInfoBean) response;
                    tvBalance.setText(DoubleUtil.toFormatString(bean.getBalance()));
                }
            });
        }
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.sendredenvelope_act_title));
        getTitleView().setTextColor(ContextCompat.getColor(getActivity(), R.color.colorF1706B));
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_send_red_envelope;
    }

    public static void actionStart(Context context, boolean isNewWallet) {
        Bundle bundle = new Bundle();
        // No targetId is put in this bundle, so a screen opened this way shows the data-error
        // toast and refuses to submit.
        bundle.putBoolean("isNewWallet", isNewWallet);
        IntentUtil.intentToActivity(context, SendRedEnvelopeAct.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Both values come from the launch bundle; a missing isNewWallet reads as false.
        targetId = bundle.getString("targetId");
        isNewWallet = bundle.getBoolean("isNewWallet");
    }

    public static void actionStart(Context context, String sessionId, boolean isNewWallet) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", sessionId);
        bundle.putBoolean("isNewWallet", isNewWallet);
        IntentUtil.intentToActivity(context, SendRedEnvelopeAct.class, bundle);
    }

    /**
     * 保留小数点后两位
     */
    private static final int DECIMAL_DIGITS = 2;

    /**
     * A click on the root area only hides the keyboard, while submit runs the validation and
     * payment flow.
     */
    @OnClick({R.id.btn_submit, R.id.rl_red_envelope_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (TextUtils.isEmpty(targetId)) {
                    showDataErrorToast();
                    return;
                }
                String strMoney = editMoney.getText().toString().trim();
                // A dangling decimal point is dropped, for example "5." becomes "5"; a lone "."
                // becomes empty and hits the next check.
                if (strMoney.endsWith(".")) {
                    strMoney = strMoney.replace(".", "");
                }
                if (TextUtils.isEmpty(strMoney)) {
                    showToast(getString(R.string.red_package_input_money));
                    return;
                }
                // An amount such as "0.00" parses to 0, which is below 0.01, so it is rejected
                // with the minimum-amount toast.
                if (Double.parseDouble(String.valueOf(editMoney.getText())) < 0.01) {
                    showToast(getString(R.string.red_package_private_money_min));
                    return;
                }
                // New-wallet mode pays through the external SDK after the server creates an order;
                // the other mode pays with a password entered in the local pay window.
                if (isNewWallet) {
                    isEnterSdk = true;
                    showLoading();
                    String name = EditUtil.getEditString(editName).trim();
                    name = TextUtils.isEmpty(name) ? EditUtil.getEditString(editName).trim() : name;
                    redUtil.newWalletRedSendToOne(targetId, strMoney, name, new RequestCallBack() {
                        @Override
                        public void success(Object response) {
                            hiddenLoading();
                            JSONObject dataJo = (JSONObject) response;
                            // The order info handed to the SDK is the "data" string of the
                            // server's response.
                            String orderInfo = dataJo.optString("data");
                            sendRedpacket(orderInfo);
                        }

                        @Override
                        public void error(Object errInfo) {
                            showToast((String) errInfo);
                            hiddenLoading();
                            // Reset on error, because no SDK callback will follow to reset it.
                            isEnterSdk = false;
                        }
                    });
                } else {
                    // strMoney is reassigned above, so an unchanging copy is needed before the
                    // anonymous callback can capture it.
                    String finalStrMoney = strMoney;
                    isSetPswUtil.userIsSetPsw(new RequestCallBack() {
                        @Override
                        public void success(Object response) {
                            showPayWindow(finalStrMoney);
                        }
                    });
                }
                break;
            case R.id.rl_red_envelope_root:
                hideSoftKeyboard();
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    /**
     * 弹出支付密码窗口
     *
     * @param strMoney
     */
    private void showPayWindow(String strMoney) {
        // The keyboard is hidden first so that it does not cover the password window shown at the
        // bottom.
        hideSoftKeyboard();
        try {
            transferPayWindow = new PayWindow(SendRedEnvelopeAct.this);
            transferPayWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
                @Override
                public void onFinish(String password) {
                    // The window is dismissed before the send request, so a failed request leaves
                    // no window on screen.
                    transferPayWindow.dismiss();
                    String name = EditUtil.getEditString(editName).trim();
                    name = TextUtils.isEmpty(name) ? EditUtil.getEditString(editName).trim() : name;
                    redUtil.sendToOne(targetId, strMoney, name, password, new RequestCallBack() {
                        @Override
                        public void success(Object response) {
                            // The screen closes only when sendToOne reports success.
                            finish();
                        }
                    });
                }
            });
            String type = "普通红包";
            if (isNewWallet) {
                type = "零钱红包";
            }
            // Anchored at the bottom of the root layout and lifted by the navigation bar height so
            // the bar does not hide it.
            transferPayWindow.setTip(getString(R.string.checkgroupredenvelope_act_title)).setMoney(strMoney).setName("元").setType(type).showAtLocation(rlRedEnvelopeRoot, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(this));
        } catch (Exception e) {
            // Any exception while building or showing the window is only logged, and no window
            // appears.
            e.printStackTrace();
        }
    }

    /**
     * 用于支付
     *
     * @param orderInfo
     */
    private void sendRedpacket(String orderInfo) {
        // 创建回调实例
		walletPay.walletPayCallback = new WalletPay.WalletPayCallback() {
			@Override
			public void callback(@Nullable String code, @Nullable String status, @Nullable String message) {
				//重置isEnterSdk
				isEnterSdk = false;
				// status is compared with the enum names; any value other than SUCCESS or FAIL
				// only resets isEnterSdk, with no toast and no finish.
				if (Status.SUCCESS.name().equals(status)) {
					//支付成功回调
					Log.e("zxd","返回状态：成功");
					finish();
				} else if (Status.FAIL.name().equals(status)) {
					//支付失败回调
					showToast(message);
				}
			}
		};
		// The callback is assigned before evoke so the SDK's result reaches this screen's handler.
		walletPay.evoke("YOUR_MERCHANT_ID", Preferences.getWalletId(), orderInfo, AuthType.APP_PAY.name());
	}

    /**
     * 设置金额
     *
     * @param editText
     */
    public void setPoint(EditText editText) {
        // DECIMAL_DIGITS passes the two-decimal limit for the amount; each change copies the
        // formatted amount into tvAmount, and if formatting throws, tvAmount keeps its previous
        // text.
        EditUtil.setMoneyEditType(editText, DECIMAL_DIGITS, new EditUtil.OnEditTextChangedCallBack() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    tvAmount.setText(DoubleUtil.toFormatString(editText.getText().toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text over 25 characters is cut back to 25, for example a pasted 30 characters
                // leaves the first 25. The cursor then moves to the end; the setText call fires
                // this watcher again, but at length 25 it does nothing.
                if (s.toString().length() > 25) {
                    editName.setText(s.toString().substring(0, 25));
                    editName.setSelection(25);
                    showToast("祝福语不能超过25字");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initFloatOnKeyboardLayout() {
        // The layout floats btnSubmit above the keyboard, keeping a margin of 10; the popup
        // listener takes no action.
        fkLayout.setAnchor(btnSubmit);
        fkLayout.setPopupListener(new FloatOnKeyboardLayout.OnKeyboardPopupListener() {
            @Override
            public void onKeyboardPopup(boolean popup) {
            }
        });
        fkLayout.setMarginKeyboard(10);
    }

}
