/*
 * Collects a phone number and an ID number for a bank card payment, then runs a two-step exchange
 * through the wallet HTTP tool. Commit is enabled only while both fields have text, and the two
 * values are checked locally only, never sent. A valid click calls getHuiJuCode with the bank id
 * and amount from the extras, stores the returned "data" as the merchant order number and opens a
 * code dialog. Confirming sends the code with that order number through pushHuiJuCode: success
 * posts PAY_SUCCESS and closes the screen, and any error's desc is shown in a one-button dialog.
 */
package com.jalvonia.www.ui.mine.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.widget.MySpecificDialog;
import com.jalvonia.core.common.tools.base.EditUtil;
import com.jalvonia.core.common.tools.base.StringUtil;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.http.HttpCenter;
import com.jalvonia.www.listener.LoadingCodeResultListener;
import com.jalvonia.www.utils.PayUtil;
import com.jalvonia.www.widget.dialog.InputCodeDialog;

import org.json.JSONObject;

public class InputBankCardInfoAct extends MyTitleBarActivity {
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * From the "bankId" extra; sent together with money in the first request.
     */
    private long bankId;
    private String money;
    /**
     * Starts empty and is overwritten by the "data" of each successful getHuiJuCode call;
     * pushHuiJuCode sends whatever value it holds when the code is confirmed.
     */
    private String mch_order_no = "";
    private InputCodeDialog inputCodeDialog;

    private PayUtil payUtil;

    @Override
    protected int layoutResID() {
        return R.layout.activity_input_bank_card_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initViewAndUtil() {
        payUtil = new PayUtil(getActivity());
        // Button state follows the two fields through the EditUtil callbacks: haveNull disables
        // commit and allFill enables it.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                btnCommit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnCommit.setEnabled(true);
            }
        }, editCode, editNumber);

        inputCodeDialog = new InputCodeDialog(getActivity(), new InputCodeDialog.OnInputCodeListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String code) {
                // Sends the code typed in the dialog along with the order number stored by the
                // first step.
                HttpCenter.getInstance(getActivity()).getWalletHttpTool().pushHuiJuCode(getSessionId(), code, mch_order_no, null,
                        new LoadingCodeResultListener(getActivity()) {
                            @Override
                            public void normal(int i, JSONObject object, Object[] objects) {
                                postEvent(MessageEvent.PAY_SUCCESS);
                                finish();
                            }

                            @Override
                            public void error(int i, JSONObject object, Object[] objects) {
                                showHint(object.optString("desc"));
                            }
                        });
            }
        });
    }

    @Override
    protected void initTitle() {
        setTitle(true, "填写银行卡信息");
    }

    /**
     * 启动{@link InputBankCardInfoAct} Activity
     */
    public static void actionStart(Context context, long bankId, String money) {
        Bundle extras = new Bundle();
        extras.putLong("bankId", bankId);
        extras.putString("money", money);
        IntentUtil.intentToActivity(context, InputBankCardInfoAct.class, extras);
    }

    @Override
    public void initNetLink() {
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        bankId = bundle.getLong("bankId");
        money = bundle.getString("money");
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {

        // The field bound to edit_code is checked as a mobile number and editNumber as an identity
        // number. Failing either check shows a toast and returns before any request is made.
        if (!StringUtil.isMobile(EditUtil.getEditString(editCode))) {
            showToast("请检查输入的手机号");
            return;
        }

        //必须是身份证号
        if (!StringUtil.checkIdentityCode(EditUtil.getEditString(editNumber))) {
            showToast("请检查输入的身份证号");
            return;
        }

        HttpCenter.getInstance(getActivity()).getWalletHttpTool().getHuiJuCode(getSessionId(), bankId, money, new LoadingCodeResultListener(getActivity()) {
            @Override
            public void normal(int code, JSONObject object, Object[] params) {
                String data = object.optString("data");
                if (data != null) {
                    mch_order_no = data;
                    // The dialog opens only after the order number is stored, so confirming sends
                    // the number from this call.
                    inputCodeDialog.getDialog().show();
                }
            }

            @Override
            public void error(int code, JSONObject object, Object[] params) {
                String desc = object.optString("desc");
                showHint(desc);
            }
        });
    }

    /**
     * Shows msg in a dialog titled as a notice, whose single center button only dismisses it.
     */
    private void showHint(String msg) {
        new MySpecificDialog.Builder(getActivity())
                .strTitle("消息通知")
                .strMessage(msg)
                .strCenter("确定")
                .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                    @Override
                    public void onCenterBtnFun(Dialog specificDialog) {
                        specificDialog.dismiss();
                    }
                })
                .buildDialog()
                .show();
    }
}
