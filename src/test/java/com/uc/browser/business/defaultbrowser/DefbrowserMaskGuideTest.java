package com.uc.browser.business.defaultbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.ShellFlags;

import com.mini.browser.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefbrowserMaskGuideTest {
    @Before
    public void browserRuns() {
        ShellFlags.mainFrameStarted = true;
        ShellFlags.mainActivityResumed = true;
    }

    @Test
    public void setUpOpensTheDefaultAppsPageWithTheStepsOnTop() {
        Intent intent = new Intent().putExtra("key_set_default_mask_type", "xiaomi_mask_type");
        DefaultBrowserSetMaskGuideActivity guide = Robolectric.buildActivity(DefaultBrowserSetMaskGuideActivity.class, intent).setup().get();
        assertTrue(guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(guide.isFinishing());

        guide.findViewById(R.id.default_browser_xiaomi_setup).performClick();
        assertTrue(guide.isFinishing());
        Application app = RuntimeEnvironment.getApplication();
        Intent steps = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultBrowserTopGuideTaskActivity.class.getName(), steps.getComponent().getClassName());
        assertEquals("Choose Mini Browser from the list", steps.getStringArrayExtra("key_step_str")[0]);
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void stepOrderFollowsTheMaskType() {
        DefaultBrowserSetMaskGuideActivity belowL = Robolectric.buildActivity(DefaultBrowserSetMaskGuideActivity.class,
                new Intent().putExtra("key_set_default_mask_type", "below_l_mask_type")).setup().get();
        GuideMaskLinearLayout reversed = (GuideMaskLinearLayout) ((ViewGroup) belowL.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(reversed.alwaysView, reversed.getChildAt(0));

        DefaultBrowserSetMaskGuideActivity plain = Robolectric.buildActivity(DefaultBrowserSetMaskGuideActivity.class,
                new Intent()).setup().get();
        GuideMaskLinearLayout steps = (GuideMaskLinearLayout) ((ViewGroup) plain.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(steps.selectView, steps.getChildAt(0));
        assertEquals("Choose Mini Browser from the list", steps.selectStepTitle.getText().toString());
    }
}
