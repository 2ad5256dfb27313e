/*
 * Robolectric tests of money transfers: chat transfers, face-to-face transfers found by a transfer
 * code, and the transfer message screen seen by payer and payee. Balances and phone verification
 * live on the test server's Account objects, and assertions read those fields directly after the
 * UI acts. Shared helpers drive views, wait for toasts, dialogs and the pay popup, and call server
 * routes as a given account to set up orders. Old-wallet flows pay by typing the password into the
 * pay popup; new-wallet flows go through a server token and the wallet SDK.
 */
package com.jalvonia.www.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.tools.tools.GsonUtil;
import com.jalvonia.server.Account;
import com.jalvonia.server.TransferRoutes;
import com.jalvonia.www.R;
import com.jalvonia.www.TestSupport;
import com.jalvonia.www.config.preference.Preferences;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.m_enum.QrcodeTypeEnum;
import com.jalvonia.www.ui.message.act.PayResultTransferAct;
import com.jalvonia.www.ui.message.act.TransferAct;
import com.jalvonia.www.ui.message.act.TransferMsgAct;
import com.jalvonia.www.ui.message.util.TransferUtil;
import com.jalvonia.www.ui.mine.act.MyWalletAct;
import com.jalvonia.www.ui.session.extension.TransferAttachment;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TransferTest extends TestSupport {

    /**
     * Fresh accounts are made for each test, and tests compare their balance and verification
     * fields with expected sums after UI steps.
     */
    public Account payer, payee;
    public String payerToken;
    public final Application app = RuntimeEnvironment.getApplication();

    /** payer (pay password 123456, 5000 in the old wallet) logged in; payee known to NIM as 小王 */
    @Before
    public void setUp() {
        // The payee is created without logging in. Only the payer's login follows, so the token
        // read next belongs to the payer.
        payee = server.state.createAccount("13800000002", "pw123456");
        payer = loginPayer(5000);
        payerToken = Preferences.getMyToken();
        // Registering the payee with the NIM server gives the transfer screen the name it shows in
        // tv_name.
        NimServer.get().addUser(payee.accid, "小王", "", null);
    }

    public static void click(Activity act, int id) {
        act.findViewById(id).performClick();
        // Idling the main looper runs work posted by the click, such as dialogs and toasts, before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    public static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    public static void awaitToast(String text) {
        // Only the latest toast is compared, so a message repeated from an earlier step already
        // satisfies the wait.
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** waits for a new pay window and enters the password */
    public static void pay(PopupWindow before, String password) {
        // The identity check against the previous popup keeps a window from an earlier pay attempt
        // from being reused. Pass null on the first payment.
        TestSupport.await(() -> popup() != before
                && popup().isShowing());
        PopupWindow window = popup();
        ((EditText) window.getContentView().findViewById(R.id.et_password)).setText(password);
    }

    /** a call to the server as the given account; returns the reply's data */
    public static JSONObject call(String token, String path, Object... keyValues) {
        // The one-element array lets the anonymous callback store the reply that the wait lambda
        // then reads, since both captures must be effectively final.
        JSONObject[] reply = new JSONObject[1];
        Map<String, Object> params = TransferUtil.params(keyValues);
        // The session id makes the server act as the account that owns the token.
        params.put("sessionId", token);
        BaseCloudApi.post(RuntimeEnvironment.getApplication(), path, params, new RequestCallBack() {
            @Override
            public void success(Object o) {
                reply[0] = (JSONObject) o;
            }

            @Override
            public void error(Object o) {
                // An error reply is turned into an AssertionError rather than being ignored.
                throw new AssertionError(o);
            }
        });
        TestSupport.await(() -> reply[0] != null);
        // optJSONObject returns null when the reply has no "data" object.
        return reply[0].optJSONObject("data");
    }

    private AlertDialog awaitDialog() {
        // Both checks are needed because a dismissed dialog can still be the latest one recorded.
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void enterCode(AlertDialog dialog, String code) {
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void chatTransferChecksSmsCodeAndPasswordThenPaysAndSendsTheMessage() {
        TransferAct.actionStart(app, payee.accid, TransferAct.TYPE_CHAT, false);
        TransferAct act = startedScreen(TransferAct.class);
        assertEquals("小王", text(act, R.id.tv_name));
        type(act, R.id.et_num, "12.50");
        type(act, R.id.et_transfer_details, "午饭");
        click(act, R.id.btn_submit);
        // the phone isn't verified yet: a code goes to it and the dialog asks for it
        AlertDialog dialog = awaitDialog();
        // An empty code is refused on the client, and the dialog stays open.
        enterCode(dialog, "");
        awaitToast("请输入验证码");
        assertTrue(dialog.isShowing());
        String code = server.state.lastSmsCode(payer.mobile);
        // Changing the first digit guarantees a wrong code: a leading '1' becomes '2', and any
        // other digit becomes '1'. For example, "123456" becomes "223456" and "523456" becomes
        // "123456".
        enterCode(dialog, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        awaitToast("验证码错误");
        assertFalse(payer.phoneVerified);

        // Submitting again reopens the same dialog. The correct code verifies the phone, and the
        // pay popup follows.
        click(act, R.id.btn_submit);
        TestSupport.await(dialog::isShowing);
        enterCode(dialog, server.state.lastSmsCode(payer.mobile));
        pay(null, "111111");
        // A wrong password fails after verification, so the phone stays verified and the balance
        // stays at 5000.
        awaitToast("支付密码错误");
        assertTrue(payer.phoneVerified);
        assertEquals(5000, payer.oldBalance, 0);

        // The failed popup is kept so pay waits for a new window instead of reusing it.
        PopupWindow first = popup();
        click(act, R.id.btn_submit);
        pay(first, "123456");
        TestSupport.await(act::isFinishing);
        // 5000 − 12.50 = 4987.5 in the old wallet.
        assertEquals(4987.5, payer.oldBalance, 0);
        // The first sent message must be the transfer itself, addressed to the payee and carrying
        // amount and payee in its attachment.
        IMMessage message = NimServer.get().sentMessages.get(0);
        assertEquals(payee.accid, message.getSessionId());
        TransferAttachment attachment = (TransferAttachment) message.getAttachment();
        assertEquals(12.5, attachment.getMoney(), 0);
        assertEquals(payee.accid, attachment.getToAccid());
    }

    @Test
    public void chatTransferRefusesEmptyAmountAndLongRemarkAndConfirmsLargeAmounts() {
        // Marking the phone verified skips the code dialog, so each submit reaches the local
        // checks.
        payer.phoneVerified = true;
        TransferAct.actionStart(app, payee.accid, TransferAct.TYPE_CHAT, false);
        TransferAct act = startedScreen(TransferAct.class);
        click(act, R.id.btn_submit);
        awaitToast("请输入金额");
        type(act, R.id.et_num, "2000");
        // "12345678901" has 11 characters, one over the 10-character limit for the remark.
        type(act, R.id.et_transfer_details, "12345678901");
        click(act, R.id.btn_submit);
        awaitToast("转账说明不能超过10个字");
        type(act, R.id.et_transfer_details, "房租");
        click(act, R.id.btn_submit);
        // An amount of 2000 brings up a confirm dialog naming the amount. Cancelling it and trying
        // 3000 shows it again with the new figure.
        AlertDialog tip = awaitDialog();
        assertTrue(shadowOf(tip).getMessage().toString().contains("2000"));
        tip.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(act, R.id.et_num, "3000");
        click(act, R.id.btn_submit);
        assertTrue(shadowOf(awaitDialog()).getMessage().toString().contains("3000"));
    }

    @Test
    public void faceToFaceTransferFindsThePayeeByCodeAndPaysFromTheOldWalletOnly() {
        payer.phoneVerified = true;
        // A new-wallet balance is set so the test can check that old-wallet payments leave it at
        // 100.
        payer.newBalance = 100;
        // A remark set on the server should replace the NIM name on the screen.
        call(payerToken, "friend/remark", "friendAccid", payee.accid, "remark", "王哥");
        // The code is the transfer-code prefix plus the payee's number, and it is passed both as
        // the target and as the code.
        String code = QrcodeTypeEnum.TRANSFER_CODE.getMsg() + payee.syNumber;
        TransferAct.actionStart(app, code, TransferAct.TYPE_FACE_TO_FACE, code, false);
        TransferAct act = startedScreen(TransferAct.class);
        TestSupport.await(() -> "王哥".equals(text(act, R.id.tv_name)));
        type(act, R.id.et_num, "30");
        click(act, R.id.btn_submit);
        pay(null, "123456");
        TestSupport.await(act::isFinishing);
        // 5000 − 30 = 4970 for the payer, and 0 + 30 for the payee.
        assertEquals(4970, payer.oldBalance, 0);
        assertEquals(30, payee.oldBalance, 0);
        // The result screen shows the amount with two decimals.
        assertTrue(text(startedScreen(PayResultTransferAct.class), R.id.tv_content).contains("¥30.00"));

        // new wallet: the server's token goes to the wallet SDK, which answers unpaid
        TransferAct.actionStart(app, code, TransferAct.TYPE_FACE_TO_FACE, code, true);
        TransferAct newWallet = startedScreen(TransferAct.class);
        type(newWallet, R.id.et_num, "30");
        click(newWallet, R.id.btn_submit);
        // In the new wallet an unpaid answer keeps the screen open and moves no money in either
        // new-wallet balance.
        awaitToast("未支付");
        assertFalse(newWallet.isFinishing());
        assertEquals(100, payer.newBalance, 0);
        assertEquals(0, payee.newBalance, 0);

        // the server can't be reached: the screen says so
        server.stop();
        TransferAct.actionStart(app, code, TransferAct.TYPE_FACE_TO_FACE, code, false);
        startedScreen(TransferAct.class);
        awaitToast("网络异常");
    }

    private TransferMsgAct openMessage(JSONObject order, boolean newWallet) {
        // GsonUtil maps the order JSON onto a TransferAttachment, and the flag picks the old or
        // new wallet flow.
        TransferMsgAct.actionStart(app, GsonUtil.gsonToBean(order, TransferAttachment.class), newWallet);
        return startedScreen(TransferMsgAct.class);
    }

    @Test
    public void transferMessageShowsEachStateAndThePayeeCollects() throws Exception {
        // The payer pays 20 through the server route, and the returned data is the order that both
        // screens open.
        JSONObject order = call(payerToken, "transfer/sendToOne", "targetId", payee.accid, "money", "20", "password", "123456");
        TransferMsgAct sender = openMessage(order, false);
        TestSupport.await(() -> "待收款".equals(text(sender, R.id.tv_name)));
        assertEquals(app.getString(R.string.transfer_24_back_my), text(sender, R.id.tv_tip));
        // The sender sees the waiting state with no action buttons, and tapping the amount check
        // opens the wallet screen.
        assertEquals(View.GONE, sender.findViewById(R.id.ll_bottom_layout).getVisibility());
        click(sender, R.id.tv_check_money);
        assertEquals(MyWalletAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The login is switched to the payee on both the server and NIM, so the same order is now
        // viewed as the receiver.
        TestSupport.loginAs(server, payee.mobile, "pw123456");
        NimServer.get().login(payee.accid);
        TransferMsgAct receiver = openMessage(order, false);
        TestSupport.await(() -> "待领取".equals(text(receiver, R.id.tv_name)));
        assertEquals("确认收款", text(receiver, R.id.btn_confirm));
        click(receiver, R.id.btn_confirm);
        TestSupport.await(receiver::isFinishing);
        // The 20 is credited to the payee's old wallet. Reopening the order then shows it
        // collected.
        assertEquals(20, payee.oldBalance, 0);
        TransferMsgAct received = openMessage(order, false);
        TestSupport.await(() -> "已收款".equals(text(received, R.id.tv_name)));
        assertEquals("完成", text(received, R.id.btn_confirm));

        // not collected within a day: back to the payer
        JSONObject late = call(payerToken, "transfer/sendToOne", "targetId", payee.accid, "money", "50", "password", "123456");
        // The order is looked up by orderNo, and its creation time is moved back two days, past
        // the one-day limit.
        TransferRoutes.ORDERS.get(server.state).get(late.optString("orderNo")).createTime -= 2 * TransferRoutes.DAY;
        TransferMsgAct expired = openMessage(late, false);
        TestSupport.await(() -> "已过期，无法取款".equals(text(expired, R.id.tv_name)));
        // The 50 is back with the payer: 5000 − 20 − 50 + 50 = 4980.
        assertEquals(4980, payer.oldBalance, 0);

        // new wallet: once the wallet has paid the order (only tests can), the payee collects it there
        payer.newBalance = 100;
        String token = call(payerToken, "transfer/newWalletSendToOne", "targetId", payee.accid, "money", "40").optString("token");
        // New-wallet orders are keyed by token rather than by order number.
        TransferRoutes.Order order40 = TransferRoutes.ORDERS.get(server.state).get(token);
        TransferRoutes.paid(server.state, order40);
        // Marking the order paid debits the payer's new wallet: 100 − 40 = 60.
        assertEquals(60, payer.newBalance, 0);
        // The server's Order is serialized with Gson to build the attachment JSON the message
        // screen expects.
        TransferMsgAct newWallet = openMessage(new JSONObject(new Gson().toJson(order40)), true);
        TestSupport.await(() -> "待收款".equals(text(newWallet, R.id.tv_name)));
        click(newWallet, R.id.btn_confirm);
        TestSupport.await(newWallet::isFinishing);
        // Collecting credits 40 to the payee's new wallet.
        assertEquals(40, payee.newBalance, 0);
    }
}
