package com.uc.ark.extend.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import te.WindowCallback;
import tj.ContentKeys;
import ue.PicItem;
import wj.EventParams;

@RunWith(RobolectricTestRunner.class)
public class GalleryWindowTest {
    /** The window's controller as its opener hands it in: it keeps the read-pic reports. */
    static class Controller extends WindowCallback {
        final List<String> readReports = new ArrayList<>();
        int commentsOpened;

        @Override
        public boolean handleEvent(int eventId, EventParams params, EventParams result) {
            if (eventId == 179) {
                JSONObject info = params.get(ContentKeys.READ_INFO);
                readReports.add(params.get(ContentKeys.READ_RATE) + " " + info.optString("read_pic") + "/"
                        + info.optString("total_pic"));
            }
            return true;
        }

        @Override
        public void openComment(int from) {
            commentsOpened++;
        }
    }

    private static Article article(String... urls) {
        Article article = new Article();
        article.id = "a1";
        article.title = "Harbour at dawn";
        article.images = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            IflowItemImage image = new IflowItemImage();
            image.url = urls[i];
            image.title = i == 0 ? "Boats" : "";
            article.images.add(image);
        }
        return article;
    }

    private static InfoFlowGalleryWindow open(Controller controller, Article article, boolean hasTail) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InfoFlowGalleryWindow window = new InfoFlowGalleryWindow(activity, null, controller, controller,
                controller, true, false, null, false);
        activity.setContentView(window);
        ArrayList<PicItem> items = new ArrayList<>();
        for (IflowItemImage image : article.images) {
            items.add(new PicItem(image.url));
        }
        window.bindData(items, article, 0, hasTail, false, 0L);
        window.onEvent((byte) 12);
        shadowOf(Looper.getMainLooper()).idle();
        return window;
    }

    @Test
    public void showsPicturesFollowsPagesAndReportsReadPictures() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        try (MockWebServer server = new MockWebServer()) {
            for (int i = 0; i < 2; i++) {
                server.enqueue(new MockResponse().setHeader("Content-Type", "image/png")
                        .setBody(new Buffer().write(png.toByteArray())));
            }
            Controller controller = new Controller();
            InfoFlowGalleryWindow window = open(controller,
                    article(server.url("/p1.png").toString(), server.url("/p2.png").toString()), false);

            HashSet<String> paths = new HashSet<>();
            for (int i = 0; i < 2; i++) {
                RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
                assertNotNull("picture " + i + " was not requested", request);
                paths.add(request.getPath());
            }
            assertEquals(new HashSet<>(Arrays.asList("/p1.png", "/p2.png")), paths);
            assertEquals("1/2", window.getTopBar().pageIndexView.getText().toString());
            assertEquals(server.url("/p1.png").toString(), window.getCurrentImageUrl());

            window.pager.setCurrentItem(1);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("2/2", window.getTopBar().pageIndexView.getText().toString());
            // The second picture has no title of its own: the article's title stands under it.
            assertTrue(textsOf(window).contains("Harbour at dawn"));
            assertEquals(Arrays.asList("0.5000 1/2", "1.0000 2/2"), controller.readReports);
        }
    }

    @Test
    public void tailPageHidesTheBottomBarUntilThePicturesAreBack() {
        Controller controller = new Controller();
        InfoFlowGalleryWindow window = open(controller, article("http://127.0.0.1:1/p1.png"), true);
        assertEquals(2, window.pager.getAdapter().getCount());
        // The top bar and the bottom bar both show the index.
        assertEquals(2, Collections.frequency(textsOf(window), "1/1"));

        window.pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, window.getTopBar().startIcon.getVisibility());
        assertTrue(textsOf(window).contains("Harbour at dawn"));
        assertEquals(1, Collections.frequency(textsOf(window), "1/1"));

        window.pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, window.getTopBar().startIcon.getVisibility());
        assertEquals(2, Collections.frequency(textsOf(window), "1/1"));
        // The tail is no picture: the read count stays at the one picture.
        assertEquals(Arrays.asList("1.0000 1/1", "1.0000 1/1"), controller.readReports);
    }

    private static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof android.widget.TextView && view.isShown()) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(textsOf(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
