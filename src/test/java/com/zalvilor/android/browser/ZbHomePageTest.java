package com.zalvilor.android.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZbHomePageTest {
    @Test
    public void searchTypedOnTheHomePageOpensTheEnginesResultPage() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        View home = activity.findViewById(R.id.home_container);
        assertEquals(View.VISIBLE, home.getVisibility());

        activity.findViewById(R.id.search_card_hint).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        EditText input = (EditText) activity.findViewById(R.id.et_view_url_search);
        assertNotNull(input);
        input.setText("kittens");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();

        String url = shadowOf(activity.getController().getCurrentTab().getWebView()).getLastLoadedUrl();
        assertEquals("https://www.google.com/search?q=kittens", url);
        assertEquals(View.GONE, home.getVisibility());
    }
}
