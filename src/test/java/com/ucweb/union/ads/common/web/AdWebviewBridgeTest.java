package com.ucweb.union.ads.common.web;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.welvotro.sdk.AdSdkTestEnv;

import gf0.ReportInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdWebviewBridgeTest {
    @Test
    public void theAdPageHasItsLoadWatcherAndItsPageEventsAreReported() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            WebViewComponent component = new WebViewComponent(new ReportInfo("res9", "uuid9", "tag9"));
            Object watcher = shadowOf(component.webView).getJavascriptInterface("resourcesLoadStateWatcher");
            assertNotNull(watcher);
            ((WebViewComponent.ResourcesLoadStateWatcher) watcher).onLoaded(3, 4);

            shadowOf(component.webView).getWebViewClient()
                    .onPageFinished(component.webView, "https://ad.example/landing");

            AdSdkTestEnv.await("the page event stat", () -> env.statSeen(
                    "ev=finished&ct=click&res_id=res9&uuid=uuid9&tag=tag9&url=https%3A%2F%2Fad.example%2Flanding"));
        }
    }
}
