package com.uc.browser.business.defaultbrowser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mini.browser.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import oq.ClearGuideController;

@RunWith(RobolectricTestRunner.class)
public class DefbrowserClearGuideTest {
    @Test
    public void animatesWhileFocusedAndStopsWhenClosed() {
        // The animation repeats for as long as the guide has focus: frames only run when the test
        // advances them.
        ShadowChoreographer.setPaused(true);
        ActivityController<DefaultBrowserClearGuideActivity> controller =
                Robolectric.buildActivity(DefaultBrowserClearGuideActivity.class).setup();
        DefaultBrowserClearGuideActivity guide = controller.get();
        assertNotNull(guide.findViewById(R.id.clear_guide_finger));
        ClearGuideController animation = (ClearGuideController) DefaultBrowserClearGuideActivity.getGuideController(guide);

        guide.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(animation.animatorSet.isStarted());

        controller.pause().stop().destroy();
        assertFalse(animation.animatorSet.isStarted());
    }
}
