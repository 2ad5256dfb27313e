/*
 * Robolectric tests that run MainAct against the stub server and check the tab bar and unread
 * badges, the update dialog and APK install, permission and location reporting, deep links and QR
 * codes, pushed custom notifications, and login started from the shop page. Each test first seeds
 * server-side state such as accounts, friend links, release info or route failures, and then
 * builds MainAct through the base class's launch. It then acts on the screen with posted
 * MessageEvents, clicks, new intents or pushed IM notifications, and checks the views or the next
 * started screen. The base class resets the static login and IM state before each test and
 * destroys the last controller afterwards, so tests can replace `controller` freely.
 */
package com.jalvonia.www.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.APSService;
import com.amap.api.location.AMapLocationListener;
import com.jalvonia.api.util.PermissionTools;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvonia.api.util.SharedAccount;
import com.jalvonia.server.Account;
import com.jalvonia.server.ApiError;
import com.jalvonia.server.FriendRoutes;
import com.jalvonia.server.MainRoutes;
import com.jalvonia.www.MyApplication;
import com.jalvonia.www.R;
import com.jalvonia.www.TestSupport;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.config.preference.Preferences;
import com.jalvonia.www.ui.common.act.FriendInfoAct;
import com.jalvonia.www.ui.common.act.UserInfoAct;
import com.jalvonia.www.ui.contact.act.AddFriendInfoAct;
import com.jalvonia.www.ui.login.act.LoginAct;
import com.jalvonia.www.ui.login.act.SplashAct;
import com.jalvonia.www.ui.login.util.XPLoginUtil;
import com.jalvonia.www.ui.login.util.XPSplashUtil;
import com.jalvonia.www.ui.main.act.MainAct;
import com.jalvonia.www.ui.main.fgm.AddressBookFgm;
import com.jalvonia.www.ui.main.fgm.MineFgm2;
import com.jalvonia.www.ui.main.util.XPGuideIndexUtil;
import com.jalvonia.www.ui.message.act.TransferAct;
import com.jalvonia.www.ui.mine.act.InviteGroupChatAct;
import com.jalvonia.www.ui.mine.act.NewWalletWithdrawalsRecordAct;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;
import com.netease.nim.uikit.api.SessionActivity;
import com.netease.nimlib.sdk.NimServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class MainActTest extends MainTestBase {
    /**
     * Ids of MessageEvents this test instance received. It fills only while the instance is
     * registered on EventBus, which happens just around the shop-tab back press.
     */
    private final List<Integer> posted = new ArrayList<>();

    /**
     * Records every MessageEvent delivered while registered, including events the test posts
     * itself, so checks look for a specific id rather than for an exact list.
     */
    @Subscribe
    public void onEvent(MessageEvent e) {
        posted.add(e.getId());
    }

    /**
     * The assertions that follow each call read views straight away, so they depend on MainAct's
     * subscribers having handled the event by the time post returns.
     */
    private static void post(int id, Object... args) {
        EventBus.getDefault().post(new MessageEvent(id, args));
    }

    /**
     * Looks up the unread TextView in the guide bar's child at index tab. In these tests tab 1
     * carries the message plus new-friend count and tab 2 the moments or UNREAD_VISIBLE count.
     */
    private static TextView badge(MainAct act, int tab) {
        return ((LinearLayout) act.findViewById(R.id.ll_guide_layout)).getChildAt(tab).findViewById(R.id.tv_guide_unread);
    }

    @Test
    public void guestTabsBadgesBackAndGuideEvents() {
        // Collects the path of any after-login request that reaches the server. Each route answers
        // 401, and the final assertion requires that a guest never called any of them. It is a
        // concurrent set because route handlers may run off the test thread.
        Set<String> asked = ConcurrentHashMap.newKeySet();
        for (String path : new String[]{"app/version", "circle/newCount", "im/emoji", "im/remarks"}) {
            server.route(path, r -> {
                asked.add(path);
                throw new ApiError(401, "未登录");
            });
        }
        MainAct act = launch(new Intent());
        LinearLayout guide = act.findViewById(R.id.ll_guide_layout);
        // A guest sees three tabs, and the third is the mine tab.
        assertEquals(3, guide.getChildCount());
        assertEquals("我的", ((TextView) guide.getChildAt(2).findViewById(R.id.tv_guide_name)).getText().toString());
        // Clicking the third tab moves the ViewPager to page 2, sets the static
        // XPGuideIndexUtil.selIndex to 2 and marks only that tab as selected.
        guide.getChildAt(2).performClick();
        assertEquals(2, act.<androidx.viewpager.widget.ViewPager>findViewById(R.id.viewPager).getCurrentItem());
        assertEquals(2, XPGuideIndexUtil.selIndex);
        assertTrue(guide.getChildAt(2).isSelected() && !guide.getChildAt(0).isSelected());

        // Tab 1 sums both counts: 2 unread plus 3 new friends shows "5". Setting both to 0 hides
        // the badge rather than showing "0".
        post(MessageEvent.MY_UNREAD_COUNT, 2);
        post(MessageEvent.MY_UNREAD_NEW_FRIEND_COUNT, 3);
        assertEquals("5", badge(act, 1).getText().toString());
        post(MessageEvent.MY_UNREAD_COUNT, 0);
        post(MessageEvent.MY_UNREAD_NEW_FRIEND_COUNT, 0);
        assertEquals(View.GONE, badge(act, 1).getVisibility());
        // UNREAD_VISIBLE carries the number to show, so 4 shows "4" on tab 2. UNREAD_GONE hides it
        // whatever the count was.
        post(MessageEvent.UNREAD_VISIBLE, 4);
        assertEquals(View.VISIBLE, badge(act, 2).getVisibility());
        assertEquals("4", badge(act, 2).getText().toString());
        post(MessageEvent.UNREAD_GONE);
        assertEquals(View.GONE, badge(act, 2).getVisibility());

        post(MessageEvent.HIDE_LL_GUIDE_LAYOUT);
        assertEquals(View.GONE, guide.getVisibility());
        post(MessageEvent.SHOW_LL_GUIDE_LAYOUT);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // TITLEBAR_BLACK turns on the light-status-bar flag, which gives dark icons on a light
        // bar.
        post(MessageEvent.TITLEBAR_BLACK);
        assertTrue((act.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        // Back on the mine tab leaves for the launcher: the started intent carries CATEGORY_HOME
        // rather than finishing the activity.
        act.onBackPressed();
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // Registers only now, so that `posted` captures what a back press on tab 0 (the shop page)
        // sends. There it posts SHOP_GOBACK instead of going home.
        EventBus.getDefault().register(this);
        guide.getChildAt(0).performClick();
        act.onBackPressed();
        EventBus.getDefault().unregister(this);
        assertTrue(posted.contains(MessageEvent.SHOP_GOBACK));
        // a guest's shop page loads, but none of the after-login work reaches the server
        TestSupport.await(() -> shadowOf(shopWeb(act)).getLastLoadedUrl() != null);
        // The set itself is the failure message, so a failing run names the paths that a guest
        // called.
        assertTrue(asked.toString(), asked.isEmpty());
    }

    @Test
    public void afterLoginUpdateNoticeCircleRemarksAndLocation() throws Exception {
        // The remark is stored under the key "me.accid/other.accid". Release versionCode 99 is
        // above the installed version, so an update dialog appears. The 3 new moments later show
        // on tab 2, and first-login mode adds a second dialog after the update one.
        Account me = login("13800000001");
        Account other = server.state.createAccount("13800000002", "1");
        FriendRoutes.of(server).remarks.put(me.accid + "/" + other.accid, "老王");
        MainRoutes.release.put("versionCode", 99);
        MainRoutes.release.put("content", "修复问题");
        byte[] apk = {1, 2, 3};
        // The APK is the three bytes {1, 2, 3}, so the install check can compare the downloaded
        // content byte for byte.
        MainRoutes.release.put("downloadUrl", server.saveFile(apk, "apk"));
        MainRoutes.newMoments.put(me.accid, 3);
        MyRongIMUtil.getInstance(app).setFirstLogin(true);
        MainAct act = launch(new Intent());

        // 立即更新: the server's file is downloaded and handed to the installer through the FileProvider
        click(dialogWith("修复问题"), R.id.tv_specific_left);
        // The download runs in the background, so this waits for the install intent. That intent
        // must use a content URI with read permission granted, and that URI must return exactly
        // the served bytes.
        TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(apk, app.getContentResolver().openInputStream(install.getData()).readAllBytes());
        // The first-login dialog's centre button clears the first-login flag.
        click(dialogWith("免费加密软件"), R.id.tv_specific_center);
        assertFalse(MyRongIMUtil.getInstance(app).isFirstLogin());
        TestSupport.await(() -> "3".contentEquals(badge(act, 2).getText()));
        TestSupport.await(() -> "老王".equals(MyRongIMUtil.getInstance(app).getRemarks(other.accid)));

        // permissions asked once; the location service is declared; the location found is reported
        app.getPackageManager().getServiceInfo(new ComponentName(app, APSService.class), 0);
        // The three-entry result assumes three permissions were requested: the first is denied and
        // the other two are granted (0 is PERMISSION_GRANTED). Handling the result stores 1 as the
        // first-permission marker.
        assertEquals(PermissionTools.REQUEST_CODE, shadowOf(act).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(act).getLastRequestedPermission().requestedPermissions;
        act.onRequestPermissionsResult(PermissionTools.REQUEST_CODE, asked, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        assertEquals(1, Preferences.getFirstPermission());
        // The listener is a private inner class, so it is built by reflection. Its constructor
        // takes the enclosing MainAct as its only parameter.
        Class<?> cls = Class.forName(MainAct.class.getName() + "$CustomAMapLocationListener");
        java.lang.reflect.Constructor<?> c = cls.getDeclaredConstructor(MainAct.class);
        c.setAccessible(true);
        AMapLocation location = new AMapLocation("gps");
        location.setLongitude(113.25);
        location.setLatitude(23.13);
        ((AMapLocationListener) c.newInstance(act)).onLocationChanged(location);
        // The server stores coordinates per account with latitude at index 1, so 23.13 is expected
        // there and the longitude 113.25 is not checked.
        TestSupport.await(() -> MainRoutes.locations.containsKey(me.accid));
        assertEquals(23.13, MainRoutes.locations.get(me.accid)[1], 0.001);

        // the download waits in the installer's folder and is offered again on return until the app has reached it
        File apkFile = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "99.apk");
        // The downloaded file is named after the release versionCode, so version 99 gives 99.apk
        // in the app's external Downloads folder.
        assertTrue(apkFile.exists());
        shadowOf(app).clearNextStartedActivities();
        // A stop/restart cycle while the installed version is still older offers the same content
        // URI again.
        controller.pause().stop().restart().resume();
        assertEquals(install.getData(), shadowOf(app).getNextStartedActivity().getData());
        // Once the package manager reports versionCode 99, the next return starts nothing and
        // deletes the kept APK.
        PackageInfo installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        installed.versionCode = 99;
        shadowOf(app.getPackageManager()).installPackage(installed);
        controller.pause().stop().restart().resume();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(apkFile.exists());
    }

    @Test
    public void forcedUpdateClosesWhenTheDownloadFails() {
        login("13800000003");
        // forceUpdate hides the dialog's right (dismiss) button. The download URL points at a file
        // the server does not have, so the centre button's download fails and the dialog closes.
        MainRoutes.release.put("versionCode", 99);
        MainRoutes.release.put("content", "必须更新");
        MainRoutes.release.put("forceUpdate", true);
        MainRoutes.release.put("downloadUrl", server.filesUrl() + "missing.apk");
        launch(new Intent());
        Dialog d = dialogWith("必须更新");
        assertEquals(View.GONE, d.findViewById(R.id.tv_specific_right).getVisibility());
        click(d, R.id.tv_specific_center);
        TestSupport.await(() -> !d.isShowing());
    }

    @Test
    public void deepLinksAndQrCodes() {
        // Three targets for addfriend links: your own id opens UserInfoAct, a friend opens
        // FriendInfoAct and a stranger opens AddFriendInfoAct. Later links go through newIntent to
        // the running activity rather than starting a new one.
        Account me = login("13800000004");
        Account friend = server.state.createAccount("13800000005", "1");
        Account stranger = server.state.createAccount("13800000006", "1");
        FriendRoutes.of(server).addFriends(me.accid, friend.accid);
        // A group code reaches InviteGroupChatAct inside its "text" extra, which the scan case
        // below shows as "邀请码：" followed by the code.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("jalvonia://app/group?code=G77")));
        assertTrue(started(InviteGroupChatAct.class).getStringExtra("text").contains("G77"));

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("jalvonia://app/addfriend?code=" + me.accid)));
        started(UserInfoAct.class);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("jalvonia://app/addfriend?code=" + friend.accid)));
        started(FriendInfoAct.class);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("jalvonia://app/addfriend?code=" + stranger.accid)));
        started(AddFriendInfoAct.class);
        // Scan codes carry a prefix: USER- plus a syNumber resolves to the friend's screen, and
        // GROUP- plus a code opens the invite screen.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("jalvonia://app/scan?SD=USER-" + friend.syNumber)));
        started(FriendInfoAct.class);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("jalvonia://app/scan?SD=GROUP-9")));
        assertEquals("邀请码：GROUP-9", started(InviteGroupChatAct.class).getStringExtra("text"));

        // both wallets take QR transfers: the wallet is chosen in SelectNewWalletDialog
        TestSupport.await(() -> MyRongIMUtil.getInstance(app).getWalletConfigBean() != null);
        // A TRANSFER- pay link waits for the wallet config and shows a wallet chooser. Picking the
        // new wallet opens TransferAct as face-to-face with the full code and isNewWallet set.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("jalvonia://app/pay?SD=TRANSFER-" + friend.syNumber)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_new_wallet).performClick();
        Intent transfer = started(TransferAct.class);
        assertEquals(TransferAct.TYPE_FACE_TO_FACE, transfer.getIntExtra("type", 0));
        assertEquals("TRANSFER-" + friend.syNumber, transfer.getStringExtra("code"));
        assertTrue(transfer.getBooleanExtra("isNewWallet", false));
    }

    @Test
    public void customNotificationsShowWalletAndPcLoginTips() {
        Account me = login("13800000007");
        launch(new Intent());
        // Custom notifications are handled only after the profile (mine info) has loaded, so this
        // waits for it first.
        TestSupport.await(() -> MyRongIMUtil.getInstance(app).getMineInfoBean() != null);
        // A type 4 notification shows its tips text in a dialog. The left button opens the
        // withdrawal record and the right button closes it.
        NimServer.get().pushCustomNotification("{\"id\":4,\"tips\":\"新钱包提现已到账\"}");
        Dialog wallet = dialogWith("新钱包提现已到账");
        click(wallet, R.id.tv_specific_left);
        started(NewWalletWithdrawalsRecordAct.class);
        click(wallet, R.id.tv_specific_right);
        NimServer.get().pushCustomNotification("{\"id\":4,\"tips\":\"提现 8.00 元已到账\"}");
        click(dialogWith("提现 8.00 元已到账"), R.id.tv_specific_right);
        // the profile no longer allows the tip
        me.flags.put("enableAllowWithdrawalPopWindow", false);
        // UPDATE_USERINFO refetches the profile. With enableAllowWithdrawalPopWindow now false, a
        // further type 4 notification shows no dialog.
        post(MessageEvent.UPDATE_USERINFO);
        TestSupport.await(() -> !MyRongIMUtil.getInstance(app).getMineInfoBean().isEnableAllowWithdrawalPopWindow());
        NimServer.get().pushCustomNotification("{\"id\":4,\"tips\":\"再次提示\"}");
        // Runs the main looper until it is idle, so any dialog the notification would raise has
        // been shown before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(wallet.isShowing());

        // A type 5 notification asks about a desktop login. Its left button makes the server issue
        // a code, which then appears in a second dialog.
        NimServer.get().pushCustomNotification("{\"id\":5,\"tips\":\"电脑端请求登录\"}");
        click(dialogWith("电脑端请求登录"), R.id.tv_specific_left);
        TestSupport.await(() -> server.state.pcLoginCodes.containsKey(me.accid));
        dialogWith("登录验证码：" + server.state.pcLoginCodes.get(me.accid));
    }

    @Test
    public void messageDeliveredRaisesContactsBadgeUntilSessionOpens() {
        Account me = login("13800000008");
        MainAct act = launch(new Intent());
        // Clears the new-friend count, so the tab 1 badge counts only the two delivered messages
        // and shows "2".
        post(MessageEvent.MY_UNREAD_NEW_FRIEND_COUNT, 0);
        NimServer.get().deliverMessage("kefu", me.accid, null);
        NimServer.get().deliverMessage("kefu", me.accid, null);
        TestSupport.await(() -> "2".contentEquals(badge(act, 1).getText()));
        // Simulates the shop page finishing a URL that ends in "to-customer-service". That opens
        // the IM session and hides the tab 1 badge.
        shadowOf(shopWeb(act)).getWebViewClient().onPageFinished(shopWeb(act), server.apiUrl() + "to-customer-service");
        started(SessionActivity.class);
        assertEquals(View.GONE, badge(act, 1).getVisibility());
    }

    @Test
    public void outsideLinkReachesTheRunningMainAct() {
        login("13800000009");
        Account stranger = server.state.createAccount("13800000010", "1");
        launch(new Intent());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jalvonia://app/addfriend?code=" + stranger.accid))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The link must resolve to MainAct, exported and singleTask, so an outside browser link
        // reaches the one running instance.
        ActivityInfo info = app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        assertEquals(MainAct.class.getName(), info.name);
        assertTrue(info.exported);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        controller.newIntent(link);
        started(AddFriendInfoAct.class);

        // the same link starts the closed app: it is held through SplashAct and acted on after the auto login
        controller.pause().stop().destroy();
        // Simulates a cold start: no login in memory, app status killed, the saved account marked
        // not logged in, and the splash guide already seen so it is skipped.
        XPLoginUtil.isSuccessLogin = false;
        MyApplication.APP_STATUS = MyApplication.APP_STATUS_KILLED;
        SharedAccount.getInstance(app).save(false);
        app.getSharedPreferences("XPSplashUtil", 0).edit().putBoolean(XPSplashUtil.KEY_GUIDE_SHOWN, true).apply();
        // In the killed state MainAct finishes at once and starts SplashAct, which holds the link.
        controller = Robolectric.buildActivity(MainAct.class, link).setup();
        assertTrue(controller.get().isFinishing());
        startedScreen(SplashAct.class);
        controller.pause().stop().destroy();
        // The MainAct intent started after the auto login still carries the link, so launching it
        // opens AddFriendInfoAct.
        launch(started(MainAct.class));
        started(AddFriendInfoAct.class);
    }

    /**
     * Fills mobile and password on the LoginAct that is started next. Accounts here are created
     * with password "1". The protocol box must be ticked first, and the main looper idled, before
     * the login click is accepted.
     */
    private MainAct loginOnLoginAct(Account a) {
        LoginAct login = startedScreen(LoginAct.class);
        ((EditText) login.findViewById(R.id.edit_mobile)).setText(a.mobile);
        ((EditText) login.findViewById(R.id.edit_psw)).setText("1");
        login.findViewById(R.id.cb_protocol).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
        Intent main = started(MainAct.class);
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        controller.pause().stop().destroy(); // the task is cleared: a new MainAct replaces the old one
        return launch(main);
    }

    @Test
    public void shopLoginOpensAFreshMainScreenForEachAccount() throws Exception {
        // "me" has one friend and one pending request from "second", which gives one contact row
        // and a new-friend badge of "1" after login.
        Account me = server.state.createAccount("13800000011", "1");
        Account friend = server.state.createAccount("13800000012", "1");
        Account second = server.state.createAccount("13800000013", "1");
        me.nick = "阿明";
        second.nick = "阿红";
        FriendRoutes.of(server).addFriends(me.accid, friend.accid);
        FriendRoutes.of(server).apply(second.accid, me.accid, "", "");
        MainAct guest = launch(new Intent());
        // Zeroes the message count so the tab 1 badge can only come from the friend request.
        post(MessageEvent.MY_UNREAD_COUNT, 0);
        // The shop WebView exposes a JavaScript object named "android". Calling its turnToLogin
        // opens LoginAct for a guest.
        Object bridge = shadowOf(shopWeb(guest)).getJavascriptInterface("android");
        bridge.getClass().getMethod("turnToLogin").invoke(bridge);

        MainAct act = loginOnLoginAct(me);
        RecyclerView contacts = page(act, AddressBookFgm.class).findViewById(R.id.recyclerView);
        TestSupport.await(() -> contacts.getAdapter().getItemCount() == 1 && "1".contentEquals(badge(act, 1).getText())
                && "阿明".contentEquals(((TextView) page(act, MineFgm2.class).findViewById(R.id.tv_name)).getText()));
        // The desktop-login notification also reaches the freshly logged-in session.
        NimServer.get().pushCustomNotification("{\"id\":5,\"tips\":\"电脑端请求登录\"}");
        dialogWith("电脑端请求登录");

        // actionStart with true opens LoginAct again from a logged-in screen. The second login
        // must build a new MainAct showing the second account's nick.
        LoginAct.actionStart(act, true);
        MainAct next = loginOnLoginAct(second);
        TestSupport.await(() -> "阿红".contentEquals(((TextView) page(next, MineFgm2.class).findViewById(R.id.tv_name)).getText()));
    }
}
