package com.ralsadex.mibc.library.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ralsadex.mibc.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushWebPageTest {
    @Test
    public void pageLoadsPushUrlAndEmptyUrlCloses() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("title", "News").putExtra("url", "example.org/story")).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("http://example.org/story", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        WebActivity empty = Robolectric.buildActivity(WebActivity.class, new Intent()).setup().get();
        assertTrue(empty.isFinishing());
    }
}
