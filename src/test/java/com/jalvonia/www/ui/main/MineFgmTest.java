/*
 * Tests the mine tab (MineFgm2 inside MainAct), the older MineFgm hosted in a bare
 * FragmentActivity, and the wallet page opened from the tab. Server-side account fields and order
 * counts are set after login but before the page loads, and then the header text, badges and
 * target screens of each entry are checked. EventBus events then change the header directly or
 * trigger a profile refetch. One test makes the profile request fail and checks that the events
 * are still handled without EventBus logging an error.
 */
package com.jalvonia.www.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvonia.server.Account;
import com.jalvonia.server.ApiError;
import com.jalvonia.server.MainRoutes;
import com.jalvonia.www.R;
import com.jalvonia.www.TestSupport;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.config.preference.Preferences;
import com.jalvonia.www.ui.main.act.MainAct;
import com.jalvonia.www.ui.main.fgm.MineFgm;
import com.jalvonia.www.ui.main.fgm.MineFgm2;
import com.jalvonia.www.ui.mine.act.AccountSettingAct;
import com.jalvonia.www.ui.mine.act.ChargeMoneyAct;
import com.jalvonia.www.ui.mine.act.CreateWalletAct;
import com.jalvonia.www.ui.mine.act.InformationHeadAct;
import com.jalvonia.www.ui.mine.act.MineInfoAct;
import com.jalvonia.www.ui.mine.act.MyNewWalletAct;
import com.jalvonia.www.ui.mine.act.MyPhotoAct;
import com.jalvonia.www.ui.mine.act.MyQRcodeAct;
import com.jalvonia.www.ui.mine.act.MyWalletAct;
import com.jalvonia.www.ui.mine.act.ShoppingCardAct;
import com.jalvonia.www.ui.mine.act.StarAct;
import com.jalvonia.www.ui.shop.act.LianghaoWebViewAct;
import com.jalvonia.www.ui.shop.act.ShopWebViewAct;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MineFgmTest extends MainTestBase {

    private static void post(int id, Object... args) {
        EventBus.getDefault().post(new MessageEvent(id, args));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks, idles the main looper so the start is queued, and returns the intent that started
     * that screen.
     */
    private Intent tap(View root, int id, Class<?> screen) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return started(screen);
    }

    @Test
    public void mineFgm2HeaderOrderBadgesEntriesAndEvents() {
        // Server-side fields set before launch: nick and birthday fill the header, and
        // niceNumbersLevel 2 shows the nice-number icon.
        Account me = login("13700000001");
        me.nick = "小明";
        me.birth = "1990-01-01";
        me.niceNumbersLevel = 2;
        // Counts are unpaid, to deliver, to receive and to comment. 0 hides the badge, 5 shows
        // "5", 120 is capped as "99+", and 99 shows as is.
        MainRoutes.orders.put(me.accid, new int[]{0, 5, 120, 99});
        MainAct act = launch(new Intent());
        View v = page(act, MineFgm2.class);
        TestSupport.await(() -> "小明".equals(text(v, R.id.tv_name)) && "5".equals(text(v, R.id.tv_waiting_deliver_num)));
        assertEquals("ID：" + me.syNumber, text(v, R.id.tv_id));
        assertEquals("生日：1990-01-01", text(v, R.id.tv_birthday));
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_liang).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.tv_waiting_pay_num).getVisibility());
        assertEquals("99+", text(v, R.id.tv_waiting_receiving_num));
        assertEquals("99", text(v, R.id.tv_waiting_comment_num));

        // Order and coupon entries open web screens whose url carries the shop path followed by
        // the login token.
        assertTrue(tap(v, R.id.rl_waiting_pay, ShopWebViewAct.class).getStringExtra("url").contains("/shop/order/unpaid?token="));
        assertTrue(tap(v, R.id.tv_yhq, ShoppingCardAct.class).getStringExtra("url").contains("/shop/coupon?token="));
        tap(v, R.id.tv_wallet, MyWalletAct.class);
        tap(v, R.id.tv_my_photo_albums, MyPhotoAct.class);
        tap(v, R.id.tv_graphic_collection, StarAct.class);
        tap(v, R.id.ibtn_QRcode, MyQRcodeAct.class);
        tap(v, R.id.iv_setting, AccountSettingAct.class);

        // the profile screen opens the avatar screen and relays the new avatar to this page
        Intent info = tap(v, R.id.iv_head, MineInfoAct.class);
        // On the profile screen the avatar opens InformationHeadAct with type 0. A new avatar
        // posted as a local path plus URL stores the URL in the cached profile.
        ActivityController<MineInfoAct> infoAct = Robolectric.buildActivity(MineInfoAct.class, info).setup();
        assertEquals(0, tap(infoAct.get().findViewById(android.R.id.content), R.id.iv_head, InformationHeadAct.class).getIntExtra("type", -1));
        post(MessageEvent.MY_INFORMATION_HEAD, "/sdcard/a.jpg", "http://127.0.0.1/img/a.jpg");
        assertEquals("http://127.0.0.1/img/a.jpg", MyRongIMUtil.getInstance(app).getMineInfoBean().getAvatar());
        infoAct.pause().stop().destroy();

        // ALTER_NICK and MY_SET_NO rewrite the header directly, so the server is not consulted.
        post(MessageEvent.ALTER_NICK, "新昵称");
        assertEquals("新昵称", text(v, R.id.tv_name));
        post(MessageEvent.MY_SET_NO, "888");
        assertEquals("ID：888", text(v, R.id.tv_id));
        // ALTER_SEARCH with 5 and true turns on the IM kit's static encryption flag.
        post(MessageEvent.ALTER_SEARCH, 5, true);
        assertTrue(NimUIKitImpl.encryption);
        me.nick = "服务器昵称";
        // MY_SET_SEX makes the page refetch the profile, which is why the server-side nick change
        // now appears.
        post(MessageEvent.MY_SET_SEX);
        TestSupport.await(() -> "服务器昵称".equals(text(v, R.id.tv_name)));
    }

    @Test
    public void settingsAndProfileEditsBeforeTheProfileLoads() {
        login("13700000003");
        // The profile request fails with code 1, so every event below reaches the pages before any
        // profile has loaded.
        server.route("user/info", r -> {
            throw new ApiError(1, "系统繁忙");
        });
        View v = page(launch(new Intent()), MineFgm2.class);
        Robolectric.buildActivity(AccountSettingAct.class, tap(v, R.id.iv_setting, AccountSettingAct.class)).setup();
        // Adds the old MineFgm too, so its subscribers also receive the events while it has no
        // profile.
        Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFgm()).commitNow();
        post(MessageEvent.ALTER_NICK, "新昵称");
        post(MessageEvent.ALTER_SEARCH, 1, true);
        post(MessageEvent.ALTER_AVATAR, "http://127.0.0.1/img/a.jpg");
        post(MessageEvent.MY_SET_NO, "888");
        assertEquals("ID：888", text(v, R.id.tv_id));
        // The events must be handled without any EventBus log entry at ERROR level or above.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventBus")) {
            assertTrue(item.msg, item.type < Log.ERROR);
        }
    }

    @Test
    public void oldMineFgmListsWalletConfigEntries() {
        Account me = login("13700000002");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFgm()).commitNow();
        View v = host.get().findViewById(android.R.id.content);
        RecyclerView list = v.findViewById(R.id.recyclerView);
        TestSupport.await(() -> me.nick.equals(text(v, R.id.tv_name)));
        // Pausing and resuming reloads the list, which has 5 entries with the default wallet
        // config.
        host.pause().resume();
        TestSupport.await(() -> list.getAdapter().getItemCount() == 5);

        // the nice-number shop (type 6) shows once the profile says it is open
        me.flags.put("niceNumbersShopIsOpen", true);
        post(MessageEvent.UPDATE_USERINFO);
        TestSupport.await(() -> MyRongIMUtil.getInstance(app).getMineInfoBean().isNiceNumbersShopIsOpen());
        host.pause().resume();
        TestSupport.await(() -> list.getAdapter().getItemCount() == 6);
        // Measures and lays out the list at 1000 by 3000 pixels so its rows exist as children,
        // with the new-wallet entry at index 0 and the shop entry at index 5.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        View newWallet = list.getChildAt(0);
        View shop = list.getChildAt(5);
        assertEquals("靓号商城", text(shop, R.id.tv_my_title));
        assertEquals(R.drawable.me_icon_lianghao, shadowOf(((ImageView) shop.findViewById(R.id.iv_my_icon)).getDrawable()).getCreatedFromResId());

        // The new-wallet entry depends on the saved wallet id. With an empty id it opens
        // CreateWalletAct, and with "W1" it opens MyNewWalletAct.
        Preferences.saveWalletId("");
        newWallet.performClick();
        started(CreateWalletAct.class);
        Preferences.saveWalletId("W1");
        newWallet.performClick();
        started(MyNewWalletAct.class);
        shop.performClick();
        started(LianghaoWebViewAct.class);
        host.pause().stop().destroy();
    }

    @Test
    public void walletPageShowsTheBalanceAndRechargeCarriesTheAlipayAccount() {
        // The balance 88.5 must show with two decimals and a currency sign as "￥88.50". The
        // recharge intent passes the Alipay account and name from the profile.
        Account me = login("13700000003");
        me.oldBalance = 88.5;
        me.aliNo = "ali@example.com";
        me.aliName = "小明";
        MainAct act = launch(new Intent());
        View v = page(act, MineFgm2.class);
        // The wallet page reads the cached profile, so it opens only after that profile has
        // loaded.
        TestSupport.await(() -> MyRongIMUtil.getInstance(app).getMineInfoBean() != null);
        View wallet = Robolectric.buildActivity(MyWalletAct.class, tap(v, R.id.tv_wallet, MyWalletAct.class)).setup().get()
                .findViewById(android.R.id.content);
        TestSupport.await(() -> "￥88.50".equals(text(wallet, R.id.tv_balance)));
        Intent charge = tap(wallet, R.id.btn_recharge, ChargeMoneyAct.class);
        assertEquals("ali@example.com", charge.getStringExtra("aliNo"));
        assertEquals("小明", charge.getStringExtra("aliName"));
    }
}
