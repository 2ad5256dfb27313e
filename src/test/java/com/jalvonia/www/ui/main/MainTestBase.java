/*
 * Shared setup for the MainAct and mine-tab tests. Before each test it resets static login state,
 * the web status map, the IM stub and the cached profile, so state from one test does not carry
 * into the next. login creates an account on the stub server and waits for XPLoginUtil to report
 * success, and launch builds a fully set-up MainAct and keeps its controller for teardown. The
 * helpers find a fragment's page, the shop WebView inside it, and the latest showing dialog, and
 * they click dialog buttons with the main looper idled.
 */
package com.jalvonia.www.ui.main;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.server.Account;
import com.jalvonia.www.MyApplication;
import com.jalvonia.www.R;
import com.jalvonia.www.TestSupport;
import com.jalvonia.www.ui.login.util.XPLoginUtil;
import com.jalvonia.www.ui.main.act.MainAct;
import com.jalvonia.www.ui.main.fgm.ShopFgm;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;
import com.netease.nimlib.sdk.NimServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Stub server, a clean app state, login through XPLoginUtil, MainAct, its shop page, started screens and dialogs. */
public abstract class MainTestBase extends TestSupport {
    /**
     * The Robolectric application, used for the stub services, shared preferences and shadow
     * checks on started activities.
     */
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds only the most recent activity built by launch. launch overwrites it without destroying
     * the old one, so callers that relaunch destroy it first.
     */
    protected ActivityController<MainAct> controller;

    @Before
    public void setUpServer() {
        // Tests that simulate a killed app set the status to KILLED. Setting it back to normal
        // keeps MainAct from finishing at once in the next test.
        MyApplication.APP_STATUS = MyApplication.APP_STATUS_NORMAL;
        XPLoginUtil.isSuccessLogin = false;
        XPLoginUtil.mWebStatus.clear();
        NimServer.get().reset();
        MyRongIMUtil.getInstance(app).setMineInfoBean(null);
    }

    @After
    public void tearDownServer() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Every account made here has password "123456". Only the success callback sets the flag, so a
     * failed login never satisfies the wait.
     */
    protected Account login(String mobile) {
        Account a = server.state.createAccount(mobile, "123456");
        // One-element array so the anonymous callback can write the flag.
        boolean[] done = {false};
        new XPLoginUtil(app).login(mobile, "123456", new RequestCallBack() {
            @Override
            public void success(Object o) {
                done[0] = true;
            }
        });
        TestSupport.await(() -> done[0]);
        return a;
    }

    protected MainAct launch(Intent intent) {
        // setup() takes the activity through create, start and resume before it returns, so
        // fragments and their views exist once launch returns.
        controller = Robolectric.buildActivity(MainAct.class, intent).setup();
        return controller.get();
    }

    /** the view of the screen's page of that fragment class */
    protected static View page(MainAct act, Class<?> fragment) {
        // Returns the first matching fragment's view. requireView throws if that fragment has no
        // view yet.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.requireView();
        }
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    protected WebView shopWeb(MainAct act) {
        // The WebView is the first child of the shop page's container, not a view with its own id.
        return (WebView) ((ViewGroup) page(act, ShopFgm.class).findViewById(R.id.mldz_chufanginfo_weblayout)).getChildAt(0);
    }

    /** waits for a showing dialog whose message contains the text */
    protected Dialog dialogWith(String text) {
        TestSupport.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView m = d == null ? null : d.findViewById(R.id.tv_specific_message);
            // Matches on the latest dialog only, so an older dialog with the text does not count
            // once a newer one is on top.
            return d != null && d.isShowing() && m != null && m.getText().toString().contains(text);
        });
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }

    protected void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        // Runs work queued by the click, such as dismissal or posted starts, before the caller
        // checks the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
