/*
 * Robolectric checks for sending and opening red packets against the stub server and NimServer.
 * setUp creates the reader and logs in a paying sender. packet() sends a packet through the server
 * API with the saved sender token. show() opens a RedEnvelopeDialog on a bare activity as
 * whichever account as() last logged in. The checks compare old and new wallet balances, the
 * stored RedRoutes records, the tip attachments NimServer records as sent, and the dialogs or
 * toasts shown. The typing, clicking, paying and toast helpers come from TransferTest.
 */
package com.jalvonia.www.ui.radPacket;

import static com.jalvonia.www.ui.message.TransferTest.awaitToast;
import static com.jalvonia.www.ui.message.TransferTest.call;
import static com.jalvonia.www.ui.message.TransferTest.click;
import static com.jalvonia.www.ui.message.TransferTest.pay;
import static com.jalvonia.www.ui.message.TransferTest.text;
import static com.jalvonia.www.ui.message.TransferTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.jalvonia.api.widget.MySpecificDialog;
import com.jalvonia.core.common.tools.tools.GsonUtil;
import com.jalvonia.server.Account;
import com.jalvonia.server.RedRoutes;
import com.jalvonia.server.TransferRoutes;
import com.jalvonia.www.R;
import com.jalvonia.www.TestSupport;
import com.jalvonia.www.bean.MineInfoBean;
import com.jalvonia.www.config.preference.Preferences;
import com.jalvonia.www.ui.session.extension.RedPacketAttachment;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;
import com.jalvonia.www.widget.dialog.RedEnvelopeDialog;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest extends TestSupport {

    private Account sender, reader;
    private String senderToken;
    private final Application app = RuntimeEnvironment.getApplication();

    /** sender (pay password 123456, 1000 in the old wallet, NIM name 老板) logged in */
    @Before
    public void setUp() throws Exception {
        // The reader is created before loginPayer so the sender is the account left logged in when
        // each check starts.
        reader = server.state.createAccount("13800000002", "pw123456");
        sender = loginPayer(1000);
        // Keeps the sender's token so packet() can still send as the sender after as() has
        // switched the app to another account.
        senderToken = Preferences.getMyToken();
        NimServer.get().addUser(sender.accid, "老板", "", null);
        // Seeds the shared profile with only enableRedSound set, so the dialogs have a profile
        // bean to read.
        MyRongIMUtil.getInstance(app).setMineInfoBean(GsonUtil.gsonToBean(new JSONObject("{\"enableRedSound\":true}"), MineInfoBean.class));
    }

    /**
     * Switches both the app login and the NIM login, because balances follow the app token and
     * sent tips follow the NIM account.
     */
    private void as(Account a) {
        TestSupport.loginAs(server, a.mobile, "pw123456");
        NimServer.get().login(a.accid);
    }

    /** a packet the sender sends through the server */
    private RedPacketAttachment packet(String targetId, Object... more) {
        // Builds flat key/value pairs: targetId, password 123456 and greeting 恭喜 come first, and
        // the extras follow. For example, "money","6" gives eight elements, which is four pairs.
        Object[] params = Stream.concat(Stream.of("targetId", targetId, "password", "123456", "greeting", "恭喜"), Stream.of(more)).toArray();
        return GsonUtil.gsonToBean(call(senderToken, "red/sendToOne", params), RedPacketAttachment.class);
    }

    private void show(RedPacketAttachment packet, String sessionId, SessionTypeEnum type, boolean newWallet) {
        // A fresh bare Activity hosts each dialog, so nothing carries over from a previously shown
        // envelope.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new RedEnvelopeDialog(host).showDialog(packet, sessionId, type, newWallet, false);
    }

    private Dialog awaitDialog(Class<? extends Dialog> cls) {
        TestSupport.await(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The envelope dialog is recognised by having an iv_open view, which other dialogs such as
     * MySpecificDialog lack.
     */
    private Dialog awaitRedDialog() {
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_open) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String shown(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Returns the JSON of the newest sent IM message's attachment. The checks look for its
     * "lastOne" flag.
     */
    private String lastTip() {
        List<IMMessage> sent = NimServer.get().sentMessages;
        return sent.get(sent.size() - 1).getAttachment().toJson(true);
    }

    @Test
    public void sendRedEnvelopeMovesTheMoneyAndSendsTheMessage() {
        SendRedEnvelopeAct.actionStart(app, reader.accid, false);
        SendRedEnvelopeAct act = startedScreen(SendRedEnvelopeAct.class);
        TestSupport.await(() -> "1000.00".equals(text(act, R.id.tv_balance)));
        // An amount of "0.00" is refused with the private-packet minimum message before any
        // payment starts.
        type(act, R.id.edit_money, "0.00");
        click(act, R.id.btn_submit);
        awaitToast(app.getString(R.string.red_package_private_money_min));
        type(act, R.id.edit_money, "8.88");
        assertEquals("8.88", text(act, R.id.tv_amount));
        // The typed name is 28 characters (10 + 10 + 8), and the field keeps only the first 25.
        // The same 25 characters become the server's remark.
        type(act, R.id.edit_name, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八");
        assertEquals(25, text(act, R.id.edit_name).length());
        click(act, R.id.btn_submit);
        pay(null, "123456");
        TestSupport.await(act::isFinishing);
        // 1000 − 8.88 = 991.12 is left in the old wallet.
        assertEquals(991.12, sender.oldBalance, 0);
        IMMessage message = NimServer.get().sentMessages.get(0);
        assertEquals(reader.accid, message.getSessionId());
        // The stored record is found by the order number carried in the sent message's attachment.
        RedRoutes.Red red = RedRoutes.REDS.get(server.state).get(((RedPacketAttachment) message.getAttachment()).getRedOrderNo());
        assertEquals(8.88, red.money, 0);
        assertEquals(text(act, R.id.edit_name), red.remark);
    }

    @Test
    public void sendRedEnvelopeNeedsATargetAPayPasswordAndAPayment() throws Exception {
        // Without a target accid the screen toasts "数据异常" (data error).
        SendRedEnvelopeAct.actionStart(app, false);
        startedScreen(SendRedEnvelopeAct.class);
        awaitToast("数据异常");
        // With no pay password, submit stops at a set-password toast. After the password is
        // restored, a wrong one (111111) is refused and the screen stays open.
        sender.payPassword = null;
        SendRedEnvelopeAct.actionStart(app, reader.accid, false);
        SendRedEnvelopeAct noPassword = startedScreen(SendRedEnvelopeAct.class);
        type(noPassword, R.id.edit_money, "5");
        click(noPassword, R.id.btn_submit);
        awaitToast("请先设置支付密码");
        sender.payPassword = "123456";
        click(noPassword, R.id.btn_submit);
        pay(null, "111111");
        awaitToast("支付密码错误");
        assertFalse(noPassword.isFinishing());

        // New-wallet path with balance 50. The screen toasts "未支付" (unpaid), and an SDK callback
        // with all-null arguments does not finish the screen, move money or send a message.
        sender.newBalance = 50;
        SendRedEnvelopeAct.actionStart(app, reader.accid, true);
        SendRedEnvelopeAct newWallet = startedScreen(SendRedEnvelopeAct.class);
        TestSupport.await(() -> "50.00".equals(text(newWallet, R.id.tv_balance)));
        type(newWallet, R.id.edit_money, "5");
        click(newWallet, R.id.btn_submit);
        awaitToast("未支付");
        WalletPay.Companion.getInstance().walletPayCallback.callback(null, null, null); // the SDK may give no status
        assertFalse(newWallet.isFinishing());
        assertEquals(50, sender.newBalance, 0);
        assertTrue(NimServer.get().sentMessages.isEmpty());

        // once the wallet has paid it (only tests can), the reader opens it into the new wallet
        RedRoutes.Red red = RedRoutes.REDS.get(server.state).values().stream().filter(x -> x.newWallet).findFirst().get();
        // Marks the packet paid on the server, taking its 5 from the sender's new wallet: 50 − 5 =
        // 45.
        RedRoutes.paid(server.state, red);
        assertEquals(45, sender.newBalance, 0);
        as(reader);
        // An attachment holding only redOrderNo is enough, because the dialog reads the rest from
        // the server. newWallet true sends the 5 to the reader's new wallet.
        show(GsonUtil.gsonToBean(new JSONObject().put("redOrderNo", red.redOrderNo), RedPacketAttachment.class), sender.accid, SessionTypeEnum.P2P, true);
        awaitRedDialog().findViewById(R.id.iv_open).performClick();
        startedScreen(CheckPrivateRedEnvelopeAct.class);
        assertEquals(5, reader.newBalance, 0);
    }

    @Test
    public void openingAPrivatePacketPaysTheReaderAndSendsTheTip() {
        // Six moves from the sender's old wallet to the reader's: 1000 − 6 = 994. The tip goes to
        // the sender's session with lastOne false.
        RedPacketAttachment packet = packet(reader.accid, "money", "6");
        as(reader);
        show(packet, sender.accid, SessionTypeEnum.P2P, false);
        Dialog dialog = awaitRedDialog();
        assertEquals("恭喜", shown(dialog, R.id.tv_content));
        // tv_record is hidden for the receiver of a private packet.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_record).getVisibility());
        dialog.findViewById(R.id.iv_open).performClick();
        CheckPrivateRedEnvelopeAct detail = startedScreen(CheckPrivateRedEnvelopeAct.class);
        assertEquals(6, reader.oldBalance, 0);
        assertEquals(994, sender.oldBalance, 0);
        assertEquals(sender.accid, NimServer.get().sentMessages.get(0).getSessionId());
        assertTrue(lastTip().contains("\"lastOne\":false"));
        TestSupport.await(() -> text(detail, R.id.tv_content).contains("你领取了6.00元"));

        // already received: straight to the detail
        show(packet, sender.accid, SessionTypeEnum.P2P, false);
        startedScreen(CheckPrivateRedEnvelopeAct.class);

        // it expires while the dialog is open: opening fails with the server's word
        RedPacketAttachment late = packet(reader.accid, "money", "4");
        show(late, sender.accid, SessionTypeEnum.P2P, false);
        Dialog lateDialog = awaitRedDialog();
        // Moving createTime back two days makes the packet expire after its dialog is already
        // open. The open button then hides, and the sender's old balance still reads 994.
        RedRoutes.REDS.get(server.state).get(late.getRedOrderNo()).createTime -= 2 * TransferRoutes.DAY;
        lateDialog.findViewById(R.id.iv_open).performClick();
        awaitToast("该红包已过期");
        assertEquals(View.GONE, lateDialog.findViewById(R.id.iv_open).getVisibility());
        assertEquals(994, sender.oldBalance, 0);
    }

    @Test
    public void luckyTeamPacketIsSharedAndTheLastShareEndsIt() {
        // Ten split into two shares with mode 2. Its dialog uses the true flag on showDialog that
        // the private packets do not.
        RedPacketAttachment packet = packet("team1", "money", "10", "num", "2", "mode", "2");
        as(reader);
        new RedEnvelopeDialog(Robolectric.buildActivity(Activity.class).setup().get()).showDialog(packet, "team1", SessionTypeEnum.Team, false, true);
        Dialog dialog = awaitRedDialog();
        // The sender's NIM name from setUp appears in tv_name2, and the open button uses the
        // pop_hongb_btn_zs drawable.
        assertEquals("老板", shown(dialog, R.id.tv_name2));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_tip).getVisibility());
        assertEquals(R.drawable.pop_hongb_btn_zs, shadowOf(((ImageView) dialog.findViewById(R.id.iv_open)).getDrawable()).getCreatedFromResId());
        dialog.findViewById(R.id.iv_open).performClick();
        startedScreen(CheckGroupRedEnvelopeAct.class);
        assertTrue(lastTip().contains("\"lastOne\":false"));

        // the sender sees the running packet with the record link
        as(sender);
        show(packet, "team1", SessionTypeEnum.Team, false);
        assertEquals(View.VISIBLE, awaitRedDialog().findViewById(R.id.tv_record).getVisibility());

        // The third account takes the second and last share. Its tip carries lastOne true, the two
        // shares add up to 10, and each is at least 0.01.
        Account third = server.state.createAccount("13800000003", "pw123456");
        as(third);
        show(packet, "team1", SessionTypeEnum.Team, false);
        Dialog last = awaitRedDialog();
        last.findViewById(R.id.iv_open).performClick();
        TestSupport.await(() -> "红包已经抢完了".equals(shown(last, R.id.tv_tip3)));
        assertEquals(View.GONE, last.findViewById(R.id.iv_open).getVisibility());
        assertTrue(lastTip().contains("\"lastOne\":true"));
        assertEquals(10, reader.oldBalance + third.oldBalance, 1e-9);
        assertTrue(reader.oldBalance >= 0.01 && third.oldBalance >= 0.01);
    }

    @Test
    public void prereadShowsOwnPacketsExpiryAndErrors() throws Exception {
        // Opened by the sender, who is still logged in from setUp, its own packet goes straight to
        // the detail screen.
        RedPacketAttachment own = packet(reader.accid, "money", "3");
        show(own, reader.accid, SessionTypeEnum.P2P, false);
        startedScreen(CheckPrivateRedEnvelopeAct.class);

        // After expiry the reader sees the expired tip. The dialog records "timeOut" plus the
        // order number in the "RedEnvelopeId" preferences, and the sender's old balance is back at
        // 1000.
        RedRoutes.REDS.get(server.state).get(own.getRedOrderNo()).createTime -= 2 * TransferRoutes.DAY;
        as(reader);
        show(own, sender.accid, SessionTypeEnum.P2P, false);
        TestSupport.await(() -> "该红包已过期".equals(shown(awaitRedDialog(), R.id.tv_tip3)));
        assertTrue(app.getSharedPreferences("RedEnvelopeId", 0).getBoolean("timeOut" + own.getRedOrderNo(), false));
        assertEquals(1000, sender.oldBalance, 0);

        // The unknown order "R1" gives a not-found MySpecificDialog with its left button hidden.
        show(GsonUtil.gsonToBean(new JSONObject("{\"redOrderNo\":\"R1\"}"), RedPacketAttachment.class), sender.accid, SessionTypeEnum.P2P, false);
        MySpecificDialog notFound = (MySpecificDialog) awaitDialog(MySpecificDialog.class);
        assertEquals("红包不存在", notFound.getTvMessage().getText().toString());
        assertEquals(View.GONE, notFound.getTvLeft().getVisibility());

        RedPacketAttachment fresh = packet(reader.accid, "money", "1");
        // Adds DAILY_LIMIT records created now, each already received by the reader for 0.01. The
        // reader is therefore at the daily limit before opening the fresh packet.
        for (int i = 0; i < RedRoutes.DAILY_LIMIT; i++) {
            RedRoutes.Red taken = new RedRoutes.Red();
            taken.createTime = System.currentTimeMillis();
            taken.received.put(reader.accid, 0.01);
            RedRoutes.REDS.get(server.state).put("taken" + i, taken);
        }
        show(fresh, sender.accid, SessionTypeEnum.P2P, false);
        // Waits for a dialog other than the not-found one, so awaitDialog cannot return the old
        // MySpecificDialog.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != notFound);
        assertEquals("购物", ((MySpecificDialog) awaitDialog(MySpecificDialog.class)).getTvLeft().getText().toString());

        // A stale token brings up the login toast. After that, clearing the wallet id and asking
        // for the new wallet brings up the open-a-wallet toast instead.
        Preferences.saveMyToken("stale");
        show(fresh, sender.accid, SessionTypeEnum.P2P, false);
        awaitToast("请先登录");
        Preferences.saveWalletId(null);
        show(fresh, sender.accid, SessionTypeEnum.P2P, true);
        awaitToast("请开通零钱钱包");
    }
}
