/*
 * Runs as a JUnit test under Robolectric and can also be started from main. It starts the stub
 * server and builds SplashAct, then follows up to five activity-start intents by building each
 * target activity with its intent. Finally it prints the visible texts of the last screen and of
 * the latest dialog if that dialog is showing. The server is stopped in finally even when a screen
 * fails to build.
 */
package com.jalvonia.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvonia.server.StubServer;
import com.jalvonia.www.ui.login.act.SplashAct;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's run command: starts the stub server, then runs the app in Robolectric, its host here, from
 * MyApplication and SplashAct through the screens it opens, and prints the screen it reaches with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        // main runs the test class through JUnitCore, so no separate test runner is needed.
        // Failure traces are printed, and the exit status is 0 only on success.
        Result result = new JUnitCore().run(AppLauncher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            System.out.println("stub server: " + server.apiUrl());
            System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
            Activity screen = Robolectric.buildActivity(SplashAct.class).setup().get();
            Intent next;
            // Robolectric records each startActivity instead of launching it, so the recorded
            // intents are read and built here one by one. The cap of five stops a chain of screens
            // that keeps opening new ones.
            for (int i = 0; i < 5 && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; i++) {
                TestSupport.await(() -> true);
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
            }
            System.out.println("screen: " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
            // The latest dialog may already be dismissed, hence the isShowing check.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog:");
                print(dialog.getWindow().getDecorView());
            }
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with its whole subtree; texts print
        // depth-first in child order, each indented by two spaces.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
