package com.jalvonia.www.ui.login.act;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.tools.base.EditUtil;
import com.jalvonia.core.common.tools.base.StringUtil;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.utils.GlideUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The form RegisterAct and FindPswAct share: mobile, image code, SMS code, password twice. */
abstract class CodeFormAct extends MyTitleBarActivity {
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

    void onFocusChangedEditMobile(View view, boolean hasFocus) {
        llEditMobileParent.setSelected(hasFocus);
        if (!hasFocus && StringUtil.isMobile(EditUtil.getEditString(editMobile))) {
            loadImageCode();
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
        if (view.getId() == R.id.iv_image_code) {
            loadImageCode();
        } else if (view.getId() == R.id.btn_get_code) {
            sendSmsCode();
        } else if (view.getId() == R.id.b_back) {
            finish();
        }
    }

    /** The form's mobile with more params, or null (and a toast) when it is no mobile number. */
    private Map<String, Object> mobileParams() {
        String mobile = EditUtil.getEditString(editMobile);
        if (!StringUtil.isMobile(mobile)) {
            showToast("请输入正确的手机号");
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        return params;
    }

    private void post(String path, Map<String, Object> params, RequestCallBack callBack) {
        BaseCloudApi.post(this, path, params, new RequestCallBack() {
            @Override
            public void success(Object o) {
                callBack.success(o);
            }

            @Override
            public void error(Object o) {
                showObjectToast((JSONObject) o);
            }
        });
    }

    private void loadImageCode() {
        Map<String, Object> params = mobileParams();
        if (params != null) {
            post("user/imageCode", params, new RequestCallBack() {
                @Override
                public void success(Object o) {
                    GlideUtil.loadImage(getActivity(), ((JSONObject) o).optString("data"), R.drawable.fillet_all_cccccc_5, ivImageCode);
                }
            });
        }
    }

    private void sendSmsCode() {
        Map<String, Object> params = mobileParams();
        if (params == null) {
            return;
        }
        params.put("imageCode", EditUtil.getEditString(editImageCode));
        if (TextUtils.isEmpty((String) params.get("imageCode"))) {
            showToast("请输入图形验证码");
            return;
        }
        post("user/sendSmsCode", params, new RequestCallBack() {
            @Override
            public void success(Object o) {
                showToast("验证码已发送");
                btnGetCode.setEnabled(false);
                new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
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

    /** Posts mobile, password and smsCode to path once the form is right; closes with the done text. */
    void submit(String path, String done) {
        Map<String, Object> params = mobileParams();
        if (params == null) {
            return;
        }
        String code = EditUtil.getEditString(editCode);
        String psw = EditUtil.getEditString(editPsw);
        String tip = TextUtils.isEmpty(code) ? "请输入短信验证码" : TextUtils.isEmpty(psw) ? "请输入密码"
                : !psw.equals(EditUtil.getEditString(editPsw2)) ? "两次输入的密码不一致" : null;
        if (tip != null) {
            showToast(tip);
            return;
        }
        params.put("password", psw);
        params.put("smsCode", code);
        post(path, params, new RequestCallBack() {
            @Override
            public void success(Object o) {
                showToast(done);
                finish();
            }
        });
    }
}
