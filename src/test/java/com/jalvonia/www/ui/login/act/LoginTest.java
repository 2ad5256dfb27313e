/*
 * Robolectric tests of login, registration, password reset and the splash flow against the stub
 * server. setUp starts a new server, clears the login flag, saves the first-launch flag as true
 * and resets the NIM test server, so each test begins as a first launch with no one logged in.
 * Clicks go through click, which idles the main looper so debounced listeners accept the next
 * click, and toastAfter returns the toast that one click produced. codes fills the mobile, image
 * code and SMS code fields with the values the server stored.
 */
package com.jalvonia.www.ui.login.act;

import static com.jalvonia.www.TestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.jalvonia.api.util.SharedAccount;
import com.jalvonia.server.StubServer;
import com.jalvonia.www.MyApplication;
import com.jalvonia.www.R;
import com.jalvonia.www.TestSupport;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.config.preference.Preferences;
import com.jalvonia.www.ui.common.act.ProtocolAct;
import com.jalvonia.www.ui.login.util.XPLoginUtil;
import com.jalvonia.www.ui.login.util.XPSplashUtil;
import com.jalvonia.www.ui.main.act.MainAct;
import com.netease.nimlib.sdk.NimServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Mobile used by the login, register and reset tests; codes reads the image and SMS codes the
     * server stored for it.
     */
    private static final String MOBILE = "13900000002";
    private final Application app = ApplicationProvider.getApplicationContext();
    private StubServer server;

    @Before
    public void setUp() {
        MyApplication.APP_STATUS = MyApplication.APP_STATUS_NORMAL;
        server = TestSupport.startServer();
        XPLoginUtil.isSuccessLogin = false;
        // The splash tests read this flag as the first-launch state; the later-launch test sets it
        // to false.
        SharedAccount.getInstance(app).save(true);
        NimServer.get().reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertStarted(Class<?> screen) {
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    private SplashAct splash() {
        return Robolectric.buildActivity(SplashAct.class).setup().get();
    }

    /** idles so the debounced listeners take the next click */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toastAfter(View v) {
        // Clears earlier toasts so the wait ends on the one this click produces.
        ShadowToast.reset();
        click(v);
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private void codes(BaseLoginAct act) {
        act.editMobile.setText(MOBILE);
        // Removing the stored image code means the wait below only ends once the click has fetched
        // a new one.
        server.state.imageCodes.remove(MOBILE);
        click(act.ivImageCode);
        await(() -> server.state.imageCode(MOBILE) != null);
        act.editImageCode.setText(server.state.imageCode(MOBILE));
        click(act.btnGetCode);
        // The button disables and shows a 60s countdown once the SMS request succeeds; the code is
        // then read from the server.
        await(() -> !act.btnGetCode.isEnabled());
        assertEquals("60s", act.btnGetCode.getText().toString());
        act.editCode.setText(server.state.lastSmsCode(MOBILE));
    }

    @Test
    public void loginChecksThenSavesAccountAndReopensMain() {
        String accid = server.state.createAccount(MOBILE, "secret").accid;
        LoginAct.actionStart(app, true);
        LoginAct act = Robolectric.buildActivity(LoginAct.class, next()).setup().get();
        // Focus on the password field marks its parent layout as selected.
        act.editPsw.requestFocus();
        assertTrue(act.llEditPswParent.isSelected());
        // Each link opens its screen; the two protocol links carry type i + 8, so 10 and 11, and
        // the other two carry no type, read as 0.
        int[] links = {R.id.tv_register, R.id.tv_find_psw, R.id.tv_protocol, R.id.tv_explain};
        Class<?>[] screens = {RegisterAct.class, FindPswAct.class, ProtocolAct.class, ProtocolAct.class};
        for (int i = 0; i < links.length; i++) {
            click(act.findViewById(links[i]));
            Intent intent = next();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(i < 2 ? 0 : i + 8, intent.getIntExtra("type", 0));
        }

        // The checks run in order: mobile format, empty password, unchecked protocol box, then the
        // server's wrong-password reply; each corrected field exposes the next check.
        act.editMobile.setText("123");
        assertEquals("请输入正确的手机号", toastAfter(act.btnLogin));
        act.editMobile.setText(MOBILE);
        assertEquals("请输入密码", toastAfter(act.btnLogin));
        act.editPsw.setText("wrong");
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", toastAfter(act.btnLogin));
        click(act.cbProtocol);
        assertEquals("密码错误", toastAfter(act.btnLogin));

        act.editPsw.setText("secret");
        // A good login finishes the screen, sets the login flag, logs NIM in as the account,
        // stores a token the server maps back to it and starts MainAct with the task cleared.
        click(act.btnLogin);
        await(act::isFinishing);
        assertTrue(XPLoginUtil.isSuccessLogin);
        assertEquals(accid, NimServer.get().getAccount());
        assertEquals(accid, server.state.accountByToken(Preferences.getMyToken()).accid);
        Intent main = next();
        assertEquals(MainAct.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A fresh LoginAct built without an intent finishes from its left title button.
        act = Robolectric.buildActivity(LoginAct.class).setup().get();
        click(act.llLeftLayout);
        assertTrue(act.isFinishing());
    }

    @Test
    public void registerWithCodesThenLogin() {
        RegisterAct act = Robolectric.buildActivity(RegisterAct.class).setup().get();
        act.editMobile.setText(MOBILE);
        assertEquals("请输入图形验证码", toastAfter(act.btnGetCode));
        codes(act);
        act.editPsw.setText("pw123");
        act.editPsw2.setText("pw124");
        click(act.cbProtocol);
        assertEquals("两次输入的密码不一致", toastAfter(act.btnSubmit));
        act.editPsw2.setText("pw123");
        String sms = server.state.lastSmsCode(MOBILE);
        // Picks a code that surely differs from the real one: 000000, or 111111 if 000000 was the
        // code sent.
        act.editCode.setText(sms.equals("000000") ? "111111" : "000000");
        assertEquals("短信验证码错误", toastAfter(act.btnSubmit));
        act.editCode.setText(sms);
        click(act.btnSubmit);
        await(act::isFinishing);
        // Logging in through the API with the new password shows the account was created.
        TestSupport.loginAs(server, MOBILE, "pw123");

        // A second registration of the same mobile gets through the codes but is refused at
        // submit.
        act = Robolectric.buildActivity(RegisterAct.class).setup().get();
        codes(act);
        act.editPsw.setText("a");
        act.editPsw2.setText("a");
        click(act.cbProtocol);
        assertEquals("该手机号已注册", toastAfter(act.btnSubmit));
    }

    @Test
    public void findPasswordResetsIt() {
        server.state.createAccount(MOBILE, "old");
        FindPswAct act = Robolectric.buildActivity(FindPswAct.class).setup().get();
        codes(act);
        act.editPsw.setText("new");
        act.editPsw2.setText("new");
        click(act.btnSave);
        await(act::isFinishing);
        TestSupport.loginAs(server, MOBILE, "new");
        // loginAs throws AssertionError from its error callback, so this passes only if the old
        // password is now rejected.
        assertThrows(AssertionError.class, () -> TestSupport.loginAs(server, MOBILE, "old"));
    }

    @Test
    public void firstLaunchAgreesThenGuideOnceThenMainAsGuest() {
        // Declining the first-launch dialog finishes the splash with no UMengInitUtil log, which
        // agreeing later fills.
        SplashAct declined = splash();
        declined.mySpecificDialog.getTvLeft().performClick();
        assertTrue(declined.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("UMengInitUtil").isEmpty());

        SplashAct splash = splash();
        // NETWORK_STATE -1 shows the no-network layout; after the dialog is dismissed, 1 hides the
        // layout and the dialog is showing again.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.NETWORK_STATE, -1));
        assertEquals(View.VISIBLE, splash.noNetLayout.getVisibility());
        splash.mySpecificDialog.dismiss();
        EventBus.getDefault().post(new MessageEvent(MessageEvent.NETWORK_STATE, 1));
        assertEquals(View.GONE, splash.noNetLayout.getVisibility());
        assertTrue(splash.mySpecificDialog.isShowing());

        TextView message = splash.mySpecificDialog.getTvMessage();
        // The dialog message holds clickable spans: the first opens ProtocolAct with type 10, the
        // second the privacy page, whose text arrives after a wait.
        ClickableSpan[] spans = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        spans[0].onClick(message);
        assertEquals(10, next().getIntExtra("type", 0));
        spans[1].onClick(message);
        ProtocolAct page = Robolectric.buildActivity(ProtocolAct.class, next()).setup().get();
        await(() -> ((TextView) page.findViewById(R.id.tv_content)).length() > 0);
        assertEquals("隐私政策", page.getTitleView().getText().toString());

        // Agreeing writes the UMeng init log, clears the first-launch flag and opens the guide.
        splash.mySpecificDialog.getTvRight().performClick();
        assertFalse(ShadowLog.getLogsForTag("UMengInitUtil").isEmpty());
        assertFalse(SharedAccount.getInstance(app).isFirst());
        assertStarted(GuidePagesAct.class);
        GuidePagesAct guide = Robolectric.buildActivity(GuidePagesAct.class).setup().get();
        // Three pages with one indicator each; on the last page the experience button shows and
        // only the current indicator is selected.
        assertEquals(3, guide.llGuideIndex.getChildCount());
        guide.adViewPager.setCurrentItem(2);
        assertEquals(View.VISIBLE, guide.tvExperience.getVisibility());
        assertTrue(guide.llGuideIndex.getChildAt(2).isSelected() && !guide.llGuideIndex.getChildAt(0).isSelected());
        guide.tvExperience.performClick();
        assertStarted(MainAct.class);

        // A later splash after the guide goes straight to MainAct, still without a login.
        splash();
        assertStarted(MainAct.class);
        assertFalse(XPLoginUtil.isSuccessLogin);
    }

    @Test
    public void laterLaunchLogsInAgainWithAValidSavedToken() {
        // Marks a later launch with the guide already shown; an expired token still leads to
        // MainAct, only without a login.
        SharedAccount.getInstance(app).save(false);
        app.getSharedPreferences("XPSplashUtil", 0).edit().putBoolean(XPSplashUtil.KEY_GUIDE_SHOWN, true).apply();
        Preferences.saveMyToken("expired");
        SplashAct splash = splash();
        assertNull(splash.mySpecificDialog);
        await(splash::isFinishing);
        assertStarted(MainAct.class);
        assertFalse(XPLoginUtil.isSuccessLogin);

        // With a valid token saved by loginAs, the splash logs in again before it finishes.
        TestSupport.loginAs(server, "13800000001", "pw1");
        splash = splash();
        await(splash::isFinishing);
        assertTrue(XPLoginUtil.isSuccessLogin);
        // MainAct gets the user/info profile and keeps its ossUrl
        Robolectric.buildActivity(MainAct.class, next()).setup().pause().stop().destroy();
        assertEquals(server.filesUrl(), Preferences.getOssUrl());
    }
}
