package com.uc.ark.sdk.components.card.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemVideo;
import com.uc.ark.sdk.components.card.ui.handler.CommonUiHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapter.RecyclerAdapter;
import org.json.JSONObject;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import qd.CardTemplateRegistry;

@RunWith(RobolectricTestRunner.class)
public class VideoCardsTest {
    private static List<View> all(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        for (View view : all(root, new ArrayList<>())) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }

    @Test
    public void videoCardShowsTitleAndPlaysInPlace() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MockWebServer server = new MockWebServer();
        String url = server.url("/clip.mp4").toString();
        Article article = new Article();
        article.id = "v1";
        article.title = "Harbour at dawn";
        IflowItemVideo video = new IflowItemVideo();
        video.url = url;
        video.duration = 75;
        article.new_videos = Collections.singletonList(video);
        ContentEntity entity = new ContentEntity();
        entity.setCardType(-482429231);
        entity.setArticleId("v1");
        entity.setBizData(article);
        RecyclerAdapter adapter = new RecyclerAdapter(context, new CommonUiHandler(context, null));
        adapter.data.add(entity);
        RecyclerAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), -482429231);
        adapter.onBindViewHolder(holder, 0);

        List<String> texts = new ArrayList<>();
        for (View view : all(holder.itemView, new ArrayList<>())) {
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        assertTrue(texts.containsAll(java.util.Arrays.asList("Harbour at dawn", "1:15")));

        holder.itemView.findViewById(R.id.video_play_button).performClick();
        VideoView player = find(holder.itemView, VideoView.class);
        assertNotNull(player);
        assertEquals(url, shadowOf(player).getVideoURIString());

        // The bar's download button hands the video to the system download manager.
        holder.itemView.findViewById(R.id.btn_download).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(url, shadowOf(downloads.getRequest(0)).getUri().toString());
        server.shutdown();

        // Another article bound to the card stops the video and shows the cover again.
        ContentEntity next = new ContentEntity();
        next.setCardType(-482429231);
        next.setArticleId("v2");
        next.setBizData(article);
        adapter.data.set(0, next);
        adapter.onBindViewHolder(holder, 0);
        assertNull(find(holder.itemView, VideoView.class));
    }

    @Test
    public void templateVideoWidgetPlaysAndItsDownloadButtonCounts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CardTemplateRegistry.Holder.getInstance().register(7101, "video_card", new JSONObject(
                "{\"type\":\"VLayout\",\"children\":[{\"type\":\"VideoWidgetVV\"},"
                        + "{\"type\":\"com.uc.ark.base.ui.virtualview.widget.operation.BottomVideoDownloadVV\"}]}"));
        MockWebServer server = new MockWebServer();
        String url = server.url("/river.mp4").toString();
        Article article = new Article();
        article.id = "t1";
        article.title = "River";
        IflowItemVideo video = new IflowItemVideo();
        video.id = "river";
        video.url = url;
        article.new_videos = Collections.singletonList(video);
        ContentEntity entity = new ContentEntity();
        entity.setCardType(7101);
        entity.setArticleId("t1");
        entity.setBizData(article);
        RecyclerAdapter adapter = new RecyclerAdapter(context, new CommonUiHandler(context, null));
        adapter.data.add(entity);
        RecyclerAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 7101);
        adapter.onBindViewHolder(holder, 0);

        holder.itemView.findViewById(R.id.video_play_button).performClick();
        assertEquals(url, shadowOf(find(holder.itemView, VideoView.class)).getVideoURIString());

        holder.itemView.findViewById(R.id.btn_download).performClick();
        assertEquals(1, article.dwl_count);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(url, shadowOf(downloads.getRequest(0)).getUri().toString());
        server.shutdown();
    }
}
