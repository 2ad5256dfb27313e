/*
 * Shows one red packet's details as plain text. start packs redOrderNo and isNewWallet into a
 * Bundle, and initData unpacks them into fields. initNetLink relies on those fields: it picks the
 * new or old wallet preread request by the flag, then writes the sender's display name plus a
 * suffix string, the remark and the desc on three lines.
 */
package com.jalvonia.www.ui.radPacket;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.bean.RedDetailBean;
import com.jalvonia.www.ui.radPacket.util.RedUtil;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;

import org.json.JSONObject;

/**
 * 红包详情：发送者、祝福语和领取情况（来自服务器的红包预读）
 */
public class CheckPrivateRedEnvelopeAct extends MyTitleBarActivity {

    private String redOrderNo;
    private boolean isNewWallet;

    public static void actionStart(Context context, String redOrderNo, boolean isNewWallet) {
        start(context, CheckPrivateRedEnvelopeAct.class, redOrderNo, isNewWallet);
    }

    /**
     * Package-private and taking the class, so subclasses in this package can launch under their
     * own class with the same bundle keys.
     */
    static void start(Context context, Class<?> cls, String redOrderNo, boolean isNewWallet) {
        Bundle bundle = new Bundle();
        bundle.putString("redOrderNo", redOrderNo);
        bundle.putBoolean("isNewWallet", isNewWallet);
        IntentUtil.intentToActivity(context, cls, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        redOrderNo = bundle.getString("redOrderNo");
        // getBoolean returns false when the key is absent, so a launch without the flag reads from
        // the old wallet.
        isNewWallet = bundle.getBoolean("isNewWallet");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_simple_text;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "红包详情");
    }

    @Override
    public void initViewAndUtil() {
    }

    @Override
    public void initNetLink() {
        RequestCallBack callBack = new RequestCallBack() {
            @Override
            public void success(Object o) {
                // The cast holds because both preread calls ask BaseCloudApi to parse into
                // RedDetailBean. The sender id is turned into a display name through MyRongIMUtil.
                RedDetailBean bean = (RedDetailBean) o;
                ((TextView) findViewById(R.id.tv_content)).setText(MyRongIMUtil.getInstance(getActivity()).getUserShowName(bean.getSendAccid())
                        + getString(R.string.red_package_name_suffix) + "\n" + bean.getRemark() + "\n" + bean.getDesc());
            }

            @Override
            public void error(Object o) {
                // The error object is taken to be the server's JSON response and shown as a toast.
                showObjectToast((JSONObject) o);
            }
        };
        // true sends red/newWalletPreread and false sends red/preread. Both share the callback
        // above, so display is identical.
        if (isNewWallet) {
            new RedUtil(this).requestNewWalletRedPrereadRedByRedNo(redOrderNo, callBack);
        } else {
            new RedUtil(this).requestRedPrereadRedByRedNo(redOrderNo, callBack);
        }
    }
}
