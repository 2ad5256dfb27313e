/*
 * Password reset screen: the save button runs the shared form check and posts to
 * user/resetPassword. Every other click falls back to the base handler for back, picture code and
 * SMS code.
 */
package com.jalvonia.www.ui.login.act;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.www.R;

/** A new password for the mobile, through the code form. */
public class FindPswAct extends BaseLoginAct {
    Button btnSave;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, FindPswAct.class);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_find_psw;
    }

    @Override
    void onViewClicked(View view) {
        if (view == btnSave) {
            submit("user/resetPassword", "密码已重置");
        } else {
            super.onViewClicked(view);
        }
    }
}
