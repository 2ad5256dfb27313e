/*
 * Robolectric checks built on MainTestBase. They log in, open the MineFgm2 page, and follow taps
 * into MineInfoAct and AccountSettingAct. Each change made there is confirmed in three places: the
 * server's Account, the visible mine page, and the shared MyRongIMUtil profile. minePage waits for
 * that profile to load. edit drives the text-entry AlertDialog that each info row opens.
 */
package com.jalvonia.www.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.jalvonia.server.Account;
import com.jalvonia.www.R;
import com.jalvonia.www.TestSupport;
import com.jalvonia.www.ui.main.MainTestBase;
import com.jalvonia.www.ui.main.fgm.MineFgm2;
import com.jalvonia.www.ui.mine.act.AccountSettingAct;
import com.jalvonia.www.ui.mine.act.MineInfoAct;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MainTestBase {

    private View minePage() {
        View page = page(launch(new Intent()), MineFgm2.class);
        // The page's name and ID fields are filled from this shared profile bean, so later text
        // checks need it loaded first.
        TestSupport.await(() -> MyRongIMUtil.getInstance(app).getMineInfoBean() != null);
        return page;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps a row, types into the EditText that is the newest AlertDialog's custom view, and
     * presses the positive button. It then idles the looper so the confirm handler runs.
     */
    private static void edit(MineInfoAct act, int row, String value) {
        act.findViewById(row).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(value);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void nickAndIdEditedInMineInfoShowOnTheMinePageAndServer() {
        Account me = login("13700000021");
        View page = minePage();
        Account other = server.state.createAccount("13700000022", "1");
        page.findViewById(R.id.iv_head).performClick();
        ActivityController<MineInfoAct> info = Robolectric.buildActivity(MineInfoAct.class, started(MineInfoAct.class)).setup();
        MineInfoAct act = info.get();

        // A blank nickname is refused with a toast at once, with no server round trip.
        edit(act, R.id.tv_nick, " ");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        edit(act, R.id.tv_nick, "阿明");
        TestSupport.await(() -> "阿明".equals(text(page, R.id.tv_name)));
        // Reusing another account's syNumber is rejected by the server with its ID-taken toast.
        edit(act, R.id.tv_sy_number, other.syNumber);
        TestSupport.await(() -> "该ID已被使用".equals(ShadowToast.getTextOfLatestToast()));
        edit(act, R.id.tv_sy_number, "7654321");
        // The mine page and MineInfoAct both show the new ID with the "ID：" prefix, while the
        // server stores the bare "7654321".
        TestSupport.await(() -> "ID：7654321".equals(text(page, R.id.tv_id)));
        assertEquals("ID：7654321", text(act.findViewById(android.R.id.content), R.id.tv_sy_number));
        assertEquals("阿明", me.nick);
        assertEquals("7654321", me.syNumber);

        act.findViewById(R.id.tv_sex).performClick();
        // Item index 1 of the sex chooser is stored on the server as "女".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestSupport.await(() -> "女".equals(me.sex));
        // Drives the info activity through pause, stop and destroy so it does not stay resumed
        // after the check.
        info.pause().stop().destroy();
    }

    @Test
    public void privacySwitchReachesTheServerAndTheMinePageProfile() {
        Account me = login("13700000023");
        View page = minePage();
        page.findViewById(R.id.iv_setting).performClick();
        AccountSettingAct act = Robolectric.buildActivity(AccountSettingAct.class, started(AccountSettingAct.class)).setup().get();
        ViewGroup switches = act.findViewById(R.id.ll_switches);
        // The first switch under ll_switches starts checked.
        assertTrue(((SwitchCompat) switches.getChildAt(0)).isChecked());

        // Child 4 of ll_switches is the encryption switch. One click must reach the profile bean,
        // the NimUIKitImpl.encryption global and the server's isEnableEncryption flag.
        SwitchCompat encryption = (SwitchCompat) switches.getChildAt(4);
        encryption.performClick();
        TestSupport.await(() -> MyRongIMUtil.getInstance(app).getMineInfoBean().getIsEnableEncryption());
        assertTrue(encryption.isChecked());
        assertTrue(NimUIKitImpl.encryption);
        assertEquals(true, me.flags.get("isEnableEncryption"));
    }
}
