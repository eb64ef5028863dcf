package com.uc.ark.base.ui.virtualview.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.VoteInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter.RecyclerAdapter;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import qd.CardTemplateRegistry;
import tj.ContentKeys;
import toast.ToastHelper;

/** The A/B vote panel as a card template names it. */
@RunWith(RobolectricTestRunner.class)
public class VoteABPanelTest {
    @Test
    public void voteShowsSharesMovesOnceAndTipsOnTheChosenSide() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ToastHelper.init(context);
        CardTemplateRegistry.Holder.getInstance().register(7201, "vote_ab", new JSONObject(
                "{\"type\":\"VLayout\",\"children\":[{\"type\":\"VoteABPanelVV\"}]}"));
        Article article = new Article();
        article.id = "ab1";
        article.vote_card = new VoteInfo();
        article.vote_card.pro_text = "Rain";
        article.vote_card.against_text = "Sun";
        article.vote_card.pro = 3;
        article.vote_card.against = 1;
        ContentEntity entity = new ContentEntity();
        entity.setCardType(7201);
        entity.setBizData(article);
        List<Object> events = new ArrayList<>();
        RecyclerAdapter adapter = new RecyclerAdapter(context, (id, params, result) -> {
            events.addAll(Arrays.<Object>asList(id, params.get(ContentKeys.KEY_VOTE_FROM_MODIFY), params.get(ContentKeys.KEY_VOTE_INDEX)));
            return true;
        });
        adapter.data.add(entity);
        RecyclerAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 7201);
        adapter.onBindViewHolder(holder, 0);
        ViewGroup panel = find(holder.itemView);
        TextView rain = (TextView) panel.getChildAt(0);
        TextView sun = (TextView) panel.getChildAt(1);
        assertEquals("Rain", rain.getText().toString());

        rain.performClick();
        assertEquals("Rain 80%", rain.getText().toString());
        sun.performClick();
        assertEquals("Sun 40%", sun.getText().toString());
        sun.performClick();

        assertEquals(Arrays.asList(313, false, 0, 313, true, 1), events);
        assertEquals("Vote", ShadowToast.getTextOfLatestToast());
    }

    private static VoteABPanelVV find(android.view.View view) {
        if (view instanceof VoteABPanelVV) {
            return (VoteABPanelVV) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VoteABPanelVV found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
