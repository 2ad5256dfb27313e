package com.jalvonia.www.ui.login.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.jalvonia.www.ui.common.act.ProtocolAct;
import com.jalvonia.www.ui.login.util.XPLoginUtil;

/** Mobile and password login; on success the main screen opens again (when asked to). */
public class LoginAct extends MyTitleBarActivity {
    EditText editMobile;
    EditText editPsw;
    Button btnLogin;
    ImageView cbProtocol;
    LinearLayout llLeftLayout;
    TextView tvExplain;
    LinearLayout llEditPswParent;
    LinearLayout llEditMobileParent;

    private boolean isToMain;

    public static void actionStart(Context context, boolean isToMain) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isToMain", isToMain);
        IntentUtil.intentToActivity(context, LoginAct.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        isToMain = bundle.getBoolean("isToMain");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @Override
    public void initViewAndUtil() {
    }

    @Override
    public void initNetLink() {
    }

    void onFocusChangedEditMobile(View view, boolean hasFocus) {
        llEditMobileParent.setSelected(hasFocus);
    }

    void onFocusChangedEditPsw(View view, boolean hasFocus) {
        llEditPswParent.setSelected(hasFocus);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.cb_protocol:
                cbProtocol.setSelected(!cbProtocol.isSelected());
                break;
            case R.id.ll_left_layout:
                finish();
                break;
            case R.id.tv_protocol:
                ProtocolAct.actionStart(this, 10);
                break;
            case R.id.tv_explain:
                ProtocolAct.actionStart(this, 11);
                break;
            case R.id.tv_register:
                RegisterAct.actionStart(this);
                break;
            case R.id.tv_find_psw:
                FindPswAct.actionStart(this);
                break;
        }
    }

    private void login() {
        String mobile = EditUtil.getEditString(editMobile);
        String psw = EditUtil.getEditString(editPsw);
        if (!StringUtil.isMobile(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            showToast("请输入密码");
            return;
        }
        if (!cbProtocol.isSelected()) {
            showToast("请先阅读并同意《用户协议》和《隐私政策》");
            return;
        }
        showLoading();
        new XPLoginUtil(this).login(mobile, psw, new RequestCallBack() {
            @Override
            public void success(Object o) {
                hiddenLoading();
                if (isToMain) {
                    XPLoginUtil.toMain(getActivity());
                }
                finish();
            }

            @Override
            public void error(Object o) {
                super.error(o);
                hiddenLoading();
                showToast(XPLoginUtil.errorDesc(o));
            }
        });
    }
}
