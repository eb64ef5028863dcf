package com.uc.sdk_glue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.CookieManager;

import com.uc.webview.export.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebkitAdapterTest {
    @Test
    public void preloadedResponsesAndReplayedTouchesReachTheShellAndItsWindows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UCMobileWebKitAdapter adapter = UCMobileWebKitAdapter.initInstance(activity, false);

        HashMap<String, WebResourceResponse> preload = new HashMap<>();
        preload.put("https://cdn.test/app.js?v=1", new WebResourceResponse("text/javascript", "utf-8",
                new ByteArrayInputStream("var a = 1;".getBytes())));
        HashMap<String, String> config = new HashMap<>();
        config.put("maxAge", "600");
        config.put("ignoreQuery", "1");
        assertNull(adapter.invoke(103, new Object[] {preload, config}));
        WebResourceResponse served = UCMobileWebKitAdapter.getPreloadedResponse("https://cdn.test/app.js?v=2");
        assertEquals("text/javascript", served.getMimeType());
        assertEquals("var a = 1;", new Scanner(served.getData()).useDelimiter("\\A").next());
        assertNull(UCMobileWebKitAdapter.getPreloadedResponse("https://cdn.test/other.js"));

        BrowserWebView window = new BrowserWebView(activity);
        activity.setContentView(window.getView());
        final List<Integer> actions = new ArrayList<>();
        window.getView().setOnTouchListener((v, e) -> actions.add(e.getAction()));
        UCMobileWebKitAdapter.LighthouseEx lighthouse = adapter.new LighthouseEx();
        lighthouse.dispatchTouchEvent(MotionEvent.ACTION_DOWN, 10, 20);
        lighthouse.dispatchTouchEvent(MotionEvent.ACTION_UP, 10, 20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), actions);
    }

    @Test
    public void businessInfoRegistersWellFormedStatFiltersAndClearRecordFollowsItsBits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UCMobileWebKitAdapter adapter = UCMobileWebKitAdapter.initInstance(activity, false);

        adapter.updateBussinessInfo(1, 0, "stat_filter_list", "Net;Wifi;1;5;a,b^^short;x^^Bad;v;one;2;c^^Late;v;1;2;d");
        StatFilterRegistry registry = StatFilterRegistry.getInstance();
        assertTrue(registry.filters.containsKey("net"));
        assertEquals(5, registry.filters.get("net").upperBound);
        assertFalse(registry.filters.containsKey("short"));
        // A non-numeric bound stops the list: later entries are not read, but the value is still kept.
        assertFalse(registry.filters.containsKey("late"));
        assertTrue(SettingsManager.getInstance().getConfigMap(1).containsKey("stat_filter_list"));

        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie("https://shop.test", "sid=1");
        adapter.updateBussinessInfo(0, 0, "SETTING_CLEAR_RECORD", "4");
        assertEquals("sid=1", cookies.getCookie("https://shop.test"));
        adapter.updateBussinessInfo(0, 0, "SETTING_CLEAR_RECORD", "2");
        assertNull(cookies.getCookie("https://shop.test"));
    }
}
