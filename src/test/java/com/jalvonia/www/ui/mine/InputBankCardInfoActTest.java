/*
 * Robolectric checks for InputBankCardInfoAct run against a StubServer. Each check logs in or
 * plants a token, opens the activity from the intent its actionStart records, fills the phone and
 * ID fields through commit, and then polls for toasts or MySpecificDialog hints. The main check
 * follows validation, an unknown card, the SMS-code dialog, a wrong code, and finally the right
 * code, which finishes the activity. The server is started when the class is instantiated and
 * stopped after every check.
 */
package com.jalvonia.www.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;

import com.jalvonia.api.widget.MySpecificDialog;
import com.jalvonia.server.Account;
import com.jalvonia.server.StubServer;
import com.jalvonia.server.WalletRoutes;
import com.jalvonia.www.MyApplication;
import com.jalvonia.www.R;
import com.jalvonia.www.TestSupport;
import com.jalvonia.www.config.preference.Preferences;
import com.jalvonia.www.ui.mine.act.InputBankCardInfoAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputBankCardInfoActTest {
    private static final String MOBILE = "13900000002";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for every check method, so each check gets its own server, and
     * tearDown stops that one.
     */
    private final StubServer server = TestSupport.startServer();
    private InputBankCardInfoAct act;

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(long bankId) {
        MyApplication.APP_STATUS = MyApplication.APP_STATUS_NORMAL;
        // actionStart only records the intent on the shadow application. The next line takes that
        // intent and runs the activity through create, start and resume with setup().
        InputBankCardInfoAct.actionStart(app, bankId, "100");
        act = Robolectric.buildActivity(InputBankCardInfoAct.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private void commit(String mobile, String idNumber) {
        ((EditText) act.findViewById(R.id.edit_code)).setText(mobile);
        ((EditText) act.findViewById(R.id.edit_number)).setText(idNumber);
        act.findViewById(R.id.btn_commit).performClick();
        // Idling the main looper runs whatever the click posted, so toasts and requests are in
        // place before the caller asserts.
        shadowOf(act.getMainLooper()).idle();
    }

    @Test
    public void validFieldsRequestTheCardCodeAndOpenTheCodeDialog() {
        TestSupport.loginAs(server, MOBILE, "pw123456");
        open(7L);
        // The button stays disabled with no field filled and with only the phone filled. After
        // both fields have text it is enabled.
        assertFalse(act.findViewById(R.id.btn_commit).isEnabled());
        ((EditText) act.findViewById(R.id.edit_code)).setText(MOBILE);
        assertFalse(act.findViewById(R.id.btn_commit).isEnabled());

        // "1390000000" has ten digits, one short of MOBILE, so it is refused with the phone-number
        // toast. The next call changes only the ID's last character from X to 1 and is refused by
        // the ID check. Neither case asks the server for an SMS code.
        commit("1390000000", "11010519491231002X");
        assertTrue(act.findViewById(R.id.btn_commit).isEnabled());
        assertEquals("请检查输入的手机号", ShadowToast.getTextOfLatestToast());
        commit(MOBILE, "110105194912310021");
        assertEquals("请检查输入的身份证号", ShadowToast.getTextOfLatestToast());
        assertNull(server.state.lastSmsCode(MOBILE));

        // Bank id 7 was never added for this account, so the server answers with its
        // card-not-found hint and no code is sent.
        commit(MOBILE, "11010519491231002X");
        awaitHint("银行卡不存在");
        assertNull(server.state.lastSmsCode(MOBILE));

        Account me = server.state.accountByMobile(MOBILE);
        // Registers a real card for the account and reopens the screen with the id the server gave
        // that card.
        open((Long) WalletRoutes.of(server).addCard(server.state, me, "工商银行", "6222001234567890").get("id"));
        commit(MOBILE, "11010519491231002X");
        // Waits for both the server-side code and the dialog holding et_code, since either can
        // arrive first.
        TestSupport.await(() -> server.state.lastSmsCode(MOBILE) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_code) != null);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        assertTrue(codeDialog.isShowing());

        // a wrong code shows the server's answer; the next code confirms the kept order on the server
        ((EditText) codeDialog.findViewById(R.id.et_code)).setText("0");
        codeDialog.findViewById(R.id.tv_confirm).performClick();
        awaitHint("短信验证码错误");
        commit(MOBILE, "11010519491231002X");
        TestSupport.await(codeDialog::isShowing);
        ((EditText) codeDialog.findViewById(R.id.et_code)).setText(server.state.lastSmsCode(MOBILE));
        codeDialog.findViewById(R.id.tv_confirm).performClick();
        TestSupport.await(act::isFinishing);
        // After the right code, the account's old balance equals the "100" that open passes to
        // actionStart.
        assertEquals(100.0, me.oldBalance, 0.001);
    }

    /**
     * Polls until the newest dialog is a MySpecificDialog whose message text equals the given
     * string exactly.
     */
    private void awaitHint(String message) {
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MySpecificDialog
                && message.equals(((MySpecificDialog) ShadowDialog.getLatestDialog()).getTvMessage().getText().toString()));
    }

    @Test
    public void serverErrorShowsItsDescInADialog() {
        // No login happens here. The saved "expired" token makes the server reject the request,
        // and its desc ("please log in first") appears in the hint dialog.
        Preferences.saveMyToken("expired");
        open(7L);
        commit(MOBILE, "11010519491231002X");
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MySpecificDialog);
        MySpecificDialog hint = (MySpecificDialog) ShadowDialog.getLatestDialog();
        assertNotNull(hint);
        assertEquals("请先登录", hint.getTvMessage().getText().toString());
    }
}
