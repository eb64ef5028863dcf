package com.uc.ark.extend.topic.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.CpInfo;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.model.TopicInfo;

import java.util.ArrayList;
import java.util.List;

import adapter.RecyclerAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import tj.ContentKeys;
import uc.FavoriteIconView;

/** The topic comment card as a feed list makes it from card type 1697. */
@RunWith(RobolectricTestRunner.class)
public class TopicCardsTest {
    /** The views that show, in order. */
    private static List<View> all(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void commentShowsTopicTextAndPicturesAndReportsTaps() {
        Context context = RuntimeEnvironment.getApplication();
        Article article = new Article();
        article.id = "t1";
        article.content = "Great\ttrip to the hills\n";
        article.rela_article = new TopicInfo();
        article.rela_article.title = "Travel";
        article.cp_info = new CpInfo();
        article.cp_info.name = "Mia";
        article.thumbnails = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            IflowItemImage image = new IflowItemImage();
            image.url = "http://img.test/" + i + ".jpg";
            article.thumbnails.add(image);
        }
        article.images = article.thumbnails;
        ContentEntity entity = new ContentEntity();
        entity.setCardType(1697);
        entity.setBizData(article);
        final List<Object[]> events = new ArrayList<>();
        RecyclerAdapter adapter = new RecyclerAdapter(context, (id, params, result) -> {
            events.add(new Object[]{id, params.get(ContentKeys.ENTITY), params.get(ContentKeys.ACTION_TYPE),
                    params.get(ContentKeys.IMAGE_INDEX)});
            return true;
        });
        adapter.data.add(entity);
        RecyclerAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 1697);
        adapter.onBindViewHolder(holder, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(holder.getTarget() instanceof TopicCommentCard);
        List<String> texts = new ArrayList<>();
        List<FavoriteIconView> pictures = new ArrayList<>();
        View comment = null;
        for (View view : all(holder.itemView, new ArrayList<>())) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof FavoriteIconView) {
                pictures.add((FavoriteIconView) view);
            }
            if (view.getId() == R.id.btn_comment && comment == null) {
                comment = view;
            }
        }
        assertTrue(texts.toString(), texts.contains("# Travel Greattrip to the hills"));
        assertTrue(texts.toString(), texts.contains("+2"));

        // Five pictures show as two cells and a "+2" cell; the second cell opens the pictures at 1.
        pictures.get(1).performClick();
        comment.performClick();
        assertEquals(2, events.size());
        assertEquals(114, events.get(0)[0]);
        assertEquals(1, events.get(0)[3]);
        assertSame(entity, events.get(0)[1]);
        assertEquals(303, events.get(1)[0]);
        assertEquals("6", events.get(1)[2]);
    }
}
