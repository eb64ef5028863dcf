package com.uc.webkit.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.chromium.android_webview.AwContents;
import org.chromium.content.browser.ContentViewCore;
import org.chromium.content.browser.ao_2;
import org.chromium.content.browser.ap_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmbedViewTest {
    private final List<String> touches = new ArrayList<>();

    /** The host's view for an embed element, as the engine wraps it. */
    private ao_2 hostView(final View view) {
        return new ao_2() {
            public View d() { return view; }
            public Bitmap e() { return null; }
            public void a(ap_2 listener) { }
            public void a() { }
            public void b() { }
            public void c() { }
            public void a(int viewportState) { }
        };
    }

    private MotionEvent queue(EmbedViewRegistry registry, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        registry.pendingTouchEvents.add(event);
        return event;
    }

    @Test
    public void embedElementIsPlacedInThePageAndGetsItsTouchesInViewCoordinates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        ContentViewCore core = new ContentViewCore(activity, page);
        View host = new View(activity);
        host.setOnTouchListener((v, e) -> touches.add(e.getActionMasked() + "@" + (int) e.getX() + "," + (int) e.getY()));
        core.setEmbedViewFactory((h, w, id, type, names, values, visible) -> hostView(host));

        // Native code creates the container and asks for the element's view.
        Method create = EmbedViewContainer.class.getDeclaredMethod("create", long.class, ContentViewCore.class);
        create.setAccessible(true);
        EmbedViewContainer container = (EmbedViewContainer) create.invoke(null, 1L, core);
        container.awContents = new AwContents(page);
        Method request = EmbedViewContainer.class.getDeclaredMethod("requestEmbedView", int.class, int.class,
                int.class, int.class, int.class, String.class, String[].class, String[].class, boolean.class);
        request.setAccessible(true);
        try {
            request.invoke(container, 10, 20, 50, 100, 7, "video", new String[] {"zindex"}, new String[] {"2"}, false);
            fail("telling native code that the view opened needs the engine's native library");
        } catch (InvocationTargetException e) {
            assertTrue(e.getCause() instanceof UnsatisfiedLinkError);
        }
        EmbedViewRegistry registry = container.awContents.Q();
        assertTrue(registry.embedViews.contains(container));
        FrameLayout frame = (FrameLayout) host.getParent();
        assertSame(page, frame.getParent());
        assertEquals(10f, frame.getX(), 0f);
        assertEquals(20f, frame.getY(), 0f);

        long t = SystemClock.uptimeMillis();
        queue(registry, t, MotionEvent.ACTION_DOWN, 15, 25);
        assertTrue(container.dispatchTouchEventWithTimeStamp(t));
        assertFalse(container.dispatchTouchEventWithTimeStamp(t));
        // Once the page takes the gesture, the view gets one cancel and then nothing until the next down.
        EmbedViewContainer.markReady(container);
        queue(registry, t + 1, MotionEvent.ACTION_MOVE, 16, 26);
        queue(registry, t + 2, MotionEvent.ACTION_MOVE, 17, 27);
        assertFalse(container.dispatchTouchEventWithTimeStamp(t + 1));
        assertFalse(container.dispatchTouchEventWithTimeStamp(t + 2));
        assertEquals(List.of("0@5,5", "3@6,6"), touches);
    }

    @Test
    public void aShowQueuedBeforeDestroyDoesNotOpenTheView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        ContentViewCore core = new ContentViewCore(activity, page);
        View host = new View(activity);
        core.setEmbedViewFactory((h, w, id, type, names, values, visible) -> hostView(host));
        Method create = EmbedViewContainer.class.getDeclaredMethod("create", long.class, ContentViewCore.class);
        create.setAccessible(true);
        EmbedViewContainer container = (EmbedViewContainer) create.invoke(null, 1L, core);
        container.awContents = new AwContents(page);

        container.f();
        container.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(host.getParent());
    }
}
