package com.uc.ark.extend.reader.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mini.browser.R;
import com.uc.ark.extend.reader.news.ReaderController;
import com.uc.framework.ActivityEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import card.CardJumpParams;
import entry.ContentEntry;
import navigation.OpenRequest;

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

    @Test
    public void inputCommentOnAnItemWithoutArticleOpensTheCommentBox() {
        ActivityEx activity = Robolectric.buildActivity(ActivityEx.class).setup().get();
        ContentManager manager = new ContentManager();
        UiEventHandler callback = (eventId, params, result) -> false;
        ReaderController controller = new ReaderController(activity, manager, callback);
        controller.initJsContext(() -> "u1", null, null);
        controller.setInfoProvider(info -> new ContentEntry());
        OpenRequest request = new OpenRequest();
        request.url = "data:text/html,<h1>News</h1>";
        request.extra = new CardJumpParams();
        controller.open(request);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        new VideoReaderEventHandler(controller, manager, callback).handleEvent(R.id.ID_INPUT_COMMENT, EventParams.obtain(), null);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
