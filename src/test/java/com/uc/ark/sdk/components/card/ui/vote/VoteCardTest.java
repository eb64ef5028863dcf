package com.uc.ark.sdk.components.card.ui.vote;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uc.ark.base.ui.virtualview.widget.VoteCountInfoVV;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.VoteInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter.RecyclerAdapter;
import org.json.JSONObject;
import qd.CardTemplateRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tj.ContentKeys;

@RunWith(RobolectricTestRunner.class)
public class VoteCardTest {
    @Test
    public void voteCountsOnceAndReportsEachTap() {
        Context context = RuntimeEnvironment.getApplication();
        Article article = new Article();
        article.id = "v1";
        article.title = "Rain or sun?";
        article.vote_card = new VoteInfo();
        article.vote_card.pro_text = "Rain";
        article.vote_card.against_text = "Sun";
        article.vote_card.pro = 4;
        ContentEntity entity = new ContentEntity();
        entity.setCardType(205726533);
        entity.setBizData(article);
        final List<Object[]> events = new ArrayList<>();
        RecyclerAdapter adapter = new RecyclerAdapter(context, (id, params, result) -> {
            events.add(new Object[]{id, params.get(ContentKeys.VOTE_CLICKABLE), params.get(ContentKeys.VOTE_RESULT)});
            return true;
        });
        adapter.data.add(entity);
        RecyclerAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 205726533);
        adapter.onBindViewHolder(holder, 0);
        VoteControlPanelBase panel = find(holder.itemView, VoteControlPanelBase.class);
        TextView pro = (TextView) ((ViewGroup) panel.getChildAt(0)).getChildAt(0);

        pro.performClick();
        pro.performClick();
        assertEquals("Rain 5", pro.getText().toString());
        assertEquals(2, events.size());
        assertEquals(Arrays.asList(313, true, 1), Arrays.asList(events.get(0)));
        assertEquals(Arrays.asList(313, false, 1), Arrays.asList(events.get(1)));
    }

    @Test
    public void templateVoteTotalFollowsThePanel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CardTemplateRegistry.Holder.getInstance().register(7002, "vote_card", new JSONObject(
                "{\"type\":\"VLayout\",\"children\":[{\"type\":\"VoteCtrlPanelVV\"},{\"type\":\"VoteCountInfoVV\"}]}"));
        Article article = new Article();
        article.id = "v2";
        article.vote_card = new VoteInfo();
        article.vote_card.pro = 3;
        article.vote_card.against = 1;
        ContentEntity entity = new ContentEntity();
        entity.setCardType(7002);
        entity.setBizData(article);
        RecyclerAdapter adapter = new RecyclerAdapter(context, (id, params, result) -> true);
        adapter.data.add(entity);
        RecyclerAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 7002);
        adapter.onBindViewHolder(holder, 0);
        VoteCountInfoVV total = find(holder.itemView, VoteCountInfoVV.class);
        assertEquals("4 votes", total.getText().toString());

        VoteControlPanelBase panel = find(holder.itemView, VoteControlPanelBase.class);
        ((ViewGroup) panel.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("5 votes", total.getText().toString());
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
