/*
 * Checks ReleaseDynamicsDialog. After show, its window is full-width, sits at the bottom and is
 * dimmed. Each of the three choice rows closes the dialog before calling its listener method, and
 * ll_no only closes. Without a listener, taps still close the dialog and nothing fails.
 */
package com.jalvonia.www.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;

import com.jalvonia.core.common.tools.base.PixelsTools;
import com.jalvonia.www.R;
import com.jalvonia.www.widget.dialog.ReleaseDynamicsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReleaseDynamicsDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();
    /**
     * Set by tap, so the listener methods can record whether the dialog was still showing when
     * they ran.
     */
    private Dialog shown;

    /**
     * Every tap closes the dialog, so it is shown again before each click and checked as hidden
     * afterwards.
     */
    private void tap(ReleaseDynamicsDialog dialog, int id) {
        dialog.show();
        shown = ShadowDialog.getLatestDialog();
        shown.findViewById(id).performClick();
        assertFalse(shown.isShowing());
    }

    @Test
    public void bottomFullWidthDimmedAndChoicesReachListenerAfterClosing() {
        ReleaseDynamicsDialog dialog = new ReleaseDynamicsDialog(activity);
        dialog.setReleaseDynamicsListener(new ReleaseDynamicsDialog.ReleaseDynamicsListener() {
            @Override
            public void text() {
                calls.add("text " + shown.isShowing());
            }

            @Override
            public void takePhoto() {
                calls.add("takePhoto " + shown.isShowing());
            }

            @Override
            public void choosePhoto() {
                calls.add("choosePhoto " + shown.isShowing());
            }
        });
        dialog.show();
        WindowManager.LayoutParams lp = ShadowDialog.getLatestDialog().getWindow().getAttributes();
        assertEquals(PixelsTools.getWidthPixels(activity), lp.width);
        // Only the vertical bits are compared, since the gravity may also carry horizontal bits.
        assertEquals(Gravity.BOTTOM, lp.gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(0.4f, lp.dimAmount, 0.001f);

        tap(dialog, R.id.ll_text);
        tap(dialog, R.id.ll_camera);
        tap(dialog, R.id.ll_photo);
        // ll_no closes the dialog without a listener call, so only three entries are recorded,
        // each ending in "false".
        tap(dialog, R.id.ll_no);
        assertEquals(Arrays.asList("text false", "takePhoto false", "choosePhoto false"), calls);
    }

    @Test
    public void withoutListenerATapOnlyCloses() {
        ReleaseDynamicsDialog dialog = new ReleaseDynamicsDialog(activity);
        tap(dialog, R.id.ll_text);
        tap(dialog, R.id.ll_camera);
        tap(dialog, R.id.ll_photo);
    }
}
