package com.zalvilor.android.browser.adblock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.zalvilor.android.browser.BrowserSettings;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.ZbState;
import com.zalvilor.android.browser.util.SafeUtils;
import com.zalvilor.android.browser.widget.NeedAbblockTipDialog;
import com.zalvilor.android.browser.widget.SpeedSafeTipDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** AdBlock itself needs the native "adblock" library; the tip that turns blocking on runs without it. */
@RunWith(RobolectricTestRunner.class)
public class ZbAdblockTest {
    @Test
    public void tipTurnsAdBlockingOnAndIsNotOfferedAgain() {
        ZbState.reset(BrowserSettings.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(SafeUtils.shouldShowSafeTip(activity));
        SpeedSafeTipDialog tip = new SpeedSafeTipDialog(activity);
        tip.show();
        tip.findViewById(R.id.btn_open_filter_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BrowserSettings.getInstance().isAdBlockEnabled());
        assertFalse(SafeUtils.shouldShowSafeTip(activity));
    }

    @Test
    public void notNowOffersTheReminderTip() {
        ZbState.reset(BrowserSettings.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpeedSafeTipDialog tip = new SpeedSafeTipDialog(activity);
        tip.show();
        tip.findViewById(R.id.btn_no_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NeedAbblockTipDialog);
        assertFalse(BrowserSettings.getInstance().isAdBlockEnabled());
    }
}
