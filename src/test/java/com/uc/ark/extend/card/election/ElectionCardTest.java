package com.uc.ark.extend.card.election;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.CommentInfo;
import com.uc.ark.sdk.components.card.model.CpInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter.RecyclerAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tj.ContentKeys;

/** The election card as a feed list makes it from card type 1761. */
@RunWith(RobolectricTestRunner.class)
public class ElectionCardTest {
    private static List<TextView> shown(View view, List<TextView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static TextView find(View card, String text) {
        for (TextView view : shown(card, new ArrayList<>())) {
            if (view.getText().toString().contains(text)) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void resultTableFoldsAndHotCommentReportsItsTap() {
        Context context = RuntimeEnvironment.getApplication();
        Article article = new Article();
        article.id = "e1";
        article.title = "State results";
        article.election = new Article.Election();
        article.election.live = 1;
        article.election.titles = Arrays.asList("Party", "Won", "Lead", "Total");
        article.election.parties = new ArrayList<>();
        for (String name : new String[]{"Red", "Blue", "Green", "Gold"}) {
            Article.Party party = new Article.Party();
            party.name = name;
            party.values = Arrays.asList("1", "2", "3");
            article.election.parties.add(party);
        }
        article.election.commentInfo = new CommentInfo();
        article.election.commentInfo.content = "Close race";
        article.election.commentInfo.cp_info = new CpInfo();
        article.election.commentInfo.cp_info.name = "Ravi";
        ContentEntity entity = new ContentEntity();
        entity.setCardType(1761);
        entity.setBizData(article);
        List<Object[]> events = new ArrayList<>();
        RecyclerAdapter adapter = new RecyclerAdapter(context, (id, params, result) -> {
            events.add(new Object[]{id, params.get(ContentKeys.CONTENT_ENTITY)});
            return true;
        });
        adapter.data.add(entity);
        RecyclerAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 1761);
        adapter.onBindViewHolder(holder, 0);
        View card = holder.itemView;

        assertTrue(holder.getTarget() instanceof ElectionCard);
        for (String text : new String[]{"LIVE", "State results", "Won", "Green", "@Ravi:Close race"}) {
            assertTrue(text, find(card, text) != null);
        }
        assertFalse(find(card, "Gold") != null);
        ((View) find(card, "Show all").getParent().getParent()).performClick();
        assertTrue(find(card, "Gold") != null && find(card, "Show less") != null);

        find(card, "Close race").performClick();
        assertEquals(285, events.get(0)[0]);
        assertSame(entity, events.get(0)[1]);
    }
}
