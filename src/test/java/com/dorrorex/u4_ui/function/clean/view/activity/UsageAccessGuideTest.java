package com.dorrorex.u4_ui.function.clean.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import com.dorrorex.SwofHost;
import com.mini.browser.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import y9.ActivityStack;

@RunWith(RobolectricTestRunner.class)
public class UsageAccessGuideTest {
    @After
    public void tearDown() {
        SwofHost.close();
    }

    @Test
    public void showsTheGuideOnlyInsideAHostSession() {
        UsageStatGuideActivity closed = Robolectric.buildActivity(UsageStatGuideActivity.class).setup().get();
        assertTrue(closed.isFinishing());

        SwofHost.open();
        ActivityController<UsageStatGuideActivity> controller = Robolectric.buildActivity(UsageStatGuideActivity.class).setup();
        UsageStatGuideActivity guide = controller.get();
        assertFalse(guide.isFinishing());
        assertTrue(guide.findViewById(R.id.container).getBackground() instanceof GradientDrawable);
        assertEquals(guide, ActivityStack.getInstance().top());
        guide.finish();
        assertTrue(ActivityStack.getInstance().activities.isEmpty());
    }
}
