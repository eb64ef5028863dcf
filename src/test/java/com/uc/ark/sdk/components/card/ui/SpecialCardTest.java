package com.uc.ark.sdk.components.card.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.TopicCards;
import com.uc.ark.sdk.components.card.model.TopicTitle;
import com.uc.ark.sdk.components.card.ui.entity.TopicCardEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter.RecyclerAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tj.ContentKeys;
import wj.EventParams;

@RunWith(RobolectricTestRunner.class)
public class SpecialCardTest {
    private static List<View> all(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static ContentEntity child(String id, String title) {
        Article article = new Article();
        article.id = id;
        article.title = title;
        ContentEntity entity = new ContentEntity();
        entity.setCardType(-621356050);
        entity.setArticleId(id);
        entity.setBizData(article);
        return entity;
    }

    @Test
    public void specialCardShowsHeadAndChildrenAndReportsChildTaps() {
        Context context = RuntimeEnvironment.getApplication();
        TopicCardEntity topic = new TopicCardEntity();
        topic.topic_card = new TopicCards();
        topic.topic_card.topic_title = new TopicTitle();
        topic.topic_card.topic_title.topic_text = "Election week";
        topic.items = Arrays.asList(child("a1", "Polls open early"), child("a2", "Turnout climbs"));
        ContentEntity entity = new ContentEntity();
        entity.setCardType(1632);
        entity.setBizData(topic);
        List<Object[]> events = new ArrayList<>();
        RecyclerAdapter adapter = new RecyclerAdapter(context, (id, params, result) -> {
            events.add(new Object[] {id, params.get(ContentKeys.ENTITY), params.get(ContentKeys.POSITION)});
            return true;
        });
        adapter.data.add(entity);
        RecyclerAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 1632);
        adapter.onBindViewHolder(holder, 0);

        List<String> texts = new ArrayList<>();
        TextView second = null;
        for (View view : all(holder.itemView, new ArrayList<>())) {
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
                texts.add(((TextView) view).getText().toString());
                if ("Turnout climbs".contentEquals(((TextView) view).getText())) {
                    second = (TextView) view;
                }
            }
        }
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("ELECTION WEEK", "Polls open early", "Turnout climbs")));

        // The tap on the second child's card reports that child and its position.
        View card = second;
        while (!(card instanceof GeneralCard)) {
            card = (View) card.getParent();
        }
        card.performClick();
        assertEquals(1, events.size());
        assertEquals(28, events.get(0)[0]);
        assertEquals(topic.items.get(1), events.get(0)[1]);
        assertEquals(1, events.get(0)[2]);
    }
}
