package com.uc.datawings.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.uc.datawings.DataWingsEnv;
import com.uc.datawings.DataWingsTestProcess;

import config.UploadUrlConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private final MockWebServer server = new MockWebServer();

    /** The host's transport, as a host would hand it in: a plain HTTP POST. */
    private static final class HttpAdapter extends RequestAdapter {
        HttpAdapter() {
            appName = "testapp";
        }

        @Override
        public EncryptStruct encrypt(byte[] webContent) {
            return new EncryptStruct(null, webContent);
        }

        @Override
        public DataWingsEnv.Builder.ResponseResult sendRequest(String url, byte[] webContent) {
            DataWingsEnv.Builder.ResponseResult result = new DataWingsEnv.Builder.ResponseResult();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(webContent);
                }
                result.httpStatus = connection.getResponseCode();
                try (InputStream in = result.httpStatus < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    in.transferTo(body);
                    result.body = body.toByteArray();
                }
            } catch (Exception e) {
                result.errorCode = -2;
            }
            return result;
        }

        @Override
        public String getUuid() {
            return "dev 1";
        }
    }

    @After
    public void tearDown() throws Exception {
        UploadUrlConfig.overrideUrl = null;
        server.shutdown();
    }

    @Test
    public void uploadIsSignedSentToTheOverrideUrlAndRetriedUntilOk() throws Exception {
        DataWingsEnv.Builder builder = new DataWingsEnv.Builder();
        builder.setUploadProvider(new DataWingsEnv.Builder.UploadProvider() {
            @Override
            public RequestAdapter getUploadAdapter() {
                return new HttpAdapter();
            }

            @Override
            public HashMap<String, String> getUploadHeaders() {
                return new HashMap<>();
            }
        });
        DataWingsTestProcess.start(new DataWingsEnv.InitOptions(), null, builder);
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("retcode=0`retmsg=ok"));
        server.start();
        UploadUrlConfig.overrideUrl = server.url("/collect").toString();

        // the native core builds the manager and hands it each batch through these entry points
        Constructor<RequestManager> create = RequestManager.class.getDeclaredConstructor(long.class, String.class);
        create.setAccessible(true);
        RequestManager manager = create.newInstance(1L, "wa");
        Method onUpload = RequestManager.class.getDeclaredMethod("onUpload", String.class, int.class, int.class,
                String.class, String.class, String.class, String.class, byte[].class);
        onUpload.setAccessible(true);
        byte[] batch = "ev_ct=video`ev_ac=play".getBytes(StandardCharsets.UTF_8);
        onUpload.invoke(manager, "wa", 7, 2, "1.0", "gzip", null, "realtime", batch);

        byte[] md5 = MessageDigest.getInstance("MD5").digest("testappdev 11.0AppChk#2014".getBytes(StandardCharsets.UTF_8));
        String hex = String.format("%032x", new BigInteger(1, md5));
        String expected = "/collect?chk=" + hex.substring(24) + "&vno=1.0&zip=gzip&uuid=dev+1&app=testapp&upload_type=realtime";
        for (int attempt = 0; attempt < 2; attempt++) {
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals(expected, request.getPath());
            assertArrayEquals(batch, request.getBody().readByteArray());
        }
        assertEquals(2, server.getRequestCount());
    }
}
