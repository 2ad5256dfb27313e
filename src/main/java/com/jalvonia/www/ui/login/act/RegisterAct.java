/*
 * Registration screen: the tick toggles on click, the protocol link opens ProtocolAct, and submit
 * posts the shared form to user/register only while the tick is selected. Other clicks go to the
 * base handler, so back, picture code and SMS code work as in BaseLoginAct.
 */
package com.jalvonia.www.ui.login.act;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.www.R;
import com.jalvonia.www.ui.common.act.ProtocolAct;

/** A new account: the code form plus the agreement tick. */
public class RegisterAct extends BaseLoginAct {
    ImageView cbProtocol;
    TextView tvProtocol;
    Button btnSubmit;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, RegisterAct.class);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_register;
    }

    @Override
    void onViewClicked(View view) {
        if (view == cbProtocol) {
            cbProtocol.setSelected(!cbProtocol.isSelected());
        } else if (view == tvProtocol) {
            ProtocolAct.actionStart(this, 10);
        } else if (view == btnSubmit) {
            // The tick is checked before submit runs its own form checks.
            if (cbProtocol.isSelected()) {
                submit("user/register", "注册成功");
            } else {
                showToast("请先阅读并同意《用户协议》");
            }
        } else {
            super.onViewClicked(view);
        }
    }
}
