/*
 * Robolectric tests of the main screen's shop web page. They check the URL loaded for a logged-in
 * user and for a guest, and the token handed to the page's script once loading finishes. They also
 * cover the methods on the page's "android" script bridge and how finished-page URLs drive
 * customer service, payment reloads and the guide bar. The logged-in test runs one long sequence
 * on a single activity, so later steps depend on state left by earlier ones, above all the last
 * loaded URL after the payment reload.
 */
package com.jalvonia.www.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvonia.www.R;
import com.jalvonia.www.TestSupport;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.ui.common.act.SimpleWebAct;
import com.jalvonia.www.ui.login.act.LoginAct;
import com.jalvonia.www.ui.login.util.XPLoginUtil;
import com.jalvonia.www.ui.main.act.MainAct;
import com.netease.nim.uikit.api.SessionActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ShopFgmTest extends MainTestBase {

    /**
     * Builds the shop home URL by swapping every "/api/" in the test server's API URL for "/shop/"
     * and appending "index". For example, a base ending ".../api/" gives ".../shop/index".
     */
    private String shopIndex() {
        return server.apiUrl().replace("/api/", "/shop/") + "index";
    }

    /**
     * Invokes each public method of the bridge whose name matches, through reflection, so the test
     * needs no compile-time type for the bridge. Every same-named overload receives the same
     * arguments.
     */
    private static void js(Object bridge, String method, Object... args) throws Exception {
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) m.invoke(bridge, args);
        }
    }

    @Test
    public void loggedInShopPageTokenBridgeAndPageEvents() throws Exception {
        login("13900000001");
        MainAct act = launch(new Intent());
        WebView web = shopWeb(act);
        ShadowWebView shadow = shadowOf(web);
        TestSupport.await(() -> shadow.getLastLoadedUrl() != null);
        String url = shadow.getLastLoadedUrl();
        // Pattern.quote keeps the dots and slashes of the base URL literal. After the base come a
        // token of "S" plus digits and then the title bar flag, in that order.
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(shopIndex()) + "\\?token=S\\d+&is_show_titlebar=true"));
        // The token lies between "token=" (6 characters) and the first '&'. This works because the
        // pattern above puts no '&' before the token.
        String token = url.substring(url.indexOf("token=") + 6, url.indexOf('&'));
        WebViewClient client = shadow.getWebViewClient();
        // The finished-load callback is fired by hand so the client runs its after-load step,
        // which should evaluate setToken with the same token.
        client.onPageFinished(web, url);
        assertEquals("setToken('" + token + "')", shadow.getLastEvaluatedJavascript());

        Object bridge = shadow.getJavascriptInterface("android");
        js(bridge, "turnToLogin");
        assertNotNull(XPLoginUtil.mWebStatus.get("webStatus"));
        started(LoginAct.class);
        js(bridge, "turnToDraw", "http://127.0.0.1/draw");
        assertEquals("http://127.0.0.1/draw", started(SimpleWebAct.class).getStringExtra("url"));
        js(bridge, "turnToGoodsShare", "G100");
        dialogWith("G100");

        // A finished URL on the customer-service path opens a chat session. It carries the good_id
        // value; the extra "x" parameter plays no part.
        client.onPageFinished(web, shopIndex() + "/to-customer-service?good_id=42&x=1");
        Intent session = started(SessionActivity.class);
        assertEquals("kefu", session.getStringExtra(SessionActivity.EXTRA_ID));
        assertEquals("42", session.getStringExtra(SessionActivity.EXTRA_GOOD_ID));

        // the wallet stand-in answers unpaid: the page reloads with state=fail
        String pay = shopIndex() + "/payment?s_token=PAY1&id=3";
        // Loading first makes the payment page the last loaded URL, so the unpaid reload can be
        // seen as that URL with "&state=fail" appended.
        web.loadUrl(pay);
        client.onPageFinished(web, pay);
        TestSupport.await(() -> (pay + "&state=fail").equals(shadow.getLastLoadedUrl()));
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        client.onPageFinished(web, pay + "&state=fail"); // the reloaded page is not paid again
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Idling the looper lets any posted reload run, so the unchanged URL proves none happened.
        assertEquals(pay + "&state=fail", shadow.getLastLoadedUrl());
        // Neither the session token nor the payment token may appear in any log line under this
        // tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("zxd")) {
            assertFalse(item.msg, item.msg.contains(token) || item.msg.contains("PAY1"));
        }

        View guide = act.findViewById(R.id.ll_guide_layout);
        client.onPageFinished(web, shopIndex() + "?is_home=false");
        // The guide bar's visibility change is applied only after the main looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, guide.getVisibility());
        client.onPageFinished(web, shopIndex() + "?is_home=true");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, guide.getVisibility());

        // an Alipay H5 page opens Alipay; only its own result reloads the page
        EventBus.getDefault().post(new MessageEvent(MessageEvent.H5_PAY_SUCCESS));
        // With no Alipay page opened yet, the success event leaves the loaded URL as it was.
        assertEquals(pay + "&state=fail", shadow.getLastLoadedUrl());
        client.onPageFinished(web, "alipays://platformapi/startapp?appId=1");
        assertEquals("alipays", shadowOf(app).getNextStartedActivity().getData().getScheme());
        EventBus.getDefault().post(new MessageEvent(MessageEvent.H5_PAY_SUCCESS));
        // After the alipays page, the same event reloads the current URL with "&state=success"
        // appended, which gives two state parameters.
        assertEquals(pay + "&state=fail&state=success", shadow.getLastLoadedUrl());

        // back with no history left: to the home screen
        act.onBackPressed();
        // With no web history left, back starts an intent in the home category.
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void guestShopPageHasNoToken() {
        MainAct act = launch(new Intent());
        ShadowWebView shadow = shadowOf(shopWeb(act));
        TestSupport.await(() -> shadow.getLastLoadedUrl() != null);
        // A guest URL has no token parameter, only the title bar flag.
        assertEquals(shopIndex() + "?is_show_titlebar=true", shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onPageFinished(shopWeb(act), shadow.getLastLoadedUrl());
        // String.valueOf turns a null last script into "null", so the check also passes when
        // nothing was evaluated.
        assertFalse(String.valueOf(shadow.getLastEvaluatedJavascript()).startsWith("setToken"));
    }
}
