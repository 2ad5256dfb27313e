/*
 * Wraps the bank-card endpoints: a paged card list, adding a card, and the check for face
 * verification before a recharge. Each method builds a parameter map and posts it through
 * BaseCloudApi. Only the list call wraps the callback, turning the response's data array into
 * BankCardBean objects before passing them on. The other two pass the raw response through.
 */
package com.jalvonia.www.ui.mine.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.www.bean.BankCardBean;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.utils.xp.XPBaseUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 银行卡：列表、添加、充值前是否要人脸识别 */
public class BankUtil extends XPBaseUtil {

    public BankUtil(Context context) {
        super(context);
    }

    /** success(List&lt;BankCardBean&gt;) */
    public void httpBankList(int page, int size, final RequestCallBack callBack) {
        // page and size go to the server as given. Paging bounds are decided there, not here.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        BaseCloudApi.post(getContext(), "bank/list", params, new RequestCallBack<JSONObject>() {
            @Override
            public void success(JSONObject obj) {
                // The array's JSON text is parsed again by Gson with a TypeToken, so the generic
                // List<BankCardBean> type survives erasure. A response without a data array makes
                // optJSONArray return null, and the toString call then throws inside this
                // callback.
                List<BankCardBean> list = new Gson().fromJson(obj.optJSONArray("data").toString(),
                        new TypeToken<List<BankCardBean>>() {
                        }.getType());
                callBack.success(list);
            }

            @Override
            public void error(Object o) {
                // Errors are forwarded unchanged, so the caller sees the same object BaseCloudApi
                // produced.
                callBack.error(o);
            }
        });
    }

    /** 添加一张银行卡，success(回包)；失败提示服务器的 desc */
    public void httpAddBankCard(String realName, String bankAccount, String bankName, String mobile, final RequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("realName", realName);
        params.put("bankAccount", bankAccount);
        params.put("bankName", bankName);
        params.put("mobile", mobile);
        // All four fields are sent as given. No format or emptiness check happens on the client.
        BaseCloudApi.postShowingDesc(getContext(), "bank/add", params, callBack);
    }

    /** success(回包)，data = {isNeedFace, signKey} */
    public void httpRechargeGetHasFaceAuth(String money, String androidId, String payType, String bankChannel, RequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("money", money);
        params.put("androidId", androidId);
        params.put("payType", payType);
        params.put("bankChannel", bankChannel);
        // money travels as a string rather than a number, so the caller decides its formatting.
        BaseCloudApi.post(getContext(), "bank/rechargeFaceAuth", params, callBack);
    }
}
