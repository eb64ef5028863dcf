package com.uc.ark.extend.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.uc.ark.extend.web.js.AndroidCoreSystemJsCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jsbridge.AndroidJsCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsStartrequestBridgeTest {
    static class PageRequests extends AndroidCoreSystemJsCallBack implements AndroidJsCallback {
        final List<String> requests = new ArrayList<>();

        @Override
        public void request(String reqId, String[] args) {
            requests.add(reqId + Arrays.toString(args));
        }
    }

    @Test
    public void requestRunsLaterOnTheMainThread() {
        PageRequests callback = new PageRequests();
        assertNull(callback.startRequest("r1"));
        assertNull(callback.startRequest("r2", new String[]{"x", "y"}));
        assertNull(callback.startRequest("r3", new String[]{"z"}, "type"));
        assertTrue(callback.requests.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("r1[]", "r2[x, y]"), callback.requests);
    }
}
