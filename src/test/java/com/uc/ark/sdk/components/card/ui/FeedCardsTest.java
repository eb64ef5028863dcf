package com.uc.ark.sdk.components.card.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.base.ui.virtualview.widget.HotwordsWidgetVV;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.CpInfo;
import com.uc.ark.sdk.components.card.model.IFlowHotWord;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.ui.widget.ActionHelper;
import com.uc.ark.sdk.components.card.ui.widget.OperationBarSeparateBase;

import java.util.ArrayList;
import java.util.List;

import adapter.RecyclerAdapter;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import qd.CardTemplateRegistry;
import tj.ContentKeys;
import ti.DeleteButtonView;

@RunWith(RobolectricTestRunner.class)
public class FeedCardsTest {
    private static List<View> all(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void templateCardShowsItsWidgetsAndReportsTheirEvents() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CardTemplateRegistry.Holder.getInstance().register(7001, "bottom_bar_card", new JSONObject(
                "{\"type\":\"VLayout\",\"children\":[{\"type\":\"ArticleBottomBarVV\",\"value\":{\"hide_item\":\"comment\"}}]}"));
        Article article = new Article();
        article.id = "a1";
        article.title = "Rain tomorrow";
        article.cp_info = new CpInfo();
        article.cp_info.name = "Daily Weather";
        ContentEntity entity = new ContentEntity();
        entity.setCardType(7001);
        entity.setBizData(article);
        final List<Object[]> events = new ArrayList<>();
        RecyclerAdapter adapter = new RecyclerAdapter(context, (id, params, result) -> {
            events.add(new Object[]{id, params.get(ContentKeys.CONTENT_ENTITY)});
            return true;
        });
        adapter.data.add(entity);

        RecyclerAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 7001);
        adapter.onBindViewHolder(holder, 0);

        assertTrue(holder.getTarget() instanceof VirtualCard);
        List<View> views = all(holder.itemView, new ArrayList<>());
        boolean originShown = false;
        DeleteButtonView delete = null;
        for (View view : views) {
            if (view instanceof TextView && "Daily Weather".contentEquals(((TextView) view).getText())) {
                originShown = view.getVisibility() == View.VISIBLE;
            }
            if (view instanceof DeleteButtonView) {
                delete = (DeleteButtonView) view;
            }
        }
        assertTrue(originShown);
        delete.performClick();
        assertEquals(1, events.size());
        assertEquals(1, events.get(0)[0]);
        assertSame(entity, events.get(0)[1]);
    }

    @Test
    public void dislikeInHideItemKeepsTheDeleteButtonHidden() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CardTemplateRegistry.Holder.getInstance().register(7005, "bottom_bar_no_delete", new JSONObject(
                "{\"type\":\"VLayout\",\"children\":[{\"type\":\"ArticleBottomBarVV\",\"value\":{\"hide_item\":\"dislike\"}}]}"));
        Article article = new Article();
        article.id = "d1";
        ContentEntity entity = new ContentEntity();
        entity.setCardType(7005);
        entity.setBizData(article);
        RecyclerAdapter adapter = new RecyclerAdapter(context, (id, params, result) -> true);
        adapter.data.add(entity);
        RecyclerAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 7005);
        adapter.onBindViewHolder(holder, 0);

        DeleteButtonView delete = null;
        for (View view : all(holder.itemView, new ArrayList<>())) {
            if (view instanceof DeleteButtonView) {
                delete = (DeleteButtonView) view;
            }
        }
        assertEquals(View.GONE, delete.getVisibility());
    }

    @Test
    public void hotWordRowReportsItsWordAndPlace() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CardTemplateRegistry.Holder.getInstance().register(7003, "hot_words_card", new JSONObject(
                "{\"type\":\"VLayout\",\"children\":[{\"type\":\"HotwordsWidgetVV\"}]}"));
        Article article = new Article();
        article.id = "h1";
        article.hot_words = new ArrayList<>();
        for (String title : new String[]{"Storm", "Heat"}) {
            IFlowHotWord word = new IFlowHotWord();
            word.title = title;
            word.url = "https://news.example/w?comment_stat=2";
            article.hot_words.add(word);
        }
        ContentEntity entity = new ContentEntity();
        entity.setCardType(7003);
        entity.setBizData(article);
        final List<Object[]> events = new ArrayList<>();
        RecyclerAdapter adapter = new RecyclerAdapter(context, (id, params, result) -> {
            events.add(new Object[]{id, params.get(ContentKeys.KEY_POSITION), params.get(ContentKeys.KEY_HOT_WORD),
                    params.get(ContentKeys.KEY_CONTENT_ENTITY)});
            return true;
        });
        adapter.data.add(entity);
        RecyclerAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 7003);
        adapter.onBindViewHolder(holder, 0);

        HotwordsWidgetVV.HotwordsItemView second = null;
        for (View view : all(holder.itemView, new ArrayList<>())) {
            if (view instanceof HotwordsWidgetVV.HotwordsItemView && "Heat".contentEquals(((HotwordsWidgetVV.HotwordsItemView) view).titleView.getText())) {
                second = (HotwordsWidgetVV.HotwordsItemView) view;
            }
        }
        second.performClick();
        assertEquals(28, events.get(0)[0]);
        assertEquals(2, events.get(0)[1]);
        assertSame(article.hot_words.get(1), events.get(0)[2]);
        assertEquals(2, ((Article) ((ContentEntity) events.get(0)[3]).getBizData()).comment_stat);
    }

    @Test
    public void operationBarsShowCountsAndReportLikeOnceAndShare() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CardTemplateRegistry.Holder.getInstance().register(7004, "operation_card", new JSONObject(
                "{\"type\":\"VLayout\",\"children\":[{\"type\":\"OperationBarHorizonSeparateVV\"},"
                        + "{\"type\":\"com.uc.ark.base.ui.virtualview.widget.operation.LottieLikeWidgetVV\"},"
                        + "{\"type\":\"com.uc.ark.base.ui.virtualview.widget.operation.BottomShareWidgetVV\"}]}"));
        Article article = new Article();
        article.id = "o1";
        article.like_count = 4;
        article.comment_count = 1200;
        article.share_count = 7;
        ContentEntity entity = new ContentEntity();
        entity.setCardType(7004);
        entity.setBizData(article);
        final List<Object[]> events = new ArrayList<>();
        RecyclerAdapter adapter = new RecyclerAdapter(context, (id, params, result) -> {
            events.add(new Object[]{id, params.get(ContentKeys.CONTENT_ENTITY)});
            return true;
        });
        adapter.data.add(entity);
        RecyclerAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 7004);
        adapter.onBindViewHolder(holder, 0);

        List<String> texts = new ArrayList<>();
        List<View> likes = new ArrayList<>();
        View share = null;
        for (View view : all(holder.itemView, new ArrayList<>())) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view.getId() == R.id.btn_like) {
                likes.add(view);
            } else if (view.getId() == R.id.btn_share && !(view.getParent() instanceof OperationBarSeparateBase)) {
                share = view;
            }
        }
        assertTrue(texts.containsAll(java.util.Arrays.asList("4", "1.2K", "7")));
        assertEquals(2, likes.size());
        likes.get(0).performClick();
        assertEquals(5, article.like_count);
        assertTrue(article.hasLike);
        likes.get(1).performClick();
        assertEquals(4, article.like_count);
        share.performClick();
        assertEquals(3, events.size());
        assertEquals(ActionHelper.EVENT_LIKE, events.get(0)[0]);
        assertEquals(ActionHelper.EVENT_SHARE, events.get(2)[0]);
        assertSame(entity, events.get(2)[1]);
    }

    @Test
    public void imagesWithoutAKnownWidthStillBind() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CardTemplateRegistry.Holder.getInstance().register(7006, "scale_image_card", new JSONObject(
                "{\"type\":\"VLayout\",\"children\":[{\"type\":\"AsyncScaleImageVV\"},{\"type\":\"AsyncScaleGIfVV\"}]}"));
        Article article = new Article();
        article.id = "s1";
        IflowItemImage image = new IflowItemImage();
        image.url = "https://img.example/s1.gif";
        image.optimal_height = 400;
        article.images = new ArrayList<>(java.util.Collections.singletonList(image));
        ContentEntity entity = new ContentEntity();
        entity.setCardType(7006);
        entity.setBizData(article);
        RecyclerAdapter adapter = new RecyclerAdapter(context, (id, params, result) -> true);
        adapter.data.add(entity);
        RecyclerAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 7006);
        adapter.onBindViewHolder(holder, 0);

        assertTrue(holder.getTarget() instanceof VirtualCard);
    }
}
