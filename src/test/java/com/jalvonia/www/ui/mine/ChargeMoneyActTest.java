/*
 * Robolectric tests of the recharge screen: amount display, channel and bank card choice in the
 * pay dialog, WeChat and Alipay orders that end unpaid, SMS payment by bank card, the face check
 * for large amounts, and the add-card and bind-Alipay forms. setUp logs in an account with a real
 * name and one card and starts the screen from the intent that actionStart recorded. It then waits
 * until the activity's private fields for recharge data, user info and cards are loaded, reading
 * them through reflection. Helpers open the pay dialog, lay out its card list so rows exist,
 * choose a channel and save, and enter an amount before confirming.
 */
package com.jalvonia.www.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvonia.api.widget.MySpecificDialog;
import com.jalvonia.server.Account;
import com.jalvonia.server.WalletRoutes;
import com.jalvonia.www.MyApplication;
import com.jalvonia.www.R;
import com.jalvonia.www.TestSupport;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.ui.message.act.PayResultAct;
import com.jalvonia.www.ui.mine.act.AddAlipayAct;
import com.jalvonia.www.ui.mine.act.AddBankCardNumAct;
import com.jalvonia.www.ui.mine.act.ChargeMoneyAct;
import com.jalvonia.www.ui.mine.act.MyWalletAct;
import com.jalvonia.www.ui.mine.act.WalletDetailsAct;
import com.yeyupiaoling.facekeypoints.SignActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChargeMoneyActTest extends TestSupport {
    private static final String MOBILE = "13900000003";
    private final Application app = RuntimeEnvironment.getApplication();
    private Account account;
    private ChargeMoneyAct act;

    @Before
    public void setUp() {
        TestSupport.loginAs(server, MOBILE, "pw123456");
        account = server.state.accountByMobile(MOBILE);
        // The auth status and real name are set before the screen loads; the real name later fills
        // the add-card form.
        account.identityAuthentication = 3;
        account.realName = "张三";
        // This single card, number ending 7890, is row 0 in the card list.
        WalletRoutes.of(server).addCard(server.state, account, "工商银行", "6222001234567890");
        MyApplication.APP_STATUS = MyApplication.APP_STATUS_NORMAL;
        ChargeMoneyAct.actionStart(app, "ali@example.com", "张三");
        // actionStart only records the intent, so the activity is built from it, and setup drives
        // it through create, start and resume.
        act = Robolectric.buildActivity(ChargeMoneyAct.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // All three loads must finish first, or clicks would act on missing data or an empty card
        // list.
        TestSupport.await(() -> field("rechargeJsonObj") != null && field("mineInfoBean") != null
                && !((List<?>) field("bankCardBeans")).isEmpty());
    }

    private Object field(String name) {
        try {
            // getDeclaredField finds only fields declared in ChargeMoneyAct itself, not inherited
            // ones. Any reflection failure is rethrown as an AssertionError.
            Field f = ChargeMoneyAct.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(act);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String text(Activity a, int id) {
        // Each text overload resolves the id under a root view; activities and dialogs use their
        // window's decor view.
        return text(a.getWindow().getDecorView(), id);
    }

    private String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    private Dialog payDialog() {
        act.findViewById(R.id.ll_select_pay_type).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private View cardRow(Dialog d, int i) {
        RecyclerView rv = d.findViewById(R.id.recyclerView);
        // RecyclerView creates rows only during layout. Measuring at a fixed width of 1080 with
        // unbounded height lays out every row, so getChildAt(i) is row i, or null past the end.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.getChildAt(i);
    }

    private void choose(int rowId) {
        Dialog d = payDialog();
        d.findViewById(rowId).performClick();
        // The bank card channel also needs a card, or saving shows a toast and keeps the dialog
        // open, so row 0 is picked.
        if (rowId == R.id.fl_union_pay) cardRow(d, 0).performClick();
        d.findViewById(R.id.ll_save).performClick();
    }

    private void confirm(String money) {
        ((EditText) act.findViewById(R.id.edit_money)).setText(money);
        // The clock is advanced two seconds so tasks delayed by the text change run before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        act.findViewById(R.id.btn_confirm_recharge).performClick();
    }

    private MySpecificDialog awaitHint(String message) {
        // The message text is matched as well as the type, because several hint dialogs appear in
        // one test.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MySpecificDialog
                && message.equals(((MySpecificDialog) ShadowDialog.getLatestDialog()).getTvMessage().getText().toString()));
        return (MySpecificDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void amountChannelsCardsAndEntries() {
        EditText money = act.findViewById(R.id.edit_money);
        money.setText("12.5");
        // The amount is echoed with a "￥" prefix, and an empty field shows "￥0.00".
        assertEquals("￥12.5", text(act, R.id.tv_money));
        money.setText("");
        assertEquals("￥0.00", text(act, R.id.tv_money));
        money.setText("100");
        // Confirm stays disabled while no channel is chosen, even with an amount entered.
        assertFalse(act.findViewById(R.id.btn_confirm_recharge).isEnabled());

        act.getRightTextView().performClick();
        assertEquals("充值记录", startedScreen(WalletDetailsAct.class).getTitleView().getText().toString());

        Dialog d = payDialog();
        assertEquals("支付宝", text(d, R.id.tv_alipay_title));
        assertEquals("微信", text(d, R.id.tv_wxpay_title));
        assertEquals("银行卡", text(d, R.id.tv_bank_name));
        assertEquals(View.VISIBLE, d.findViewById(R.id.fl_ali_pay).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.fl_pay_tianxia).getVisibility());
        d.findViewById(R.id.fl_union_pay).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_bank_list).getVisibility());
        assertEquals("工商银行(7890)", text(cardRow(d, 0), R.id.tv_bank_name));
        d.findViewById(R.id.ll_save).performClick();
        // Saving the bank channel with no card picked shows a toast and keeps the dialog open.
        assertEquals("请选择一张银行卡", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        cardRow(d, 0).performClick();
        d.findViewById(R.id.ll_save).performClick();
        assertFalse(d.isShowing());
        // The label shows the card's last four digits: 6222001234567890 gives 7890.
        assertEquals("银行卡(7890)", text(act, R.id.tv_selected_type_text));
        assertTrue(act.findViewById(R.id.btn_confirm_recharge).isEnabled());

        // a card with no bank name, and one with a short number, are listed and can be chosen
        WalletRoutes.of(server).addCard(server.state, account, null, "6222009876543210");
        WalletRoutes.of(server).addCard(server.state, account, "农业银行", "123");
        Dialog again = payDialog();
        again.findViewById(R.id.fl_union_pay).performClick();
        // The add-card event makes the open dialog reload its cards, so the test waits until three
        // are listed.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MY_ADD_BANK_CARD));
        TestSupport.await(() -> ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        assertEquals("(3210)", text(cardRow(again, 1), R.id.tv_bank_name));
        cardRow(again, 2).performClick();
        again.findViewById(R.id.ll_save).performClick();
        assertEquals("银行卡(123)", text(act, R.id.tv_selected_type_text));
    }

    @Test
    public void wechatFeeTipAndOrderGoUnpaid() {
        choose(R.id.fl_wechat_pay);
        assertEquals("微信", text(act, R.id.tv_selected_type_text));
        confirm("100");
        MySpecificDialog tip = awaitHint("微信充值将收取0.6%手续费");
        // The left button accepts the fee. The order is recorded at 100.0, and the result screen
        // reports failure.
        tip.getTvLeft().performClick();
        assertEquals("支付失败", text(startedScreen(PayResultAct.class), R.id.tv_content));
        assertEquals(100.0, WalletRoutes.of(server).orders.values().iterator().next().get("money"));
    }

    @Test
    public void bankCardSmsPayCreditsTheBalanceAndLargeAmountsNeedTheFaceCheck() {
        // Collection starts before paying, and the event's first value is the amount paid.
        List<Object[]> paid = events(MessageEvent.PAY_SUCCESS2);
        // The wallet screen is built first so the test can watch its balance refresh after the
        // top-up.
        MyWalletAct wallet = Robolectric.buildActivity(MyWalletAct.class).setup().get();
        TestSupport.await(() -> "￥0.00".equals(text(wallet, R.id.tv_balance)));
        choose(R.id.fl_union_pay);
        confirm("100");
        // The test waits for the dialog holding the SMS code field and then enters the code the
        // server sent.
        TestSupport.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_code) != null);
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.et_code)).setText(server.state.lastSmsCode(MOBILE));
        code.findViewById(R.id.tv_confirm).performClick();
        awaitHint("充值成功");
        // The balance goes from 0 to 100.
        assertEquals(100.0, account.oldBalance, 0.001);
        assertEquals(100.0, paid.get(0)[0]);
        TestSupport.await(() -> "￥100.00".equals(text(wallet, R.id.tv_balance)));

        // An amount of 6000 needs the face check. The wait skips other for-result starts until the
        // SignActivity intent comes up.
        confirm("6000");
        ShadowActivity.IntentForResult[] face = new ShadowActivity.IntentForResult[1];
        TestSupport.await(() -> (face[0] = shadowOf(act).getNextStartedActivityForResult()) != null
                && SignActivity.class.getName().equals(face[0].intent.getComponent().getClassName()));
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, face[0].intent).setup().get();
        // The SignActivity result is passed back unchanged. It is taken as a failed check, so a
        // toast appears and the balance stays at 100.
        shadowOf(act).receiveResult(face[0].intent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("人脸识别未通过", ShadowToast.getTextOfLatestToast());
        assertEquals(100.0, account.oldBalance, 0.001);
    }

    @Test
    public void addBankCardFormAddsACardThatThePayDialogLists() {
        // The form is opened from the pay dialog, and that same dialog's list grows to two cards
        // after a successful add.
        Dialog d = payDialog();
        d.findViewById(R.id.ll_add_bank).performClick();
        AddBankCardNumAct add = startedScreen(AddBankCardNumAct.class);
        assertEquals("张三", text(add, R.id.edit_name));
        // The name comes from the account's real name and cannot be edited.
        assertFalse(add.findViewById(R.id.edit_name).isEnabled());
        ((EditText) add.findViewById(R.id.edit_card_no)).setText("62258899");
        ((EditText) add.findViewById(R.id.edit_bank_name)).setText("招商银行");
        ((EditText) add.findViewById(R.id.edit_mobile)).setText(MOBILE);
        add.findViewById(R.id.btn_commit).performClick();
        // The 8-digit number is refused, and the 16-digit one is accepted.
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_card_no)).setText("6225889900001111");
        add.findViewById(R.id.btn_commit).performClick();
        RecyclerView rv = d.findViewById(R.id.recyclerView);
        TestSupport.await(() -> rv.getAdapter().getItemCount() == 2);
        assertTrue(add.isFinishing());
        // The new card is the second row, shown as bank name plus the last four digits 1111.
        assertEquals("招商银行(1111)", text(cardRow(d, 1), R.id.tv_bank_name));
    }

    @Test
    public void bindingAlipayLetsTheNextAlipayRechargeThroughUnpaid() {
        choose(R.id.fl_ali_pay);
        confirm("100");
        // With no Alipay account bound, the hint's left button opens the bind form, prefilled with
        // the account passed to actionStart.
        awaitHint("请先绑定支付宝账号").getTvLeft().performClick();
        AddAlipayAct bind = startedScreen(AddAlipayAct.class);
        assertEquals("ali@example.com", text(bind, R.id.edit_ali_no));
        ((EditText) bind.findViewById(R.id.edit_ali_name)).setText("");
        bind.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.edit_ali_name)).setText("张三");
        bind.findViewById(R.id.btn_commit).performClick();
        TestSupport.await(bind::isFinishing);
        // Once the account is bound, the next Alipay recharge goes straight to the unpaid result.
        confirm("50");
        assertEquals("支付失败", text(startedScreen(PayResultAct.class), R.id.tv_content));
    }
}
