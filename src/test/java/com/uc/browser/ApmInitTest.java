package com.uc.browser;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.woodpecker.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ui.ContentWindow;

@RunWith(RobolectricTestRunner.class)
public class ApmInitTest {
    @Test
    public void destroyedContentWindowsReachTheLeakMonitor() {
        Context context = RuntimeEnvironment.getApplication();
        WpkApmIniter.init(context);
        assertEquals(true, Matrix.isInstalled());
        ContentWindow window = new ContentWindow(context);
        window.destroy();
        assertEquals("the window is still referenced, so it counts as leaked", 1,
                WpkApmIniter.getResourcePlugin().leakCount());
    }
}
