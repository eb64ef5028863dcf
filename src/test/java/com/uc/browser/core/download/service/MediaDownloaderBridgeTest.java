package com.uc.browser.core.download.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaDownloaderBridgeTest {
    /** The native downloader can't load here: a task can't be made and global options are unset. */
    @Test
    public void withoutTheNativeDownloaderNoTaskIsMade() {
        try {
            new MediaDownloaderBridge("https://example.org/v.m3u8", new HashMap<String, String>(), null, null);
            fail();
        } catch (Error e) {
            assertEquals("MediaDownloader init failed", e.getMessage());
        }
        assertNull(MediaDownloaderBridge.getGlobalOption("cache_dir"));
        assertEquals(-1, MediaDownloaderBridge.setGlobalOption("cache_dir", "/tmp"));
    }
}
