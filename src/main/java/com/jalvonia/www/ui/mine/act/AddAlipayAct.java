/*
 * Collects an Alipay account and real name, prefilled from the launch extras. It sends them
 * through WalletDetailUtil.httpBindAlipay and closes the screen once the server confirms.
 */
package com.jalvonia.www.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.tools.base.EditUtil;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.ui.mine.util.WalletDetailUtil;

/** 绑定支付宝：账号和姓名（预填传入的值），绑定后支付宝充值可用 */
public class AddAlipayAct extends MyTitleBarActivity {
    private EditText editAliNo;
    private EditText editAliName;

    public static void actionStart(Context context, String aliNo, String aliName) {
        Bundle bundle = new Bundle();
        bundle.putString("aliNo", aliNo);
        bundle.putString("aliName", aliName);
        IntentUtil.intentToActivity(context, AddAlipayAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_add_alipay;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "绑定支付宝");
    }

    @Override
    public void initViewAndUtil() {
        editAliNo = findViewById(R.id.edit_ali_no);
        editAliName = findViewById(R.id.edit_ali_name);
        // A missing extra gives null, and setText(null) leaves the field empty.
        editAliNo.setText(getIntent().getStringExtra("aliNo"));
        editAliName.setText(getIntent().getStringExtra("aliName"));
        findViewById(R.id.btn_commit).setOnClickListener(v -> submit());
    }

    @Override
    public void initNetLink() {
    }

    private void submit() {
        String aliNo = EditUtil.getEditString(editAliNo);
        String aliName = EditUtil.getEditString(editAliName);
        if (TextUtils.isEmpty(aliNo) || TextUtils.isEmpty(aliName)) {
            // When both fields are empty, the account prompt is shown first.
            showToast(TextUtils.isEmpty(aliNo) ? "请输入支付宝账号" : "请输入真实姓名");
            return;
        }
        new WalletDetailUtil(this).httpBindAlipay(aliNo, aliName, new RequestCallBack() {
            @Override
            public void success(Object o) {
                // The screen closes only on success; on failure the entered values stay for
                // another attempt.
                finish();
            }
        });
    }
}
