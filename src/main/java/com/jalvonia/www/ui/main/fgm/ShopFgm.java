/*
 * Hosts the shop's web page in an AgentWeb WebView and bridges it to native login, lottery, goods
 * sharing, customer chat and wallet payment. After initViewAndUtil sets up the wallet, initNetLink
 * builds the WebView, exposes AndroidInterface to page script as "android" and fetches the shop
 * URL, with a token only when logged in. Each finished page load passes through onPageFinished,
 * which pushes the token into the page once, clears history when asked, and routes on URL paths.
 * Payment results come back from the wallet callback or from event-bus messages and are reported
 * by reloading the current URL with a state parameter.
 */
package com.jalvonia.www.ui.main.fgm;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.fenretix.sdk.wepay.net.bean.Status;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.netease.nim.uikit.api.NimUIKit;
import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarFragment;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.config.preference.Preferences;
import com.jalvonia.www.ui.common.act.SimpleWebAct;
import com.jalvonia.www.ui.login.act.LoginAct;
import com.jalvonia.www.ui.login.util.XPLoginUtil;
import com.jalvonia.www.ui.main.util.XPGuideIndexUtil;
import com.jalvonia.www.ui.mine.util.AboutAppUtil;
import com.jalvonia.www.ui.session.SessionHelper;
import com.jalvonia.www.utils.GoodsShareUtil;
import com.jalvonia.www.utils.WebViewPageUtil;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class ShopFgm extends MyTitleBarFragment {
    @BindView(R.id.mldz_chufanginfo_weblayout)
    LinearLayout mldzChufanginfoWeblayout;

    private AgentWeb mAgentWeb;

    Unbinder unbinder;

    private AboutAppUtil aboutAppUtil;

    private WebView mWebView;

    private GoodsShareUtil mGoodsShareUtil;

    /**
     * Shared wallet singleton; its callback is replaced on every dump call, so only the latest
     * payment's result is handled.
     */
    private WalletPay walletPay;

    /**
     * Token from the logged-in shop request, pushed into the page by setWebToken.
     */
    private String mToken="";
    /**
     * Set after the first token push and not reset in this class, so setToken reaches the page at
     * most once per fragment instance.
     */
    private boolean isSettingWebToken= false;

    /**
     * Set by the back handler just before it reloads the first history entry, so the next finished
     * load wipes the older history.
     */
    private boolean isNeedClear = false;

    @Override
    public void initViewAndUtil(View view) {
        hideTitleBar();
        aboutAppUtil = new AboutAppUtil(getActivity());

        initRightListener();

        walletPay = WalletPay.Companion.getInstance();
        walletPay.init(getActivity());
    }

    @Override
    public void initNetLink() {
        mAgentWeb = initAgentWeb().get();
        mWebView = mAgentWeb.getWebCreator().getWebView();
        // Script must be enabled both for the page itself and for the "android" bridge object
        // whose methods the page calls.
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android",new AndroidInterface());

        // The login flag picks the endpoint: only the logged-in request yields a token and can
        // restore a page saved by turnToLogin.
        if(XPLoginUtil.isSuccessLogin){
            httpProtocol();
        } else {
            httpNoLoginProtocol();
        }
    }

    private void initRightListener() {
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAgentWeb.back();
            }
        });
    }

    @Override
    protected void initTitle() {
        setTitle(true, "商城");
    }

    /**
     * 用支付 token 调起钱包，支付结果以 state 参数追加到当前页面 URL 后重新加载
     * @param token
     */
    private void dump(String token) {

        // PROCESS is treated as success. Each known result reloads the current URL with a state
        // suffix, e.g. /payment?s_token=t1 reloads as /payment?s_token=t1&state=success, and
        // onPageFinished sees that suffix and does not start a second payment. Any other status
        // leaves the page as it is.
        walletPay.walletPayCallback = new WalletPay.WalletPayCallback() {
            @Override
            public void callback(@Nullable String orderId, @Nullable String status, @Nullable String message) {
                if (Status.PROCESS.name().equals(status) || Status.SUCCESS.name().equals(status)) {
                    Log.e("zxd","返回状态：成功");
                    WebView webView = mAgentWeb.getWebCreator().getWebView();
                    webView.loadUrl(webView.getUrl() + "&state=success");

                } else if (Status.FAIL.name().equals(status)) {
                    showToast(message);
                    WebView webView = mAgentWeb.getWebCreator().getWebView();
                    webView.loadUrl(webView.getUrl() + "&state=fail");
                } else if (Status.CANCEL.name().equals(status)) {
                    WebView webView = mAgentWeb.getWebCreator().getWebView();
                    webView.loadUrl(webView.getUrl() + "&state=cancel");
                }
            }
        };
      walletPay.evoke("YOUR_MERCHANT_ID",Preferences.getWalletId(), token, AuthType.APP_PAY.name());
    }

    private void httpProtocol(){
        aboutAppUtil.httpShopWebMsg(new RequestCallBack() {
            @Override
            public void success(Object o) {
                // The dark title bar event is posted only when the guide's selected index is 0.
                if (XPGuideIndexUtil.selIndex == 0) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.TITLEBAR_BLACK));
                }
                JSONObject json = ((JSONObject) o).optJSONObject("data");
                mToken = json.optString("token");
                // A state saved by turnToLogin takes precedence over a fresh load; the slot is
                // emptied after use so the next request loads the shop URL again.
                Bundle webStatus = XPLoginUtil.mWebStatus.get("webStatus");
                if(webStatus!=null){
                    mWebView.restoreState(webStatus);
                    XPLoginUtil.mWebStatus.put("webStatus",null);
                }else {
                    showViewData(json.optString("shopUrl"), json.optString("token"));
                }
            }
        });
    }

    private void httpNoLoginProtocol() {
        aboutAppUtil.httpShopWebMsgNoToken(new RequestCallBack() {
            @Override
            public void success(Object o) {
                if (XPGuideIndexUtil.selIndex == 0) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.TITLEBAR_BLACK));
                }
                JSONObject json = ((JSONObject) o).optJSONObject("data");
                // Without login the URL is loaded with an empty token, so LoadHtml adds only the
                // title-bar flag.
                showViewData(json.optString("shopUrl"), "");
            }

        });

    }

    private void showViewData(String shopUrl, String token){
        // WebView must be driven from the main thread, so the load is posted there from the
        // request callback.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadHtml(shopUrl, token);
            }
        });
    }

    private void LoadHtml(String url, String token){

        // With token abc, /shop becomes /shop?token=abc&is_show_titlebar=true; with a null or
        // empty token it becomes /shop?is_show_titlebar=true.
        if(TextUtils.isEmpty(token)){
            url = url + "?is_show_titlebar=true";
        } else {
            url = url + "?token=" + token + "&is_show_titlebar=true";
        }
        mWebView.loadUrl(url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind fills mldzChufanginfoWeblayout through ShopFgm_ViewBinding;
        // initAgentWeb attaches the WebView to that container.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The share helper is created lazily by turnToGoodsShare, so it may still be null here.
        unbinder.unbind();
        if (mGoodsShareUtil != null) {
            mGoodsShareUtil.destroy();
            mGoodsShareUtil = null;
        }
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onEventCallBack(MessageEvent event) {
        super.onEventCallBack(event);
        // Runs only when AgentWeb had no page to go back to. With more than two history entries,
        // being on entry 0 or 1 sends the app to the desktop; otherwise entry 0's original URL is
        // reloaded and isNeedClear makes that load the new root of the history. Two entries or
        // fewer also send the app to the desktop.
        if (event.getId() == MessageEvent.SHOP_GOBACK && !mAgentWeb.back()) {
            WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
            String url = mWebView.getUrl();
            String originalUrl = mWebView.getUrl();

            if(webBackForwardList.getSize()>2){
                if(url.equals(webBackForwardList.getItemAtIndex(0).getUrl()) || url.equals(webBackForwardList.getItemAtIndex(1).getUrl()) ||
                        originalUrl.equals(webBackForwardList.getItemAtIndex(0).getOriginalUrl()) || originalUrl.equals(webBackForwardList.getItemAtIndex(1).getOriginalUrl())){
                    IntentUtil.intentToDesktop(getContext());
                } else{
                    isNeedClear = true;
                    mWebView.loadUrl(webBackForwardList.getItemAtIndex(0).getOriginalUrl());
                }

            } else{
                IntentUtil.intentToDesktop(getContext());
            }

        }
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // H5 payment results arrive over the event bus and are accepted only when tagged for
        // ShopFgm, then reported like wallet results by appending a state suffix.
        if (event.getId() == MessageEvent.H5_PAY_SUCCESS && WebViewPageUtil.isCanHandlerResult(event, "ShopFgm")) {//h5支付成功后，重新加载页面
            WebView webView = mAgentWeb.getWebCreator().getWebView();
            webView.loadUrl(webView.getUrl() + "&state=success");
        }else if (event.getId() == MessageEvent.H5_PAY_FAIL && WebViewPageUtil.isCanHandlerResult(event, "ShopFgm")) {//h5支付失败
            WebView webView = mAgentWeb.getWebCreator().getWebView();
            webView.loadUrl(webView.getUrl() + "&state=fail");
        }
    }

    @Override
    public void onDestroy() {
        if(mAgentWeb != null) {
            // Clears the token inside the page before the fragment goes away.
            mAgentWeb.getJsAccessEntrace().quickCallJs("setToken", "");
        }
        super.onDestroy();
    }

    /**
     * Methods here are called by page script under the name "android" on a WebView background
     * thread, so anything touching views is posted to the UI thread.
     */
    public class AndroidInterface {

        @JavascriptInterface
        public void turnToLogin() {
            //跳转到登录页面
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Saves the page so httpProtocol can restore it after login instead of
                    // reloading the shop start URL.
                    Bundle bundle = new Bundle();
                    mWebView.saveState(bundle);
                    XPLoginUtil.mWebStatus.put("webStatus",bundle);
                }
            });
            LoginAct.actionStart(getContext(), true);

        }

        @JavascriptInterface
        public void turnToDraw(String url) {
            //跳转到抽奖
            getActivity().runOnUiThread(()-> SimpleWebAct.startAction(getActivity(), "抽奖", url, true));
        }

        @JavascriptInterface
        public void turnToGoodsShare(String id) {
            //跳转到商品分享窗口
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // One share helper is created on first use and reused for later shares until
                    // onDestroyView destroys it.
                    if (mGoodsShareUtil == null) {
                        mGoodsShareUtil = new GoodsShareUtil(getContext());
                    }
                    mGoodsShareUtil.showShareDialog(id);
                }
            });
        }

    }

    private AgentWeb.PreAgentWeb initAgentWeb() {
        return  AgentWeb.with(this)
                .setAgentWebParent(mldzChufanginfoWeblayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The token push and history clearing run for every finished page, before
                        // the Alipay check can return early.
                        Log.e("zxd","------urlurl="+url.split("\\?")[0]);
                        setWebToken();
                        clearHistory();
                        if (WebViewPageUtil.isOpenAlipayPayFromH5(getContext(), url, "ShopFgm")) {//判断是否是跳转支付宝的H5
                            return;
                        }
                        // For good_id=42&x=1 in the URL, the 8 characters of "good_id=" are
                        // skipped to get 42&x=1, which is cut at "&" to 42; without good_id the
                        // chat opens with no goods.
                        if (url.contains("/to-customer-service")) {
                            String goodId = null;
                            int index = url.indexOf("good_id=");
                            if(index>0){
                                goodId = url.substring(index+8, url.length());
                                int end = goodId.indexOf("&");
                                if(end>0){
                                    goodId = goodId.substring(0,end);
                                }
                                Log.e("zxd","-------goodId="+goodId);
                            }
                            if(goodId!=null){
                                SessionHelper.startCustomerP2PSession(getActivity(), NimUIKit.getCustomerServiceId(), goodId);
                            }else {
                                SessionHelper.startCustomerP2PSession(getActivity(), NimUIKit.getCustomerServiceId());
                            }
                            // Steps back off the customer-service page so the previous shop page
                            // shows when the user returns from chat.
                            mAgentWeb.getWebCreator().getWebView().goBack();
                        }else if(url.contains("/payment")){
                            Log.e("zxd","url="+url.split("\\?")[0]);
                            // The pay token is cut out the same way as good_id: s_token=t1&a=b
                            // yields t1, which starts the wallet.
                            int index = url.indexOf("s_token=");
                            String payToken = "";
                            // the page reloaded with the wallet's &state= result is not paid again
                            if(index>0 && !url.contains("&state=")){
                                payToken = url.substring(index+8, url.length());
                                int end = payToken.indexOf("&");
                                if(end>0){
                                    payToken = payToken.substring(0,end);
                                }
                                Log.e("zxd","token received");
                                dump(payToken);
                            }

                        } else if (url.contains("is_home=true")) {
                            // The is_home flag in the URL is turned into show or hide events for
                            // the guide layout.
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.SHOW_LL_GUIDE_LAYOUT));
                        } else if (url.contains("is_home=false")) {
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.HIDE_LL_GUIDE_LAYOUT));
                        }
                    }
                })
                .setWebChromeClient(new WebChromeClient(){
                    @Override
                    public boolean onJsAlert(WebView view, String url, String message,
                                             final JsResult result) {
                        // Page alerts become a native dialog that only OK can close, which
                        // confirms the alert; returning true tells the WebView the alert is
                        // handled.
                        AlertDialog.Builder b = new AlertDialog.Builder(getContext());
                        b.setTitle("Alert");
                        b.setMessage(message);
                        b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                        b.setCancelable(false);
                        b.create().show();
                        return true;
                    }
                })
                .createAgentWeb()//
                .ready();
    }

    private void setWebToken(){
        // Pushes mToken once, when the first page finishes while logged in; later pages get no new
        // call.
        if(XPLoginUtil.isSuccessLogin && !isSettingWebToken){
            isSettingWebToken = true;

            mAgentWeb.getJsAccessEntrace().quickCallJs("setToken", mToken);
        }
    }

    private void clearHistory(){
        // The flag is reset before clearing, so only the single load started by the back handler
        // wipes history.
        if(this.isNeedClear){
            this.isNeedClear = false;
            mWebView.clearHistory();
        }
    }

    @Override
    protected int layoutResID() {
        return R.layout.fgm_shop_webview;
    }
}
