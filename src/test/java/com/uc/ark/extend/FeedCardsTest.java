package com.uc.ark.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uc.ark.data.biz.ContentEntity;
import com.mini.browser.R;
import com.uc.ark.extend.card.humorous.InfoFlowHumorousImageCard;
import com.uc.ark.extend.ucshow.UCShowCard;
import com.uc.ark.extend.videocombo.VideoComboCard;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.model.TopicCards;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import adapter.RecyclerAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tj.ContentKeys;

/** The extension cards as a feed list makes them from the card type of its items. */
@RunWith(RobolectricTestRunner.class)
public class FeedCardsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object[]> events = new ArrayList<>();
    private final RecyclerAdapter adapter = new RecyclerAdapter(context, (id, params, result) -> {
        events.add(new Object[]{id, params.get(ContentKeys.KEY_CONTENT_ENTITY), params.get(ContentKeys.EXTRA_DATA)});
        return true;
    });

    /** Lets the time pass that a second tap must wait. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    private RecyclerAdapter.ItemHolder show(int cardType, Article article) {
        ContentEntity entity = new ContentEntity();
        entity.setCardType(cardType);
        entity.setBizData(article);
        adapter.data.add(entity);
        RecyclerAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), cardType);
        adapter.onBindViewHolder(holder, adapter.data.size() - 1);
        return holder;
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void videoComboShowsItsCountAndTitleAndOpensOnTap() {
        TopicCards combo = new TopicCards();
        combo.title = "Best goals of the week";
        combo.news_list_count = 12;
        IflowItemImage cover = new IflowItemImage();
        cover.url = "http://img.test/c.jpg";
        combo.thumbnails = Collections.singletonList(cover);

        RecyclerAdapter.ItemHolder holder = show(1758, combo);

        assertTrue(holder.getTarget() instanceof VideoComboCard);
        List<String> shown = texts(holder.itemView, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Best goals of the week") && shown.contains("12"));
        tap(holder.getTarget().getView());
        assertEquals(1, events.size());
        assertEquals(335, events.get(0)[0]);
        assertSame(adapter.data.get(0), events.get(0)[1]);
    }

    @Test
    public void humorousImageCardShowsTheTitleUnlessTheItemHasNone() {
        Article joke = new Article();
        joke.id = "h1";
        joke.title = "A cat on a keyboard";
        Article untitled = new Article();
        untitled.id = "h2";
        untitled.title = "hidden";
        untitled.no_title = true;

        RecyclerAdapter.ItemHolder holder = show(1574, joke);
        assertTrue(holder.getTarget() instanceof InfoFlowHumorousImageCard);
        assertTrue(texts(holder.itemView, new ArrayList<>()).contains("A cat on a keyboard"));
        assertTrue(!texts(show(1574, untitled).itemView, new ArrayList<>()).contains("hidden"));
    }

    @Test
    public void ucShowRowOpensTheTappedVideoAsAUcShowCard() {
        TopicCards row = new TopicCards();
        row.items = new ArrayList<>();
        for (String id : Arrays.asList("v1", "v2", "v3")) {
            Article video = new Article();
            video.id = id;
            video.like_count = 1500;
            video.thumbnails = Collections.singletonList(new IflowItemImage());
            row.items.add(video);
        }

        RecyclerAdapter.ItemHolder holder = show(1756, row);
        assertTrue(texts(holder.itemView, new ArrayList<>()).contains("1.5K"));
        List<View> thumbs = new ArrayList<>();
        collect(holder.itemView, thumbs);
        tap(thumbs.get(1));

        assertEquals(320, events.get(0)[0]);
        // The row hands on all its videos as UC show items; the tapped one is the second.
        ContentEntity opened = ((List<ContentEntity>) events.get(0)[2]).get(1);
        assertSame(row.items.get(1), opened.getBizData());
        assertSame(row.items.get(1), ((ContentEntity) events.get(0)[1]).getBizData());
        RecyclerAdapter.ItemHolder card = show(opened.getCardType(), (Article) opened.getBizData());
        assertTrue(card.getTarget() instanceof UCShowCard);
        assertTrue(texts(card.itemView, new ArrayList<>()).contains("1.5K"));
    }

    private static void collect(View view, List<View> thumbs) {
        if (view.getId() == R.id.thumb_image) {
            thumbs.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), thumbs);
            }
        }
    }
}
