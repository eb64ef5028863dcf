package com.uc.browser.notification.guid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.mini.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionGuideTest {
    @Test
    public void buttonOpensTheNotificationAccessPage() {
        NotificationRequestActivity tip = Robolectric.buildActivity(NotificationRequestActivity.class).setup().get();
        assertEquals("Turn on notification access", ((TextView) tip.findViewById(R.id.pw_tips_content_title)).getText().toString());
        Spanned stepOne = (Spanned) ((TextView) tip.findViewById(R.id.pw_tips_content_step_one)).getText();
        StyleSpan bold = stepOne.getSpans(0, stepOne.length(), StyleSpan.class)[0];
        assertEquals("Step 1:", stepOne.subSequence(stepOne.getSpanStart(bold), stepOne.getSpanEnd(bold)).toString());

        tip.findViewById(R.id.pw_tips_content_btn).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(tip).getNextStartedActivity().getAction());
        assertTrue(tip.isFinishing());
    }
}
