package com.uc.module.iflow.business.discoverysquare.main;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.TopicCards;
import com.uc.ark.sdk.components.card.ui.handler.CommonUiHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter.RecyclerAdapter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import navigation.OpenDispatcher;
import navigation.OpenRequest;
import service.ServiceLocator;
import windowstack.ContentWindow;

@RunWith(RobolectricTestRunner.class)
public class TopicSquareCardsTest {
    @After
    public void tearDown() {
        ServiceLocator.clear();
    }

    private static Article article(String id) {
        Article article = new Article();
        article.id = id;
        return article;
    }

    @Test
    public void topicCardsShowTheTopicAndOpenTheTappedItem() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> opened = new ArrayList<>();
        ServiceLocator.register(OpenDispatcher.class, new OpenDispatcher() {
            @Override
            public void open(OpenRequest request) {
                opened.add(((Article) request.extra).id);
            }

            @Override
            public void onSaveState(Bundle bundle) {
            }

            @Override
            public boolean isArkWebWindowExist(ContentWindow window) {
                return false;
            }
        });
        RecyclerAdapter adapter = new RecyclerAdapter(context, new CommonUiHandler(context, null));
        for (int type : new int[] {350377806, 860016444}) {
            TopicCards topic = new TopicCards();
            topic.id = "t" + type;
            topic.special_name = "Street food " + type;
            topic.items = Arrays.asList(article("a1"), article("a2"));
            ContentEntity entity = new ContentEntity();
            entity.setCardType(type);
            entity.setBizData(topic);
            adapter.data.clear();
            adapter.data.add(entity);
            RecyclerAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), type);
            adapter.onBindViewHolder(holder, 0);

            assertEquals(topic.special_name, ((TextView) holder.itemView.findViewById(R.id.topic_title)).getText().toString());
            View end = holder.itemView.findViewById(R.id.video_end_group);
            if (end != null) {
                assertEquals(View.INVISIBLE, end.getVisibility());
            }
            holder.itemView.findViewById(R.id.video_middle_group).performClick();
            holder.itemView.findViewById(R.id.topic).performClick();
        }
        assertEquals(Arrays.asList("a2", "t350377806", "a2", "t860016444"), opened);
    }
}
