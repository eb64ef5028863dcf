package com.uc.browser.business.search.quicksearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.widget.ShellFlags;

import com.MelvaLor.main.UCMobile;
import com.uc.browser.InnerUCMobile;
import com.uc.browser.bgprocess.IntlRemoteBackgroundProcess;

import mainframe.InputWindow;
import mainframe.MainFrameHolder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuicksearchEntryTest {
    @Before
    public void browserNotRunning() {
        ShellFlags.mainFrameStarted = false;
        ShellFlags.mainActivityResumed = false;
        ShellFlags.mainActivityFinishing = false;
    }

    @Test
    public void notificationEntryOpensTheSearchBarOfTheBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        Intent entry = new Intent().putExtra("entry", "qsn").putExtra("qshotword", "cricket")
                .putExtra("qsurl", "https://example.org/cricket");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, entry).create().get();
        assertTrue(search.isFinishing());
        assertEquals(app.getString(com.mini.browser.R.string.quick_search_guide), ShadowToast.getTextOfLatestToast());
        Intent hotWord = shadowOf(app).getNextStartedService();
        assertEquals(IntlRemoteBackgroundProcess.class.getName(), hotWord.getComponent().getClassName());
        assertEquals(802, ((Message) hotWord.getParcelableExtra("startMessege")).what);

        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(UCMobile.class.getName(), open.getComponent().getClassName());
        assertEquals("UCM_OPEN_SEARCH_AND_URL_BAR", open.getStringExtra("tp"));
        assertEquals("search", open.getStringExtra("windowType"));
        assertEquals("qsn", open.getStringExtra("qsentry"));
        UCMobile launcher = Robolectric.buildActivity(UCMobile.class, open).create().get();
        Robolectric.buildActivity(InnerUCMobile.class, shadowOf(launcher).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        InputWindow bar = (InputWindow) MainFrameHolder.getInstance().getActiveView();
        assertEquals("https://example.org/cricket", bar.input.getText().toString());
        assertTrue(bar.go());
        assertEquals("https://example.org/cricket", MainFrameHolder.getInstance().getTopWebView().getUrl());
    }

    @Test
    public void onlyKnownEntriesAndTheAssistGesturePass() {
        SearchActivity unknown = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("entry", "elsewhere")).create().get();
        assertTrue(unknown.isFinishing());
        assertNull(shadowOf(unknown).getNextStartedActivity());

        SearchActivity assist = Robolectric.buildActivity(SearchActivity.class,
                new Intent("android.intent.action.ASSIST")).create().get();
        assertEquals("qsaa", shadowOf(assist).getNextStartedActivity().getStringExtra("qsentry"));
    }
}
