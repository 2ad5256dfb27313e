/*
 * Login screen: checks the mobile, the password and the agreement tick, then hands the credentials
 * to XPLoginUtil, which signs in on the server and on the chat service. Other click ids open the
 * agreement pages, registration or password reset, or close the screen. isToMain comes from the
 * starting bundle. When it is true, a successful login starts MainAct in a fresh task; otherwise
 * the screen closes and returns to the one below it.
 */
package com.jalvonia.www.ui.login.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.tools.base.EditUtil;
import com.jalvonia.core.common.tools.base.StringUtil;
import com.jalvonia.www.R;
import com.jalvonia.www.ui.common.act.ProtocolAct;
import com.jalvonia.www.ui.login.util.XPLoginUtil;
import com.jalvonia.www.ui.main.act.MainAct;

import org.json.JSONObject;

/** Mobile and password login; isToMain: the main screen opens again afterwards. */
public class LoginAct extends BaseLoginAct {
    Button btnLogin;
    ImageView cbProtocol;
    LinearLayout llLeftLayout;
    TextView tvExplain;

    /**
     * Read once in initData; it is false when the starter did not set the key, since getBoolean
     * defaults to false.
     */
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

    /**
     * Unlike the base class, this switch handles only its own ids and has no fallback to super, so
     * clicks on the picture-code or get-code views do nothing here.
     */
    @Override
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.cb_protocol:
                // The tick is a selectable ImageView, and its selected state is the agreement flag
                // that login checks.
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
        String tip = !StringUtil.isMobile(mobile) ? "请输入正确的手机号" : TextUtils.isEmpty(psw) ? "请输入密码"
                : !cbProtocol.isSelected() ? "请先阅读并同意《用户协议》和《隐私政策》" : null;
        if (tip != null) {
            showToast(tip);
            return;
        }
        new XPLoginUtil(this).login(mobile, psw, new RequestCallBack() {
            @Override
            public void success(Object o) {
                if (isToMain) {
                    // NEW_TASK together with CLEAR_TASK removes every activity below, so MainAct
                    // becomes the only screen.
                    startActivity(new Intent(LoginAct.this, MainAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
                finish();
            }

            @Override
            public void error(Object o) {
                super.error(o);
                // Errors arrive either as a JSON body, whose desc is shown, or as a plain message
                // such as XPLoginUtil's chat-service failure text.
                showToast(o instanceof JSONObject ? ((JSONObject) o).optString("desc") : String.valueOf(o));
            }
        });
    }
}
