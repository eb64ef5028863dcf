package com.uc.pictureviewer.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.uc.webview.export.internal.setup.ResultHolder;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PictureViewerConfigTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
        RecommendConfig.sUCParamRequestCB = null;
    }

    private Pair fetch(String url) {
        ResultHolder holder = new ResultHolder();
        new RecommendConfig.ULiangData.DataFetchTask(0, 1, null, null, null, null, holder, false, url).run();
        return holder.waitForResult(0);
    }

    @Test
    public void recommendationsComeFromTheServiceAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"1000\",\"assets\":["
                + "{\"title\":\"Game\",\"url_addr\":\"https://app.test/\",\"images\":[{\"url\":\"https://img.test/1.jpg\"}],"
                + "\"detail\":{\"pkg_name\":\"com.game\",\"down_link\":\"https://dl.test/g.apk\"},\"stat\":{\"c_id\":156}},"
                + "{\"title\":\"no image\"}]}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();

        Pair ok = fetch(server.url("/a?utp_ver=5").toString());
        assertEquals(0, ok.first);
        ArrayList<PictureInfo> pictures = RecommendConfig.ULiangData.jsonToPictureInfo((JSONObject) ok.second);
        assertEquals("an asset without images is skipped", 1, pictures.size());
        JSONObject busi = pictures.get(0).getBusiInfo();
        assertEquals("com.game", busi.getString("pkg_name"));
        assertEquals("https://dl.test/g.apk", busi.getString("down_link"));
        assertEquals("https://img.test/1.jpg", busi.getString("url"));
        assertEquals(156, busi.getJSONObject("stat").getInt("c_id"));

        Pair failed = fetch(server.url("/a").toString());
        assertEquals(3, failed.first);
        assertEquals("Http-Code:500 not correct.", ((Throwable) failed.second).getMessage());
    }

    @Test
    public void serviceUrlCarriesThePageAndTheSdkUsersParameters() {
        RecommendConfig.sUCParamRequestCB = params -> params.put("ve", "13.4");
        String url = RecommendConfig.ULiangData.genServiceUrl(RecommendConfig.ULiangData.IND_NOT_COOL_FILM,
                RecommendConfig.ULiangData.IND_1_BIG_PIC, "https://p.test/a b", "Cats", null, "");
        assertTrue(url, url.contains("&ve=13.4"));
        assertTrue(url, url.contains("&p_u=https%3A%2F%2Fp.test%2Fa+b&p_t=Cats&p_k=&p_r=&cid=156&limit=1&i_a="));
    }
}
