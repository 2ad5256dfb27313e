/*
 * Reads a title, a url, optional text and a title-visibility flag from the launch bundle. Whether
 * text is present picks both the layout and whether initViewAndUtil fills a TextView or sets up
 * the WebView that initNetLink later loads. Subclasses launch through the protected start, which
 * always shows the title.
 */
package com.jalvonia.www.ui.common.act;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;

/** 带标题的简单页面：有文字时显示文字，否则在 WebView 中打开 url。其他简单页面继承它。 */
public class SimpleWebAct extends MyTitleBarActivity {

    protected String url;
    protected WebView webView;
    private String title;
    private String text;
    private boolean isShowTitle;

    /**
     * Passes no text, so this entry always opens the web layout.
     */
    public static void startAction(Context context, String title, String url, boolean isShowTitle) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowTitle", isShowTitle);
        start(context, SimpleWebAct.class, title, url, null, bundle);
    }

    protected static void start(Context context, Class<?> cls, String title, String url, String text) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowTitle", true);
        start(context, cls, title, url, text, bundle);
    }

    private static void start(Context context, Class<?> cls, String title, String url, String text, Bundle bundle) {
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("text", text);
        IntentUtil.intentToActivity(context, cls, bundle);
    }

    @Override
    protected int layoutResID() {
        // Reads the intent directly and must agree with the text field that initData sets.
        // initViewAndUtil looks up tv_content or web_view on the same condition.
        return getIntent().getStringExtra("text") != null ? R.layout.activity_simple_text : R.layout.activity_simple_web;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        title = bundle.getString("title");
        url = bundle.getString("url");
        text = bundle.getString("text");
        // The title is shown when the flag is absent.
        isShowTitle = bundle.getBoolean("isShowTitle", true);
    }

    @Override
    protected void initTitle() {
        setTitle(true, title);
        // setTitle runs either way; the bar is then hidden when isShowTitle is false.
        if (!isShowTitle) {
            hideTitleBar();
        }
    }

    @Override
    public void initViewAndUtil() {
        if (text != null) {
            ((TextView) findViewById(R.id.tv_content)).setText(text);
            return;
        }
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initNetLink() {
        // webView stays null in text mode, so nothing loads there; a null url leaves the page
        // blank.
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and closes the screen only when there is
        // nothing left to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
