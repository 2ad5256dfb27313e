/*
 * Collects cardholder, card number, bank and mobile number and checks them in that order. It then
 * submits them through BankUtil.httpAddBankCard, broadcasting MY_ADD_BANK_CARD and closing on
 * success. The cardholder field is locked when a verified real name was passed in.
 */
package com.jalvonia.www.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.tools.base.EditUtil;
import com.jalvonia.core.common.tools.base.StringUtil;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.bean.BankCardBean;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.ui.mine.util.BankUtil;

/** 添加银行卡：持卡人（已实名时为真实姓名，不可改）、卡号、开户银行、预留手机号；添加成功发出 MY_ADD_BANK_CARD */
public class AddBankCardNumAct extends MyTitleBarActivity {
    private EditText editName;
    private EditText editCardNo;
    private EditText editBankName;
    private EditText editMobile;

    /** authState 1：已实名，bean 带真实姓名 */
    public static void actionStart(Context context, int authState, BankCardBean bean) {
        Bundle bundle = new Bundle();
        // bean is read only when authState is 1, so callers may pass null otherwise. Any other
        // state leaves realName null.
        bundle.putString("realName", authState == 1 ? bean.getRealName() : null);
        IntentUtil.intentToActivity(context, AddBankCardNumAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "添加银行卡");
    }

    @Override
    public void initViewAndUtil() {
        editName = findViewById(R.id.edit_name);
        editCardNo = findViewById(R.id.edit_card_no);
        editBankName = findViewById(R.id.edit_bank_name);
        editMobile = findViewById(R.id.edit_mobile);
        String realName = getIntent().getStringExtra("realName");
        // A passed real name is shown and locked, so the card must be added under that name.
        if (realName != null) {
            editName.setText(realName);
            editName.setEnabled(false);
        }
        findViewById(R.id.btn_commit).setOnClickListener(v -> submit());
    }

    @Override
    public void initNetLink() {
    }

    private void submit() {
        String name = EditUtil.getEditString(editName);
        String cardNo = EditUtil.getEditString(editCardNo);
        String bankName = EditUtil.getEditString(editBankName);
        String mobile = EditUtil.getEditString(editMobile);
        // The first failing check decides the prompt. For example, with a name filled in, cardNo
        // "1234" fails the 12 to 19 digit rule and shows "请输入正确的银行卡号". Spaces or dashes in the
        // number also fail, because only digits match.
        String tip = TextUtils.isEmpty(name) ? "请输入持卡人姓名" : !cardNo.matches("\\d{12,19}") ? "请输入正确的银行卡号"
                : TextUtils.isEmpty(bankName) ? "请输入开户银行" : !StringUtil.isMobile(mobile) ? "请输入正确的手机号" : null;
        if (tip != null) {
            showToast(tip);
            return;
        }
        new BankUtil(this).httpAddBankCard(name, cardNo, bankName, mobile, new RequestCallBack() {
            @Override
            public void success(Object o) {
                // The event is posted before finish so listeners learn of the new card.
                postEvent(MessageEvent.MY_ADD_BANK_CARD);
                finish();
            }
        });
    }
}
