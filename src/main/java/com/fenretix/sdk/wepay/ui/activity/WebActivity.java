/*
 * Shows the page named by the launching intent's "url" extra in a WebView under a custom toolbar.
 * initContentView inflates the layout, configures the WebView and installs a client that keeps
 * links inside the view, finishes the activity at the jump page, puts usable page titles on the
 * toolbar and cancels loads with certificate errors. initView styles the toolbar and makes it the
 * action bar, and its findCachedView lookups find views only once initContentView has set the
 * layout.
 */
package com.fenretix.sdk.wepay.ui.activity;

import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import lib.pay.sdk.core.R;
import lib.pay.sdk.core.config.SdkConfig;
import lib.pay.sdk.core.ui.base.BaseActivity;
import lib.pay.sdk.core.util.TextChecker;

import java.util.HashMap;

public final class WebActivity extends BaseActivity {
    public WebView webView;
    /**
     * Created lazily by findCachedView; maps a view id to the view found for it.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_h5);
        webView = findViewById(R.id.wv);
        WebSettings settings = webView.getSettings();
        webView.requestFocus();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Cached resources are used even when expired, and the network is used only on a cache
        // miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        settings.setDomStorageEnabled(true);
        // Both calls need API 21; with mixed content never allowed, an HTTPS page does not load
        // HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Reaching the jump page closes this screen
                if (url.contains("/jumpPage.jsp")) {
                    WebActivity.this.finish();
                } else {
                    // Every other link loads in this same view instead of going to another app.
                    view.loadUrl(url);
                }

                // Returning true marks the navigation as handled here in both branches.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // Pages without a usable title leave the toolbar text as it was, which is blank
                // from initView at first.
                if (!TextUtils.isEmpty(title) && TextChecker.isValidTitle(title)) {
                    Toolbar toolbar = (Toolbar)WebActivity.this.findCachedView(R.id.toolbar);
                    toolbar.setTitle(title);
                }

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Aborts the load rather than going on past the certificate error.
                handler.cancel();
            }
        });
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initView() {
        Toolbar toolbarView = (Toolbar)this.findCachedView(R.id.toolbar);
        toolbarView.setTitle("");
        // Color.parseColor throws IllegalArgumentException when the configured color is not a
        // parseable string such as "#RRGGBB".
        toolbarView.setBackgroundColor(Color.parseColor(SdkConfig.toolbarColor));
        this.setSupportActionBar(toolbarView);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }

        ((WebView)this.findCachedView(R.id.wv)).loadUrl(this.getIntent().getStringExtra("url"));
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        // On a miss, findViewById runs and its result is stored; a null result is stored too but
        // misses again next time, so the lookup repeats.
        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
