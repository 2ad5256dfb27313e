/*
 * Launched with an int type, it posts that type to common/protocol once the base activity calls
 * initNetLink. It then fills the title bar and text view from the reply's data object. The title
 * stays unset until the reply arrives, because initTitle does nothing.
 */
package com.jalvonia.www.ui.common.act;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.core.common.http.okhttp.SimpleErrorResultListener;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.http.api.BaseCloudApi;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** An agreement page from the server: type 10 the user agreement, 11 the privacy policy. */
public class ProtocolAct extends MyTitleBarActivity {
    private int type;

    public static void actionStart(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, ProtocolAct.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // getInt returns 0 when the extra is missing, and that 0 is then sent as the type.
        type = bundle.getInt("type");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_simple_text;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    public void initViewAndUtil() {
    }

    @Override
    public void initNetLink() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        BaseCloudApi.post(this, "common/protocol", params, new SimpleErrorResultListener(this) {
            @Override
            public void normal(int code, JSONObject obj, Object... args) {
                JSONObject data = obj.optJSONObject("data");
                // optString yields an empty string for a missing title or text field, so the view
                // shows blank rather than "null".
                setTitle(true, data.optString("title"));
                ((TextView) findViewById(R.id.tv_content)).setText(data.optString("text"));
            }
        });
    }
}
