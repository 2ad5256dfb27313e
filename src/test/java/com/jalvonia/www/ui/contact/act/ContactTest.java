/*
 * Robolectric tests of the contact screens against the stub server and the NIM test server: the
 * address book, new-friend applications, the group list and remark editing. setUp starts a new
 * stub server, logs a user in there and on NIM, marks the app login as done and reloads the remark
 * cache. Only after that does it register for MessageEvents, which onEvent appends in order to
 * events. Screens the app opens are built from the intent it recorded, so next() must be read in
 * launch order. await idles the main looper until server replies have been applied.
 */
package com.jalvonia.www.ui.contact.act;

import static com.jalvonia.www.TestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.server.Account;
import com.jalvonia.server.FriendRoutes;
import com.jalvonia.server.StubServer;
import com.jalvonia.www.MyApplication;
import com.jalvonia.www.R;
import com.jalvonia.www.TestSupport;
import com.jalvonia.www.bean.FriendApplyBean;
import com.jalvonia.www.bean.FriendBean;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.ui.common.act.FriendInfoAct;
import com.jalvonia.www.ui.common.act.UserInfoAct;
import com.jalvonia.www.ui.login.util.XPLoginUtil;
import com.jalvonia.www.ui.session.SessionHelper;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;
import com.netease.nim.uikit.api.SessionActivity;
import com.netease.nimlib.sdk.NimServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Every MessageEvent posted while registered, oldest first; tests read the last entry or
     * search the list with posted.
     */
    private final List<MessageEvent> events = new ArrayList<>();
    private final NimServer nim = NimServer.get();
    private StubServer server;
    /**
     * FriendRoutes bound to this test's server; tests seed friendships, applications and remarks
     * through it directly, without the UI.
     */
    private FriendRoutes friends;
    /**
     * Accid of the logged-in user, read back from the server state after login.
     */
    private String me;

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // APP_STATUS is a static field, so it is set to normal before any screen is built.
        MyApplication.APP_STATUS = MyApplication.APP_STATUS_NORMAL;
        server = TestSupport.startServer();
        friends = FriendRoutes.of(server);
        TestSupport.loginAs(server, "13700000001", "pw");
        me = server.state.accountByMobile("13700000001").accid;
        // NimServer.get() returns one shared instance, so it is reset before logging in as me.
        nim.reset();
        nim.login(me);
        XPLoginUtil.isSuccessLogin = true;
        refreshRemarks();
        EventBus.getDefault().register(this);
    }

    /** MyRongIMUtil is a singleton: its remarks come from this test's server only */
    private void refreshRemarks() {
        // The callback only sets a flag; await idles the main looper until the flag is set,
        // failing after 500 rounds.
        boolean[] done = {false};
        MyRongIMUtil.getInstance(app).refreshFansRemarksList(new RequestCallBack() {
            @Override
            public void success(Object o) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }

    @After
    public void tearDown() {
        // Unregistering keeps later tests' posts out of this instance's list.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * Returns -1 when the view is not found, so an await condition stays false instead of
     * throwing.
     */
    private static int count(RecyclerView rv) {
        return rv == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static View row(RecyclerView rv, int position) {
        // Lays the list out in a tall 1080-wide area so the row has a bound view holder; without
        // layout findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 100000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Posts on the default bus, so both the screen under test and this test's onEvent receive it.
     */
    private static void post(int id, Object... args) {
        EventBus.getDefault().post(new MessageEvent(id, args));
    }

    private void assertStarted(Class<?> screen) {
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    /**
     * Removes and returns the oldest started-activity intent, so each call consumes one.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void addressBookListsFriendsAndLeadsOn() {
        // The friendship is created on the server before ContactAct is built, so its first load
        // returns exactly one row.
        Account friend = server.state.createAccount("13700000003", "");
        friends.addFriends(me, friend.accid);
        ContactAct.startAction(app);
        // startAction only records an intent; building from next() creates the screen with that
        // intent.
        Activity act = Robolectric.buildActivity(ContactAct.class, next()).setup().get();
        await(() -> count(act.findViewById(R.id.recyclerView)) == 1);
        View row = row(act.findViewById(R.id.recyclerView), 0);
        assertEquals(friend.nick, text(row, R.id.tv_name));
        row.performClick();
        Intent card = next();
        assertEquals(friend.accid, ((FriendBean) card.getParcelableExtra("friendBean")).getUserAccid());
        Activity info = Robolectric.buildActivity(FriendInfoAct.class, card).setup().get();
        // remark submits a new remark for the friend; once the remark screen finishes, the
        // already-open list row and the friend card must both show it.
        await(remark(friend, 0, "阿三")::isFinishing);
        assertEquals("阿三", text(row(act.findViewById(R.id.recyclerView), 0), R.id.tv_name));
        assertTrue(text(info.findViewById(android.R.id.content), R.id.tv_content).startsWith("备注：阿三"));
        // A stranger is saved with isBlack 1 and has no row, so its remark is checked through
        // MyRongIMUtil's show name instead.
        Account stranger = server.state.createAccount("13700000005", "");
        await(remark(stranger, 1, "路人")::isFinishing);
        await(() -> "路人".equals(MyRongIMUtil.getInstance(app).getUserShowName(stranger.accid)));
        // Each entry link starts its screen directly, so the intent can be checked right after the
        // click.
        act.findViewById(R.id.tv_new_friend).performClick();
        assertStarted(NewFriendAct.class);
        act.findViewById(R.id.tv_group_list).performClick();
        assertStarted(GroupListAct.class);
    }

    @Test
    public void newFriendsPageByPage() {
        // 25 applicants, where i is 24 for mobile 13600001024: that one has level 2 and an empty
        // source, and the others come by phone search. Afterwards 13600001023 is made a friend, an
        // application from me to myself is added and my remark for 13600001024 is set.
        for (int i = 0; i < 25; i++) {
            Account a = server.state.createAccount("1360000" + (1000 + i), "");
            a.niceNumbersLevel = i == 24 ? 2 : 0;
            friends.apply(a.accid, me, "我是" + i, i == 24 ? "" : "手机号搜索");
        }
        friends.addFriends(server.state.accountByMobile("13600001023").accid, me);
        friends.apply(me, me, "我自己", "");
        // Remarks are keyed "owner/target"; refreshRemarks reloads them because setUp filled the
        // cache before this one was set.
        friends.remarks.put(me + "/" + server.state.accountByMobile("13600001024").accid, "小二");
        refreshRemarks();
        NewFriendAct act = Robolectric.buildActivity(NewFriendAct.class).setup().get();
        RecyclerView rv = act.recyclerView;
        SmartRefreshLayout refresh = act.refreshLayout;
        // The first page holds 20 of the 26 applications; the first event's payload must be 25.
        await(() -> count(rv) == 20 && !refresh.isRefreshing() && !events.isEmpty());
        assertEquals(25, events.get(0).getMessage()[0]);
        // Rows run newest first: 0 is the application to myself, 1 is applicant 24 and 2 is
        // applicant 23. Row 1 shows the remark instead of the nick, 查看 because it is not yet a
        // friend, no source line for its empty source, and the level mark.
        View stranger = row(rv, 1);
        assertEquals("小二", text(stranger, R.id.tv_name));
        assertEquals("我是24", text(stranger, R.id.tv_content));
        assertEquals("查看", text(stranger, R.id.tv_agree));
        assertEquals(View.GONE, stranger.findViewById(R.id.tv_sourceInfo).getVisibility());
        assertEquals(View.VISIBLE, stranger.findViewById(R.id.iv_liang).getVisibility());
        // Applicant 23 is already a friend, so its button reads 已添加 and its source text is shown.
        assertEquals("手机号搜索", text(row(rv, 2), R.id.tv_sourceInfo));
        assertEquals("已添加", text(row(rv, 2), R.id.tv_agree));
        assertEquals(server.state.accountByMobile("13600001023").nick, text(row(rv, 2), R.id.tv_name));

        // Loading more appends the last 6 rows, 20 + 6 = 26. REFRESH_FRIEND_LIST is already
        // refreshing right after the post, and the refresh drops the list back to the first page
        // of 20.
        refresh.autoLoadmore();
        await(() -> count(rv) == 26 && !refresh.isLoading());
        post(MessageEvent.REFRESH_FRIEND_LIST);
        assertTrue(refresh.isRefreshing());
        await(() -> count(rv) == 20 && !refresh.isRefreshing());

        // A head click opens a screen matching the row: UserInfoAct for myself, AddFriendInfoAct
        // carrying the application bean for a pending applicant, and FriendInfoAct for a friend.
        Class<?>[] profiles = {UserInfoAct.class, AddFriendInfoAct.class, FriendInfoAct.class};
        for (int i = 0; i < profiles.length; i++) {
            row(rv, i).findViewById(R.id.iv_head).performClick();
            await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent profile = next();
            assertEquals(profiles[i].getName(), profile.getComponent().getClassName());
            if (i == 1) assertEquals("我是24", ((FriendApplyBean) profile.getSerializableExtra("applyBean")).getContext());
        }

        // With the server's tokens cleared, the refresh must end and still leave the earlier 20
        // rows.
        server.state.tokens.clear();
        refresh.autoRefresh();
        await(() -> !refresh.isRefreshing());
        assertEquals(20, count(rv));
        // The first argument of SHOW_TIPS_FRIEND is shown as a toast.
        post(MessageEvent.SHOW_TIPS_FRIEND, "已发送");
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
    }

    private boolean posted(int id, Object value) {
        // True once any collected event has the id and a first payload equal to value.
        return events.stream().anyMatch(e -> e.getId() == id && value.equals(e.getMessage()[0]));
    }

    @Test
    public void acceptingAnApplicationMakesFriends() {
        Account a = server.state.createAccount("13700000006", "");
        friends.apply(a.accid, me, "我是A", "");
        ContactAct.startAction(app);
        Activity book = Robolectric.buildActivity(ContactAct.class, next()).setup().get();
        // The address book is opened first and kept; later it must list the new friend without
        // being rebuilt.
        await(() -> posted(MessageEvent.MY_UNREAD_NEW_FRIEND_COUNT, 1));
        NewFriendAct act = Robolectric.buildActivity(NewFriendAct.class).setup().get();
        await(() -> count(act.recyclerView) == 1 && !act.refreshLayout.isRefreshing());
        row(act.recyclerView, 0).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        AddFriendInfoAct info = Robolectric.buildActivity(AddFriendInfoAct.class, next()).setup().get();
        assertEquals("通过验证", info.getRightTextView().getText().toString());
        // Clearing first means the check below only matches a count of 0 posted after accepting.
        events.clear();
        // The right title button accepts; the wait covers the screen closing, the list finishing
        // its refresh and an unread count of 0.
        info.findViewById(R.id.ll_title_right).performClick();
        await(() -> info.isFinishing() && !act.refreshLayout.isRefreshing() && posted(MessageEvent.MY_UNREAD_NEW_FRIEND_COUNT, 0));
        assertEquals("已通过验证", ShadowToast.getTextOfLatestToast());
        assertEquals("已添加", text(row(act.recyclerView, 0), R.id.tv_agree));
        RecyclerView list = book.findViewById(R.id.recyclerView);
        await(() -> count(list) == 1);
        assertEquals(a.nick, text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void applicationSentFromACardReachesTheOtherUser() {
        Account b = server.state.createAccount("13700000007", "pw");
        // Scanning a USER- code with b's syNumber opens b's card; that one intent is reused for
        // both rounds.
        SessionHelper.mScanQRCodeSuc(Robolectric.buildActivity(Activity.class).setup().get(), "USER-" + b.syNumber);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent card = next();
        for (int i = 0; i < 2; i++) { // applying twice stores one application
            // Each round builds a new AddFriendInfoAct from the same intent, shows the add button
            // and finishes after sending.
            AddFriendInfoAct info = Robolectric.buildActivity(AddFriendInfoAct.class, card).setup().get();
            assertEquals("添加好友", info.getRightTextView().getText().toString());
            info.findViewById(R.id.ll_title_right).performClick();
            await(info::isFinishing);
        }
        // Logging in as b replaces the saved token, so NewFriendAct loads b's applications, which
        // must hold exactly one, from me.
        TestSupport.loginAs(server, b.mobile, "pw");
        NewFriendAct act = Robolectric.buildActivity(NewFriendAct.class).setup().get();
        await(() -> count(act.recyclerView) == 1 && posted(MessageEvent.MY_UNREAD_NEW_FRIEND_COUNT, 1));
        assertEquals(server.state.accountByAccid(me).nick, text(row(act.recyclerView, 0), R.id.tv_name));
        assertEquals("查看", text(row(act.recyclerView, 0), R.id.tv_agree));
    }

    @Test
    public void groupListFromNimKeepsListWhenQueryFails() {
        // t1 includes me and t2 does not, so only 群一 is listed.
        nim.addTeam("t1", "群一", "", me, "other");
        nim.addTeam("t2", "群二", "", "other");
        GroupListAct act = Robolectric.buildActivity(GroupListAct.class).setup().get();
        await(() -> count(act.recyclerView) == 1);
        View row = row(act.recyclerView, 0);
        assertEquals("群一", text(row, R.id.tv_name));
        row.performClick();
        // The intent started by the click carries the team id under EXTRA_ID.
        assertEquals("t1", next().getStringExtra(SessionActivity.EXTRA_ID));

        nim.addTeam("t3", "群三", "", me);
        // The list reloads from NIM on MY_EDIT_GROUP_NAME and picks up t3.
        post(MessageEvent.MY_EDIT_GROUP_NAME);
        await(() -> count(act.recyclerView) == 2);
        nim.removeTeam("t1");
        // With the next NIM query failing with 408, a MY_DISSOLVE_GROUP reload keeps the two rows
        // already shown although t1 is gone; the next post, without the failure, drops it.
        nim.failNextQuery(408);
        post(MessageEvent.MY_DISSOLVE_GROUP);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count(act.recyclerView));
        post(MessageEvent.MY_DISSOLVE_GROUP);
        await(() -> count(act.recyclerView) == 1);
    }

    /**
     * Builds a FriendBean, lets actionStart record the intent and creates AlterRemarkAct from it.
     * With a non-null remark it types it in and presses the right title button, leaving the caller
     * to await the save.
     */
    private AlterRemarkAct remark(Account a, int isBlack, String newRemark) {
        FriendBean bean = new FriendBean();
        bean.setUserAccid(a.accid);
        bean.setNick(a.nick);
        bean.setIsBlack(isBlack);
        AlterRemarkAct.actionStart(app, bean);
        AlterRemarkAct act = Robolectric.buildActivity(AlterRemarkAct.class, next()).setup().get();
        if (newRemark != null) {
            act.editNickName.setText(newRemark);
            act.findViewById(R.id.ll_title_right).performClick();
        }
        return act;
    }

    @Test
    public void alterRemarkPrefillsAndSaves() {
        Account friend = server.state.createAccount("13700000004", "");
        // Prefill order: the NIM alias when one is set, otherwise the saved server remark,
        // otherwise the nick.
        assertEquals(friend.nick, remark(friend, 0, null).editNickName.getText().toString());
        nim.setAlias(friend.accid, "老朋友");
        assertEquals("老朋友", remark(friend, 0, null).editNickName.getText().toString());

        AlterRemarkAct act = remark(friend, 0, "阿四");
        await(act::isFinishing);
        assertEquals("阿四", friends.remark(me, friend.accid));
        // UPDATE_REMARK carries the accid and the new remark as its first two payload entries;
        // joining them compares both at once.
        MessageEvent update = events.get(events.size() - 1);
        assertEquals(MessageEvent.UPDATE_REMARK, update.getId());
        assertEquals(friend.accid + "阿四", "" + update.getMessage()[0] + update.getMessage()[1]);
        nim.setAlias(friend.accid, null);
        assertEquals("阿四", remark(friend, 0, null).editNickName.getText().toString());

        // With isBlack 1 the save posts MY_SET_STRANGER_REMARKS instead of UPDATE_REMARK.
        act = remark(friend, 1, "路人");
        await(act::isFinishing);
        assertEquals(MessageEvent.MY_SET_STRANGER_REMARKS, events.get(events.size() - 1).getId());

        // With the account removed the save is refused: the screen stays open and shows the 用户不存在
        // toast.
        server.state.accountsByAccid.remove(friend.accid);
        act = remark(friend, 1, "路人甲");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }
}
