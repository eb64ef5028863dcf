package com.uc.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import adlinks.AdLinkOpener;
import mainframe.ActivityResultRouter;
import mainframe.MainFrameHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainBrowserTest {
    @Test
    public void backClosesThePageThenLeavesTheBrowser() {
        InnerUCMobile activity = Robolectric.buildActivity(InnerUCMobile.class).setup().get();
        AdLinkOpener.open("https://example.org/");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.org/", MainFrameHolder.getInstance().getTopWebView().getUrl());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(MainFrameHolder.getInstance().getTopWebView());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void activityResultGoesOnceToItsCallback() {
        InnerUCMobile activity = Robolectric.buildActivity(InnerUCMobile.class).setup().get();
        List<Integer> results = new ArrayList<>();
        ActivityResultRouter.getInstance().callbacks.put(7, new ActivityResultRouter.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                results.add(resultCode);
            }
        });
        activity.onActivityResult(7, 3, null);
        activity.onActivityResult(7, 4, null);
        assertEquals(List.of(3), results);
    }
}
