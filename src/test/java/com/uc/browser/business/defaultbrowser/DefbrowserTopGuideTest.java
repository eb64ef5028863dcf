package com.uc.browser.business.defaultbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.ShellFlags;

import com.mini.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefbrowserTopGuideTest {
    @Test
    public void showsTheGivenStepsAndLetsTouchesThrough() {
        ShellFlags.mainFrameStarted = true;
        ShellFlags.mainActivityResumed = true;
        Intent intent = new Intent().putExtra("key_step_str", new String[] {"Choose [spstr1]Mini Browser", "Tap Always"});
        DefaultBrowserTopGuideTaskActivity guide = Robolectric.buildActivity(DefaultBrowserTopGuideTaskActivity.class, intent).setup().get();
        assertTrue((guide.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        assertEquals("Choose Mini Browser", text(guide, R.id.default_browser_top_guide_mask_step_one_text));
        assertEquals("Tap Always", text(guide, R.id.default_browser_top_guide_mask_step_two_text));

        DefaultBrowserTopGuideTaskActivity fallback = Robolectric.buildActivity(DefaultBrowserTopGuideTaskActivity.class,
                new Intent().putExtra("key_step_str", new String[] {"only one"})).setup().get();
        assertEquals("Choose  from the list", text(fallback, R.id.default_browser_top_guide_mask_step_one_text));
    }

    private static String text(DefaultBrowserTopGuideTaskActivity guide, int id) {
        return ((TextView) guide.findViewById(id)).getText().toString();
    }
}
