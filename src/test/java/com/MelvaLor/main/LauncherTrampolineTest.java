package com.MelvaLor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.widget.ShellFlags;
import com.uc.browser.InnerUCMobile;

import mainframe.MainFrameHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTrampolineTest {
    @Test
    public void linkFromAnotherAppOpensInTheMainWindow() {
        ShellFlags.mainActivityFinishing = false;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/news"));
        UCMobile launcher = Robolectric.buildActivity(UCMobile.class, link).create().get();
        assertTrue(launcher.isFinishing());
        Intent forward = shadowOf(launcher).getNextStartedActivity();
        assertEquals(InnerUCMobile.class.getName(), forward.getComponent().getClassName());
        Robolectric.buildActivity(InnerUCMobile.class, forward).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.org/news", MainFrameHolder.getInstance().getTopWebView().getUrl());
    }
}
