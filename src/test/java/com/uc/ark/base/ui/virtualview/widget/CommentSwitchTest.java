package com.uc.ark.base.ui.virtualview.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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
import java.util.concurrent.TimeUnit;

import adapter.RecyclerAdapter;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import qd.CardTemplateRegistry;
import tj.ContentKeys;
import wj.EventParams;

/** The hot-comment switcher as a card template names it. */
@RunWith(RobolectricTestRunner.class)
public class CommentSwitchTest {
    @Test
    public void selectedCardShowsFirstCommentThenSwitchesToTheNext() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = activity;
        CardTemplateRegistry.Holder.getInstance().register(7301, "comment_switch", new JSONObject(
                "{\"type\":\"VLayout\",\"children\":[{\"type\":\"CommentSwitchVV\"}]}"));
        Article article = new Article();
        article.id = "cs1";
        article.comment_infos = Arrays.asList(comment("Ann", "First!", 0), comment("Bob", "Watch this", 1));
        ContentEntity entity = new ContentEntity();
        entity.setCardType(7301);
        entity.setBizData(article);
        RecyclerAdapter.ItemHolder[] holders = new RecyclerAdapter.ItemHolder[1];
        // The feed answers the fetch request (358) with the pages after the head (command 9).
        RecyclerAdapter adapter = new RecyclerAdapter(context, (id, params, result) -> {
            if (id == 358) {
                EventParams reply = EventParams.obtain();
                reply.put(ContentKeys.KEY_COMMENT_PAGE_DATA, params.get(ContentKeys.KEY_SWITCH_PAGE_DATA));
                holders[0].getTarget().processCommand(9, reply, null);
            }
            return true;
        });
        adapter.data.add(entity);
        RecyclerAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 7301);
        holders[0] = holder;
        adapter.onBindViewHolder(holder, 0);
        activity.setContentView(holder.itemView);
        ShadowLooper.idleMainLooper();
        CommentSwitchVV widget = find(holder.itemView);
        assertEquals(Arrays.asList("Ann", "First!"), texts(widget.getCurrentView(), new ArrayList<>()));

        EventParams select = EventParams.obtain();
        select.put(ContentKeys.KEY_IS_SELECTED, true);
        holder.getTarget().processCommand(7, select, null);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("Bob", "Watch this"), texts(widget.getCurrentView(), new ArrayList<>()));
    }

    @Test
    public void cardDeselectedBeforeTheDelayKeepsItsFirstComment() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CardTemplateRegistry.Holder.getInstance().register(7302, "comment_switch_deselect", new JSONObject(
                "{\"type\":\"VLayout\",\"children\":[{\"type\":\"CommentSwitchVV\"}]}"));
        Article article = new Article();
        article.id = "cs2";
        article.comment_infos = Arrays.asList(comment("Ann", "First!", 0), comment("Bob", "Watch this", 1));
        ContentEntity entity = new ContentEntity();
        entity.setCardType(7302);
        entity.setBizData(article);
        RecyclerAdapter.ItemHolder[] holders = new RecyclerAdapter.ItemHolder[1];
        RecyclerAdapter adapter = new RecyclerAdapter(activity, (id, params, result) -> {
            if (id == 358) {
                EventParams reply = EventParams.obtain();
                reply.put(ContentKeys.KEY_COMMENT_PAGE_DATA, params.get(ContentKeys.KEY_SWITCH_PAGE_DATA));
                holders[0].getTarget().processCommand(9, reply, null);
            }
            return true;
        });
        adapter.data.add(entity);
        RecyclerAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 7302);
        holders[0] = holder;
        adapter.onBindViewHolder(holder, 0);
        activity.setContentView(holder.itemView);
        ShadowLooper.idleMainLooper();

        EventParams select = EventParams.obtain();
        select.put(ContentKeys.KEY_IS_SELECTED, true);
        holder.getTarget().processCommand(7, select, null);
        EventParams deselect = EventParams.obtain();
        deselect.put(ContentKeys.KEY_IS_SELECTED, false);
        holder.getTarget().processCommand(7, deselect, null);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("Ann", "First!"), texts(find(holder.itemView).getCurrentView(), new ArrayList<>()));
    }

    private static CommentInfo comment(String author, String text, int dataType) {
        CommentInfo comment = new CommentInfo();
        comment.cp_info = new CpInfo();
        comment.cp_info.name = author;
        comment.content = text;
        comment.data_type = dataType;
        return comment;
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static CommentSwitchVV find(View view) {
        if (view instanceof CommentSwitchVV) {
            return (CommentSwitchVV) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CommentSwitchVV found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
