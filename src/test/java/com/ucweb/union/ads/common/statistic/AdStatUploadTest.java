package com.ucweb.union.ads.common.statistic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.welvotro.sdk.AdSdkTestEnv;
import com.welvotro.sdk.ads.AdRequest;
import com.welvotro.sdk.ads.NativeAd;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AdStatUploadTest {
    private static final String STAT = "ev=request&m=get_ad_sync&pub=";

    /** Fires the collector's alarm ticks until an upload holding text arrives. */
    private static RecordedRequest tickUntilUploaded(AdSdkTestEnv env, String text) {
        AlarmManager alarms = (AlarmManager) env.app.getSystemService(Context.ALARM_SERVICE);
        RecordedRequest[] upload = new RecordedRequest[1];
        AdSdkTestEnv.await("an upload with " + text, () -> {
            ShadowAlarmManager.ScheduledAlarm tick = shadowOf(alarms).peekNextScheduledAlarm();
            try {
                if (tick != null) {
                    shadowOf(alarms).fireAlarm(tick);
                }
            } catch (IllegalArgumentException replaced) {
                // the collector's thread set its next tick meanwhile; the next round fires that one
            }
            for (RecordedRequest r : env.requests) {
                if (r.getPath().startsWith("/stat") && AdSdkTestEnv.body(r).contains(text)) {
                    upload[0] = r;
                    return true;
                }
            }
            return false;
        });
        return upload[0];
    }

    @Test
    public void aStatIsUploadedOnTheAlarmTickAndItsFileDeleted() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            NativeAd.getNativeAdSync(env.app, AdRequest.newBuilder().pub("up1").channel("c").build());

            RecordedRequest upload = tickUntilUploaded(env, STAT + "up1");
            assertTrue(upload.getPath(), upload.getPath().contains("&lt=wa&app=app_key&"));
            AdSdkTestEnv.await("the uploaded file to go", () -> !env.statSeenInFiles(STAT + "up1"));
        }
    }

    @Test
    public void aRefusedUploadKeepsTheStatFileForTheNextUpload() throws Exception {
        try (AdSdkTestEnv env = new AdSdkTestEnv()) {
            env.responseCode = 500;
            NativeAd.getNativeAdSync(env.app, AdRequest.newBuilder().pub("up2").channel("c").build());
            tickUntilUploaded(env, STAT + "up2");
            assertTrue(env.statSeenInFiles(STAT + "up2"));

            env.responseCode = 200;
            env.requests.clear();
            NativeAd.getNativeAdSync(env.app, AdRequest.newBuilder().pub("up3").channel("c").build());
            RecordedRequest upload = tickUntilUploaded(env, STAT + "up3");
            assertTrue(AdSdkTestEnv.body(upload).contains(STAT + "up2"));
            AdSdkTestEnv.await("the uploaded files to go",
                    () -> !env.statSeenInFiles(STAT + "up2") && !env.statSeenInFiles(STAT + "up3"));
        }
    }
}
