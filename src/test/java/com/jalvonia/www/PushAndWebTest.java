/*
 * Robolectric checks of the vendor push entry points and the payment WebActivity. The push test
 * first confirms the services and the receiver are declared in the manifest. It then calls them
 * directly and reads each outcome back from the PushDispatcher singleton, whose token, result,
 * error and last message carry over between calls. The Vivo test reads the activity the receiver
 * starts. The web test drives the WebViewClient the activity installed by calling its callbacks by
 * hand.
 */
package com.jalvonia.www;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import com.fenretix.sdk.wepay.ui.activity.WebActivity;
import com.lc9.pushlib.huawei.HuaweiMessageService;
import com.lc9.pushlib.oppopush.OppoCompatiblePushService;
import com.lc9.pushlib.oppopush.OppoDataMessagePushService;
import com.lc9.pushlib.vivo.VivoMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

import lib.push.dispatch.PushDispatcher;

@RunWith(RobolectricTestRunner.class)
public class PushAndWebTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * One shared singleton, so each assertion reads whatever the latest push call left and the
     * calls must stay in this order.
     */
    private final PushDispatcher dispatcher = PushDispatcher.getInstance();

    @Test
    public void pushReceiversReachDispatcher() throws PackageManager.NameNotFoundException {
        // getServiceInfo and getReceiverInfo throw NameNotFoundException for a component missing
        // from the manifest, which fails the test; the returned info is not used.
        PackageManager pm = app.getPackageManager();
        pm.getServiceInfo(new ComponentName(app, HuaweiMessageService.class), 0);
        pm.getServiceInfo(new ComponentName(app, OppoDataMessagePushService.class), 0);
        pm.getServiceInfo(new ComponentName(app, OppoCompatiblePushService.class), 0);
        pm.getReceiverInfo(new ComponentName(app, VivoMessageReceiver.class), 0);

        HuaweiMessageService huawei = Robolectric.setupService(HuaweiMessageService.class);
        // After b gets a token string, the dispatcher holds that token with result 0; after a gets
        // an exception, the result is -1 and the error is the exception message, while the earlier
        // token is kept.
        huawei.b("hw-token");
        assertEquals("hw-token", dispatcher.getToken());
        assertEquals(0, dispatcher.getResult());
        huawei.a(new Exception("token failed"));
        assertEquals(-1, dispatcher.getResult());
        assertEquals("token failed", dispatcher.getError());
        assertEquals("hw-token", dispatcher.getToken());

        VivoMessageReceiver vivo = new VivoMessageReceiver();
        // With a non-null string the value becomes the dispatcher token; with null the result
        // becomes -1.
        vivo.a(app, "vivo-reg");
        assertEquals("vivo-reg", dispatcher.getToken());
        vivo.a(app, (String) null);
        assertEquals(-1, dispatcher.getResult());

        // Each Oppo service is created through setupService and given a four-field message; the
        // dispatcher keeps the fields as an array in argument order, and the second message
        // replaces the first.
        Robolectric.setupService(OppoDataMessagePushService.class).a(app, new g.m.b.a.b.b("m1", "标题", "内容", "p1"));
        assertArrayEquals(new String[]{"m1", "标题", "内容", "p1"}, dispatcher.getLastMessage());
        Robolectric.setupService(OppoCompatiblePushService.class).a(app, new g.m.b.a.b.b("m2", "t", "c", "p2"));
        assertEquals("m2", dispatcher.getLastMessage()[0]);
    }

    @Test
    public void clickedVivoNotificationOpensTheAppWithItsParams() {
        // The message map carries a Push_Key JSON string; the receiver must start SplashAct with
        // that string as EXTRA_PARAMS and with FLAG_ACTIVITY_NEW_TASK, which a start from the
        // application context needs.
        new VivoMessageReceiver().a(app, new g.v.a.o.b(7L, "新消息", "你好",
                Collections.singletonMap("Push_Key", "{\"type\":1}")));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.jalvonia.www.ui.login.act.SplashAct", started.getComponent().getClassName());
        assertEquals("{\"type\":1}", started.getStringExtra(PushDispatcher.EXTRA_PARAMS));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void webActivityLoadsTheUrlAndFollowsLinks() {
        String url = "http://127.0.0.1:8088/pay/cashier.jsp";
        WebActivity act = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", url)).setup().get();
        ShadowWebView web = shadowOf(act.webView);
        assertEquals(url, web.getLastLoadedUrl());
        assertTrue(act.webView.getSettings().getJavaScriptEnabled());
        assertTrue(act.webView.getSettings().getDomStorageEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, act.webView.getSettings().getMixedContentMode());
        // DISPLAY_HOME_AS_UP must be set so the toolbar shows the up arrow that the end of this
        // test clicks.
        assertTrue((act.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        WebViewClient client = web.getWebViewClient();
        Toolbar toolbar = act.findViewById(lib.pay.sdk.core.R.id.toolbar);
        // A titled stub whose title equals the URL must not end up as the toolbar title, while a
        // real page title replaces it.
        client.onPageFinished(titled(act, url), url);
        assertNotEquals(url, String.valueOf(toolbar.getTitle()));
        client.onPageFinished(titled(act, "收银台"), url);
        assertEquals("收银台", String.valueOf(toolbar.getTitle()));

        // Returning true means the client handled the link itself by loading it in the same view;
        // an ordinary page leaves the activity open.
        assertTrue(client.shouldOverrideUrlLoading(act.webView, "http://127.0.0.1:8088/pay/confirm.jsp"));
        assertEquals("http://127.0.0.1:8088/pay/confirm.jsp", web.getLastLoadedUrl());
        assertFalse(act.isFinishing());

        // Robolectric builds the handler so its shadow can record calls; on SSL_UNTRUSTED the
        // client is expected to cancel, not proceed.
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        client.onReceivedSslError(act.webView, handler,
                new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("to", "by", "", ""), url));
        assertTrue(shadowOf(handler).wasCancelCalled());

        // Unlike confirm.jsp, a jumpPage URL makes the activity finish; the return value is not
        // checked here.
        client.shouldOverrideUrlLoading(act.webView, "http://127.0.0.1:8088/pay/jumpPage.jsp?order=1");
        assertTrue(act.isFinishing());

        // the up arrow goes back
        WebActivity back = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class).putExtra("url", url)).setup().get();
        // A fresh activity is needed because the first one is already finishing; the home item
        // must finish it.
        shadowOf(back).clickMenuItem(android.R.id.home);
        assertTrue(back.isFinishing());
    }

    /**
     * Anonymous WebView whose getTitle returns a fixed value, so onPageFinished sees a chosen
     * title without loading a page.
     */
    private static WebView titled(Context context, String title) {
        return new WebView(context) {
            @Override
            public String getTitle() {
                return title;
            }
        };
    }
}
