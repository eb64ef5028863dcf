/*
 * Renders up to six hot words of an Article as stacked clickable rows, each with a 1-based index,
 * a one-line title, an optional tag icon and an arrow. onBind stores the entity and article, then
 * reuses or creates one HotwordsItemView per word by index, and removes rows left over from a
 * longer earlier list. Each row's bind clones the stored entity and article, so its click handler
 * gets an entity pointing at that word's URL. Clicks forward through the handler stored by
 * setUIHandler, and onThemeChanged repaints every row.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.netimage.AsyncImageView;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IFlowHotWord;

import gj.BindArgs;
import gj.UiEventHandler;

import h30.DimenUtils;

import ij.ResUtils;

import java.util.ArrayList;
import java.util.List;

import n5.ComponentChecker;

import tj.ContentKeys;

import wj.EventParams;

import q30.StringUtils2;

import urls.UrlUtils;

import hd.LayoutRuleBuilder;

import ed.StateDrawableList;

public class HotwordsWidgetVV extends LinearLayout implements IWidget {
    /**
     * Rows in child order: entry i here is also child i of this layout, which bindView and onBind
     * rely on when adding and removing views.
     */
    private List<HotwordsItemView> mLineViews;
    private UiEventHandler mUiEventHandler;
    private ContentEntity mContentEntity;
    private Article mArticle;
    /**
     * Cap on rows, so a list of 8 hot words binds only the first 6.
     */
    private static final int MAX_WORDS = 6;

    public HotwordsWidgetVV(Context context) {
        super(context);
        mLineViews = new ArrayList<>(3);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * These static accessors let the inner row class read the widget's current entity, article and
     * handler, returning whatever the last onBind and setUIHandler stored.
     */
    public static Article getArticle(HotwordsWidgetVV hotWordsWidgetVV) {
        return hotWordsWidgetVV.mArticle;
    }

    public static ContentEntity getContentEntity(HotwordsWidgetVV hotWordsWidgetVV) {
        return hotWordsWidgetVV.mContentEntity;
    }

    public static UiEventHandler getUiEventHandler(HotwordsWidgetVV hotWordsWidgetVV) {
        return hotWordsWidgetVV.mUiEventHandler;
    }

    public static void applyPressDrawable(HotwordsItemView hotwordsItemView, HotwordsWidgetVV hotWordsWidget) {
        hotWordsWidget.setPressDrawable(hotwordsItemView);
    }

    /**
     * Reuses the row at index when one exists; otherwise creates a row 33dp tall, inserts it as
     * child index and appends it to mLineViews. onBind calls this in ascending order from 0, so a
     * missing row always has index equal to the list size.
     */
    private void bindView(int index, IFlowHotWord hotWord) {
        HotwordsItemView view;
        if (index < mLineViews.size()) {
            view = mLineViews.get(index);
        } else {
            view = null;
        }
        if (view == null) {
            view = new HotwordsItemView(getContext());
            addView(view, index, new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(33)));
            mLineViews.add(view);
        }
        view.bind(index, hotWord);

    }

    /**
     * Builds a fresh state drawable on each call, using the infoflow_item_press_bg color while
     * pressed and transparent otherwise, so calling it again after a theme change picks up the new
     * color.
     */
    private void setPressDrawable(View view) {
        StateDrawableList stateDrawable = new StateDrawableList(null);
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(ResUtils.getColor("infoflow_item_press_bg", null)));
        stateDrawable.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        view.setBackgroundDrawable(stateDrawable);
    }

    @Override
    public void onThemeChanged() {
        for (HotwordsItemView item : mLineViews) {
            item.updateTheme();
        }
    }

    /**
     * One hot-word row, whose fields capture the bound word, its position and a per-row entity for
     * the click handler.
     */
    public final class HotwordsItemView extends RelativeLayout {
        public final TextView indexView;
        private IFlowHotWord hotWord;
        public final TextView titleView;
        private AsyncImageView tagIcon;
        public final String textColorKey = "default_gray25";
        public final ImageView arrowView;
        private ContentEntity entity;
        /**
         * Zero-based; the index text and the click's KEY_POSITION both add 1.
         */
        public int position;

        public HotwordsItemView(Context context) {
            super(context);
            // The press background is applied here before the children are built, and again in
            // updateTheme.
            HotwordsWidgetVV.applyPressDrawable(this, HotwordsWidgetVV.this);
            indexView = new TextView(context);
            indexView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            indexView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            indexView.setTextColor(ResUtils.getColor(textColorKey, null));

            titleView = new TextView(context);
            titleView.setLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            titleView.setTextColor(ResUtils.getColor("default_gray", null));

            tagIcon = new AsyncImageView(context);

            arrowView = new ImageView(context);
            arrowView.setImageDrawable(ResUtils.getDrawable("arrow_second_level.svg", null));

            // rule keys are RelativeLayout verbs: 15 center vertical, 1 right of, 11 align parent right
            LayoutRuleBuilder builder = ComponentChecker.relativeLayout(this);
            builder.beginChild();
            builder.view = indexView;
            builder.rules.put(15, null);
            builder.beginChild();
            builder.view = titleView;
            builder.rules.put(1, indexView);
            builder.params().leftMargin = DimenUtils.dpToPx(8);
            builder.prepare();
            builder.rules.put(15, null);

            builder.beginChild();
            builder.view = tagIcon;
            builder.rules.put(1, titleView);
            builder.params().leftMargin = DimenUtils.dpToPx(5);
            builder.params().height = DimenUtils.dpToPx(14);
            builder.rules.put(15, null);

            builder.beginChild();
            builder.view = arrowView;
            builder.params().leftMargin = DimenUtils.dpToPx(15);
            builder.params().height = DimenUtils.dpToPx(18);
            builder.rules.put(11, null);
            builder.rules.put(15, null);
            builder.apply();

            // A click sends action 28 with this row's own entity, the word, and a 1-based
            // position. The params are recycled as soon as handleEvent returns.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventParams params = EventParams.obtain();
                    params.put(ContentKeys.KEY_CONTENT_ENTITY, entity);
                    params.put(ContentKeys.KEY_POSITION, position + 1);
                    params.put(ContentKeys.KEY_HOT_WORD, hotWord);
                    getUiEventHandler(HotwordsWidgetVV.this).handleEvent(28, params, null);
                    params.recycle();
                }
            });
        }

        public static IFlowHotWord getHotWord(HotwordsItemView hotwordsItemView) {
            return hotwordsItemView.hotWord;
        }

        public static ContentEntity getEntity(HotwordsItemView hotwordsItemView) {
            return hotwordsItemView.entity;
        }

        /**
         * Re-reads every theme-dependent color and drawable, because the constructor resolved them
         * only once.
         */
        public final void updateTheme() {
            HotwordsWidgetVV.applyPressDrawable(this, HotwordsWidgetVV.this);
            indexView.setTextColor(ResUtils.getColor(textColorKey, null));
            titleView.setTextColor(ResUtils.getColor("default_gray", null));
            tagIcon.onThemeChanged();

            arrowView.setImageDrawable(ResUtils.getDrawable("arrow_second_level.svg", null));
        }

        /**
         * Needs onBind to have stored the widget's entity and article first, because the clones
         * below start from them.
         */
        public final void bind(int position, IFlowHotWord hotWord) {
            this.position = position;
            this.hotWord = hotWord;

            final TextView tv = titleView;
            // Resets the title to wrap content so onMeasure starts from the full text width
            // instead of a width shrunk for an earlier, longer title.
            tv.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            indexView.setText(String.valueOf(position + 1));
            tv.setText(hotWord.title);

            // Clears any earlier image so a reused row never shows the previous word's icon while
            // a new one loads or when this word has none.
            tagIcon.setImageBitmap(null);
            if (StringUtils2.isEmpty(hotWord.tag_icon)) {
                tagIcon.setVisibility(GONE);
            } else {
                tagIcon.loadImage(hotWord.tag_icon);
                tagIcon.setVisibility(VISIBLE);
            }
            // Cloning keeps per-row edits off the shared entity and article; only the clone gets
            // this word's URL and comment settings.
            entity = getContentEntity(HotwordsWidgetVV.this).clone();
            final Article article = getArticle(HotwordsWidgetVV.this).clone();
            article.url = hotWord.url;
            // Values taken from the hot word's URL override the cloned comment settings. For
            // example, a comment_stat value of "3" sets comment_stat to 3, while "abc" throws
            // NumberFormatException, which is ignored, keeping the cloned value.
            String url = UrlUtils.getParam(article.url, "comment_stat");
            if (StringUtils2.isNotEmpty(url)) {
                try {
                    article.comment_stat = Integer.valueOf(url);
                } catch (NumberFormatException e) {

                }
            }
            url = UrlUtils.getParam(article.url, "comment_type");
            if (StringUtils2.isNotEmpty(url)) {
                try {
                    article.comment_type = Integer.valueOf(url);
                } catch (NumberFormatException e) {

                }
            }
            article.seed_icon_desc = this.hotWord.list_article_from;
            article.seed_icon_url = this.hotWord.seed_icon_url;
            entity.setBizData(article);
        }

        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // With an exact width, this sums the widths and horizontal margins of visible
            // children, and if the total overflows only the title is narrowed by the overflow. For
            // example, at 300px wide with children totalling 340px and a 200px title, the title is
            // set to 160px before the normal RelativeLayout pass. Other width modes go straight to
            // that pass.
            int width = 0;
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            if (widthMode == MeasureSpec.EXACTLY) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child.getVisibility() != GONE) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) child.getLayoutParams();
                        measureChild(child, widthMeasureSpec, heightMeasureSpec);
                        width += lp.leftMargin + lp.rightMargin + child.getMeasuredWidth();
                    }

                }
                if (width > widthSize) {
                    TextView tv = titleView;
                    tv.getLayoutParams().width = tv.getMeasuredWidth() - (width - widthSize);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onBind(ContentEntity extra, BindArgs bindArgs, ViewBase base) {
        // Requires the biz data to be an Article, since the cast fails otherwise.
        mContentEntity = extra;
        mArticle = (Article) extra.getBizData();
        int i = 0;
        for (IFlowHotWord w : mArticle.hot_words) {
            bindView(i, w);
            ++i;
            if (i >= MAX_WORDS) {
                break;
            }
        }
        // Drops rows beyond the words bound this time. Going from 5 rows to 3 words removes
        // children 3 and 4 and keeps the first 3 list entries.
        if (mLineViews.size() > i) {
            removeViews(i, mLineViews.size() - i);
            mLineViews = mLineViews.subList(0, i);
        }
    }

    @Override
    public void onParseValueFinished(String s) {

    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void setUIHandler(UiEventHandler eventHandler) {
        // Rows read this handler when clicked, so a later call here also takes effect for rows
        // that already exist.
        mUiEventHandler = eventHandler;
    }

    @Override
    public boolean processCommand(int i, EventParams eventParams, EventParams eventParams1) {
        return false;
    }
}
