package com.uc.apollo.media.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.uc.apollo.media.LittleWindowController;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LittleWindowVideoTest {
    @Test
    public void windowFitsItsVideoAndAFlingPastTheEdgeReboundsToIt() {
        Context context = RuntimeEnvironment.getApplication();
        View window = new View(context);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(200, 150,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(window, lp);
        LittleWindowPosition.init(new LittleWindowController(window));
        LittleWindowPosition.updateWndPosition();

        // 320x470 display, 1px shadow margin on each side: the 16:9 video gets the width less the
        // margins of a tenth, centred, and no further down than the top margin.
        LittleWindowPosition.onVideoSizeChanged(false, 640, 360);
        assertEquals(258, lp.width);
        assertEquals(145, lp.height);
        assertEquals(32, lp.x);
        assertEquals(47, lp.y);

        LittleWindowPosition.updateWndPosition();
        LittleWindowPosition.moveTo(-100, 0);
        assertEquals(-68, lp.x);
        LittleWindowPosition.reboundStart(-50, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("snapped to the left edge, less the shadow", -1, lp.x);
        assertEquals(47, lp.y);
        assertEquals(258, lp.width);
    }
}
