package com.welvotro.statlogger;

import static org.junit.Assert.assertEquals;

import com.welvotro.bean.LTInfo;
import com.welvotro.sdk.AdSdkTestEnv;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LtStatLoggerTest {
    @Test
    public void loggedRecordsWaitInMemoryUntilFlushedToTheServer() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            LTStatLogger.log(env.app, new LTInfo("test", "first").put("n", "1"), false);
            LTStatLogger.log(env.app, new LTInfo("test", "second").put("n", "2"), false);

            LTStatLogger.flushMemToServer(env.app);

            String body = AdSdkTestEnv.body(env.awaitRequest("/wa", "ev_ac=first"));
            assertEquals(2, body.split("\n").length);
            assertEquals(true, body.contains("ev_ct=test&ev_ac=second&n=2&tm="));
        }
    }

    @Test
    public void aRecordTheServerRefusesIsKeptOnDiskAndSentAgainOnFlush() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            env.responseCode = 500;
            List<String> results = new CopyOnWriteArrayList<>();
            LTStatLogger.logImmediately(env.app, new LTInfo("test", "refused"),
                    (success, code) -> results.add(success + " " + code));
            AdSdkTestEnv.await("the send result", () -> !results.isEmpty());
            assertEquals("[false 500]", results.toString());

            env.responseCode = 200;
            env.requests.clear();
            LTStatLogger.flushDiskCache(env.app);
            env.awaitRequest("/wa", "ev_ct=test&ev_ac=refused");
        }
    }
}
