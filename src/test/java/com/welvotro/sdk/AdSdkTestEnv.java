package com.welvotro.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;

import com.ucweb.union.ads.AdsConfig;
import com.welvotro.sdk.db.SdkSharePref;
import com.welvotro.sdk.utils.InitParam;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the ad SDKs as a host app would, with every upload and stat address pointed at a local
 * server (answering "retcode=0" unless told otherwise), and waits for their background work.
 */
public final class AdSdkTestEnv implements AutoCloseable {
    public final MockWebServer server = new MockWebServer();
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    public volatile int responseCode = 200;
    public final InitParam param;

    public AdSdkTestEnv() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                return new MockResponse().setResponseCode(responseCode).setBody("retcode=0");
            }
        });
        server.start();
        app.getSharedPreferences("sdk_pref", 0).edit()
                .putString(SdkSharePref.KEY_WA_STAT_URL, server.url("/wa").toString()).commit();
        app.getSharedPreferences("union_config", 0).edit()
                .putString("stat_url", server.url("/stat").toString())
                .putString("charge_log_url", server.url("/charge").toString()).commit();
        AdsConfig.LOG_UPLOAD_SERVICE_API = server.url("/log").toString();
        param = InitParam.newBuilder().setAppKey("app_key").setUtdid("utdid").setCount("1")
                .setSlotId("slot1").build();
        ULinkAdSdk.start(app, param);
        await("the mediation SDK's stat service", () -> t5.JsTagDecoder.collector != null);
    }

    /** Runs the main looper until cond holds, failing after about ten seconds. */
    public static void await(String what, BooleanSupplier cond) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The first request to the path prefix whose body (or decoded stat body) holds text. */
    public RecordedRequest awaitRequest(String pathPrefix, String text) {
        RecordedRequest[] found = new RecordedRequest[1];
        await(pathPrefix + " with " + text, () -> {
            for (RecordedRequest r : requests) {
                if (r.getPath().startsWith(pathPrefix) && body(r).contains(text)) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The body as text; a stat upload's Base64 gzip body is unpacked. */
    public static String body(RecordedRequest r) {
        String raw = r.getBody().clone().readUtf8();
        if (!r.getPath().startsWith("/stat") && !r.getPath().startsWith("/charge")) {
            return raw;
        }
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(raw, 0)))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return raw;
        }
    }

    /** Whether a union stat line holding text was uploaded or waits in a stat file. */
    public boolean statSeen(String text) {
        for (RecordedRequest r : requests) {
            if (r.getPath().startsWith("/stat") && body(r).contains(text)) {
                return true;
            }
        }
        return statSeenInFiles(text);
    }

    /** Whether a union stat line holding text waits in a stat file. */
    public boolean statSeenInFiles(String text) {
        File[] batches = new File(app.getFilesDir(), "union_stat").listFiles();
        for (File batch : batches == null ? new File[0] : batches) {
            for (File f : batch.listFiles()) {
                String content = support.JsTagDecoder.readFile(f);
                if (content != null && content.contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }
}
