/*
 * Shows the links of the bound Article as one row of outlined text chips, keeping only as many
 * leading links as fit a width budget. onCreate sets up the measuring paint, the container and the
 * budget. onBind measures the link texts to decide how many to show, creates a HyperlinkView for
 * each non-empty one and reapplies the theme. onThemeChanged gives every chip its colours and a
 * rounded background that fills while pressed. Tapping a chip sends event 4 with its link data,
 * type, position, channel id and text.
 */
package com.uc.ark.sdk.components.card.ui;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IFlowItem;
import com.uc.ark.sdk.components.card.model.ItemHyperlink;
import com.uc.ark.sdk.core.ICardView;
import com.uc.webview.export.internal.setup.LayoutHelper;
import gj.BindArgs;
import gj.UiEventHandler;

import h30.DimenUtils;

import ij.ResUtils;

import tj.DrawableUtils;
import tj.ContentKeys;

import q30.StringUtils2;

import wj.EventParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页卡片: 二级频道导航
 */
public class SubChannelCard extends BaseCommonCard {

    /**
     * sdk工厂方法的帮助类
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int cardType) {
            // Only card type 1629, the type getCardType reports, gets a card; any other type gets
            // null.
            if (cardType != 1629) return null;
            return new SubChannelCard(context, uiEventHandler);
        }
    };
    // 二级频道文字之间的间隙
    public int itemSpacing;
    /**
     * Width held back, beyond the side paddings, when availableWidth is computed.
     */
    public int extraWidth;
    /**
     * Screen width minus twice the item padding minus extraWidth, computed once in onCreate.
     */
    public int availableWidth;
    /**
     * Same dimension as each chip's right margin; the fit test lets the last chip's trailing
     * margin run past the budget.
     */
    public int wordRightMargin;
    public TextPaint textPaint;
    /**
     * Chips built by the latest bind and restyled by onThemeChanged; null until onCreate runs.
     */
    public ArrayList<HyperlinkView> hyperlinkViews;
    public LinearLayout container;

    public SubChannelCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public final int getCardType() {
        return 1629;
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);
        // A payload that is not an Article fails this cast. A null one returns early and leaves
        // the previous chips in place.
        IFlowItem article = (Article) contentEntity.getBizData();
        if (article == null) return;

        long channelId = contentEntity.getChannelId();
        List<ItemHyperlink> hyperlinkList = article.hyperlinks;

        container.removeAllViews();
        hyperlinkViews.clear();
        int width = 0;
        int index = 0;
        // Adds each text's rounded width plus itemSpacing and stops once the total, less one
        // trailing margin, reaches availableWidth; index ends as the number of links that fit.
        // Example with availableWidth 300, itemSpacing 20, wordRightMargin 10 and texts measuring
        // 100, 120 and 25: totals 120 and 260 fit, and 305 less 10 is 295, so the third fits too.
        // A third text of 70 gives 350 less 10, which is 340, so the loop stops with index 2.
        for (int i = 0; i < hyperlinkList.size(); i++) {
            String hyperlink = hyperlinkList.get(i).text;
            width += Math.round(textPaint.measureText(hyperlink)) + itemSpacing;
            if (width >= availableWidth && width - wordRightMargin >= availableWidth) {
                break;
            }
            index = i + 1;
        }
        // Empty texts still took width above but get no chip, and the other chips keep their
        // original index as position.
        for (int i = 0; i < index; i++) {
            String link = hyperlinkList.get(i).text;
            if (StringUtils2.isEmpty(link)) continue;
            HyperlinkView view = new HyperlinkView(getContext(), i, channelId, link, hyperlinkList.get(i).link_data, hyperlinkList.get(i).type);
            container.addView(view);
            hyperlinkViews.add(view);
        }

        // Styles the new chips; the card itself stays unclickable because each chip handles its
        // own tap.
        onThemeChanged();
        setCardClickable(false);
    }

    @Override
    public final void onCreate(Context context) {
        super.onCreate(context);
        textPaint = new TextPaint();
        LightingColorFilter colorFilter = ResUtils.nightColorFilter;
        // Uses the same pixel size as HyperlinkView's text, so the measured widths match what is
        // drawn.
        textPaint.setTextSize(DimenUtils.dp(13));

        container = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = LayoutHelper.createParams(container, 0, -1, -2);
        int dimen = (int) ResUtils.getDimen(R.dimen.infoflow_subchannel_card_top_margin);
        container.setPadding(0, dimen, 0, dimen);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        int padding = (int) ResUtils.getDimen(R.dimen.infoflow_item_padding);
        addChildView(container, params);

        wordRightMargin = (int) ResUtils.getDimen(R.dimen.infoflow_subchannel_word_right_margin);
        // Room each chip needs beyond its text: its right margin plus the left and right padding
        // set in onThemeChanged.
        itemSpacing = wordRightMargin + 2 * (int) ResUtils.getDimen(R.dimen.infoflow_subchannel_word_padding);
        extraWidth = (int) ResUtils.getDimen(R.dimen.infoflow_subchannel_extra_width);
        availableWidth = DimenUtils.getScreenWidth() - padding * 2 - extraWidth;

        hyperlinkViews = new ArrayList<>();
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        if (hyperlinkViews == null) {
            return;
        }
        for (HyperlinkView view : hyperlinkViews) {
            if (view != null) {
                view.setTextColor(ResUtils.getColor("iflow_text_color", null));
                int stroke = ResUtils.getColor("iflow_text_grey_color", null);
                int bg = ResUtils.getColor("infoflow_item_press_bg", null);
                float radius = (int) ResUtils.getDimen(R.dimen.infoflow_subchannel_round_radius);
                GradientDrawable s = DrawableUtils.createRoundRect(stroke, bg, radius);
                GradientDrawable u = DrawableUtils.createRoundRect(stroke, 0, radius);
                s.setShape(GradientDrawable.RECTANGLE);
                u.setShape(GradientDrawable.RECTANGLE);
                StateListDrawable drawable = new StateListDrawable();
                // The pressed state is added before the empty state set, because StateListDrawable
                // uses the first match and the empty set matches any state.
                drawable.addState(new int[]{android.R.attr.state_pressed}, s);
                drawable.addState(new int[0], u);
                view.setBackgroundDrawable(drawable);
                int pad = (int) ResUtils.getDimen(R.dimen.infoflow_subchannel_word_padding);
                view.setPadding(pad, 0, pad, 0);
            }
        }
    }

    /**
     * A chip of fixed height whose right margin equals wordRightMargin; a tap sends event 4
     * through the card's handler.
     */
    public final class HyperlinkView extends TextView {
        public HyperlinkView(Context context, final int position, final long channelId, final String text, final String linkData, final int linkType) {
            super(context);

            LightingColorFilter colorFilter = ResUtils.nightColorFilter;
            setTextSize(0, DimenUtils.dp(13));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, (int) ResUtils.getDimen(R.dimen.infoflow_subchannel_word_height));
            lp.rightMargin = (int) ResUtils.getDimen(R.dimen.infoflow_subchannel_word_right_margin);
            lp.gravity = Gravity.CENTER_VERTICAL;
            setLayoutParams(lp);
            setGravity(Gravity.CENTER_VERTICAL);
            setText(text);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventParams eventParams = EventParams.obtain();
                    // The article is read from mContentEntity when the tap happens, so it is
                    // whichever entity is bound at that moment.
                    Article article = (Article) mContentEntity.getBizData();
                    eventParams.put(ContentKeys.ENTITY, article);
                    eventParams.put(ContentKeys.LINK_DATA, linkData);
                    eventParams.put(ContentKeys.LINK_TYPE, linkType);
                    eventParams.put(ContentKeys.POSITION, position);
                    eventParams.put(ContentKeys.CHANNEL_ID, channelId);
                    eventParams.put(ContentKeys.SOURCE, 1);
                    eventParams.put(ContentKeys.SHOW_TOOLBAR, false);
                    eventParams.put(ContentKeys.TITLE, text);
                    mUiEventHandler.handleEvent(4, eventParams, null);
                    eventParams.recycle();
                }
            });
        }
    }
}
