package com.uc.ark.extend.reader.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mini.browser.R;
import com.uc.ark.extend.reader.news.ReaderController;
import com.uc.framework.ActivityEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gj.UiEventHandler;
import windowstack.ContentManager;
import wj.EventParams;

@RunWith(RobolectricTestRunner.class)
public class VideoReaderEventHandlerTest {

    @Test
    public void shareMoreOpensTheShareSheet() {
        ActivityEx activity = Robolectric.buildActivity(ActivityEx.class).setup().get();
        ContentManager manager = new ContentManager();
        UiEventHandler callback = (eventId, params, result) -> false;
        VideoReaderEventHandler handler = new VideoReaderEventHandler(
                new ReaderController(activity, manager, callback), manager, callback);

        assertTrue(handler.handleEvent(R.id.ID_SHARE_MORE, EventParams.obtain(), null));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
    }
}
