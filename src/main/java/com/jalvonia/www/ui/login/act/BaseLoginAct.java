/*
 * Shared base of the mobile-number screens: subclasses supply the layout and these view fields,
 * route clicks through onViewClicked and call submit for their last step. Focus handlers mark the
 * row around the focused field as selected. A click first checks the mobile number. It then either
 * loads a picture code into ivImageCode or, once a picture code is typed, requests an SMS code and
 * locks btnGetCode for a sixty-second countdown. submit checks the form in a fixed order, posts
 * it, and on success shows the given text and closes the screen.
 */
package com.jalvonia.www.ui.login.act;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvonia.core.common.http.okhttp.SimpleErrorResultListener;
import com.jalvonia.core.common.tools.base.EditUtil;
import com.jalvonia.core.common.tools.base.StringUtil;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.utils.GlideUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Base of the login screens; the code and submit steps of register and find password. */
abstract class BaseLoginAct extends MyTitleBarActivity {
    EditText editMobile;
    EditText editPsw;
    EditText editPsw2;
    EditText editCode;
    Button btnGetCode;
    LinearLayout llEditMobileParent;
    LinearLayout llEditCodeParent;
    LinearLayout llEditPswParent;
    LinearLayout llEditPsw2Parent;
    ImageView ivImageCode;
    EditText editImageCode;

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

    /**
     * Each of the four focus handlers copies hasFocus into its row's selected state; the view
     * argument is not used.
     */
    void onFocusChangedEditMobile(View view, boolean hasFocus) {
        llEditMobileParent.setSelected(hasFocus);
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

    /**
     * The back button closes the screen without reading any field. Every other click builds the
     * mobile and picture-code parameters and shows a toast instead of continuing unless the mobile
     * is valid. Ids other than the picture and the code button then do nothing.
     */
    void onViewClicked(View view) {
        if (view.getId() == R.id.b_back) {
            finish();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", EditUtil.getEditString(editMobile));
        params.put("imageCode", EditUtil.getEditString(editImageCode));
        if (!StringUtil.isMobile((String) params.get("mobile"))) {
            showToast("请输入正确的手机号");
        } else if (view.getId() == R.id.iv_image_code) {
            BaseCloudApi.post(this, "user/imageCode", params, new SimpleErrorResultListener(this) {
                @Override
                public void normal(int code, JSONObject obj, Object... args) {
                    // The picture address that the server returns in data is shown in ivImageCode
                    // through GlideUtil.
                    GlideUtil.loadImage(context, obj.optString("data"), R.drawable.fillet_all_cccccc_5, ivImageCode);
                }
            });
        } else if (view.getId() == R.id.btn_get_code) {
            // The SMS code is only requested when a picture code is present; the picture code
            // itself is not checked locally.
            if (TextUtils.isEmpty((String) params.get("imageCode"))) {
                showToast("请输入图形验证码");
                return;
            }
            BaseCloudApi.post(this, "user/sendSmsCode", params, new SimpleErrorResultListener(this) {
                @Override
                public void normal(int code, JSONObject obj, Object... args) {
                    showToast("验证码已发送");
                    // The button stays disabled until onFinish, which blocks repeat requests
                    // during the countdown.
                    btnGetCode.setEnabled(false);
                    new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Rounds up to whole seconds: 59001 ms left gives (59001 + 999) / 1000
                            // = 60, 58999 ms gives 59 and 1 ms gives 1, so the label never shows
                            // 0s before onFinish.
                            btnGetCode.setText((millisUntilFinished + 999) / 1000 + "s");
                        }

                        @Override
                        public void onFinish() {
                            btnGetCode.setEnabled(true);
                            btnGetCode.setText(R.string.login_get_code);
                        }
                    }.start();
                }
            });
        }
    }

    /** Posts the form to path (register or reset) once it is right. */
    void submit(String path, String done) {
        String mobile = EditUtil.getEditString(editMobile);
        String code = EditUtil.getEditString(editCode);
        String psw = EditUtil.getEditString(editPsw);
        // The first failing check wins, in this order: mobile format, SMS code present, password
        // present, both passwords equal. tip stays null only when all of them pass.
        String tip = !StringUtil.isMobile(mobile) ? "请输入正确的手机号" : TextUtils.isEmpty(code) ? "请输入短信验证码"
                : TextUtils.isEmpty(psw) ? "请输入密码" : !psw.equals(EditUtil.getEditString(editPsw2)) ? "两次输入的密码不一致" : null;
        if (tip != null) {
            showToast(tip);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", psw);
        params.put("smsCode", code);
        BaseCloudApi.post(this, path, params, new SimpleErrorResultListener(this) {
            @Override
            public void normal(int code, JSONObject obj, Object... args) {
                // On success the text passed as done is shown and the screen closes; errors are
                // left to SimpleErrorResultListener.
                showToast(done);
                finish();
            }
        });
    }
}
