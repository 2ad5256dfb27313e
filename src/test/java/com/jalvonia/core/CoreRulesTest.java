package com.jalvonia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.jalvonia.core.common.tools.base.EditUtil;
import com.jalvonia.core.common.tools.base.StringUtil;
import com.jalvonia.core.common.tools.click.ClickUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** Rules the money, bank-card and recharge screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreRulesTest {

    @Test
    public void moneyInputKeepsAtMostTheGivenDecimals() {
        EditText twoPlaces = new EditText(RuntimeEnvironment.getApplication());
        EditUtil.setMoneyEditType(twoPlaces);
        twoPlaces.setText("12.345");
        assertEquals("12.34", twoPlaces.getText().toString());
        twoPlaces.setText(".5");
        assertEquals("0.5", twoPlaces.getText().toString());

        EditText onePlace = new EditText(RuntimeEnvironment.getApplication());
        EditUtil.setMoneyEditType(onePlace, 1);
        onePlace.setText("7.25");
        assertEquals("7.2", onePlace.getText().toString());
        onePlace.setText("30");
        assertEquals("30", onePlace.getText().toString());
    }

    @Test
    public void mobileAndIdentityNumbers() {
        assertTrue(StringUtil.isMobile("13812345678"));
        assertFalse(StringUtil.isMobile("12812345678"));
        assertFalse(StringUtil.isMobile("1381234567"));

        assertTrue(StringUtil.checkIdentityCode("11010519491231002X"));
        assertTrue(StringUtil.checkIdentityCode("11010519491231002x"));
        assertFalse(StringUtil.checkIdentityCode("110105194912310021"));
        assertFalse(StringUtil.checkIdentityCode("11010519491231002"));
    }

    @Test
    public void repeatedClickWithinOneSecondIsRefused() {
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        assertTrue(ClickUtils.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        assertFalse(ClickUtils.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(800));
        assertTrue(ClickUtils.isFastClick());
    }
}
