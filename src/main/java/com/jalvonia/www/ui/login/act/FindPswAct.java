package com.jalvonia.www.ui.login.act;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.tools.base.EditUtil;
import com.jalvonia.core.common.tools.base.StringUtil;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.ui.login.util.XPLoginUtil;

/** A new password for the mobile, confirmed with the image and SMS codes. */
public class FindPswAct extends MyTitleBarActivity {
    EditText editMobile;
    EditText editPsw;
    EditText editPsw2;
    EditText editCode;
    Button btnGetCode;
    Button btnSave;
    LinearLayout llEditMobileParent;
    LinearLayout llEditCodeParent;
    LinearLayout llEditPswParent;
    LinearLayout llEditPsw2Parent;
    ImageView ivImageCode;
    EditText editImageCode;

    private XPLoginUtil xpLoginUtil;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, FindPswAct.class);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_find_psw;
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
        ((TextView) findViewById(R.id.tv_login_code_title)).setText(R.string.login_find_psw_title);
    }

    @Override
    public void initViewAndUtil() {
        xpLoginUtil = new XPLoginUtil(this);
    }

    @Override
    public void initNetLink() {
    }

    void onFocusChangedEditMobile(View view, boolean hasFocus) {
        llEditMobileParent.setSelected(hasFocus);
        if (!hasFocus && StringUtil.isMobile(EditUtil.getEditString(editMobile))) {
            xpLoginUtil.loadImageCode(editMobile, ivImageCode);
        }
    }

    void onFocusChangedEditPsw(View view, boolean hasFocus) {
        llEditPswParent.setSelected(hasFocus);
    }

    void onFocusChangedEditPsw2(View view, boolean hasFocus) {
        llEditPsw2Parent.setSelected(hasFocus);
    }

    void onFocusChangedEditCode(View view, boolean hasFocus) {
        llEditCodeParent.setSelected(hasFocus);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                xpLoginUtil.sendSmsCode(editMobile, editImageCode, btnGetCode);
                break;
            case R.id.iv_image_code:
                xpLoginUtil.loadImageCode(editMobile, ivImageCode);
                break;
            case R.id.b_back:
                finish();
                break;
            case R.id.btn_save:
                xpLoginUtil.submitCodeForm("user/resetPassword", editMobile, editCode, editPsw, editPsw2, new RequestCallBack() {
                    @Override
                    public void success(Object o) {
                        showToast("密码已重置");
                        finish();
                    }
                });
                break;
        }
    }
}
