/*
 * Wraps a VerticalSubChannelWidget that draws the bound Article's sub-channels in a column. The
 * card is transparent and takes no clicks, while the widget's items take taps. onCreate builds the
 * widget, onBind hands it the article and the handler, and onThemeChanged asks each item to
 * refresh its theme.
 */
package com.uc.ark.sdk.components.card.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.ItemHyperlink;
import com.uc.ark.sdk.components.card.ui.widget.VerticalSubChannelWidget;
import com.uc.ark.sdk.core.ICardView;

import gj.BindArgs;
import gj.UiEventHandler;

import ij.ResUtils;

import java.util.List;

/**
 * 垂直显示二级频道的卡片
 */
public class VerticalSubChannelCard extends BaseCommonCard {

    /**
     * sdk工厂方法的帮助类
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int cardType) {
            if (cardType == 1576) {
                // Padding is cancelled here in the factory, so a card built with the constructor
                // alone keeps its padding.
                BaseCommonCard card = new VerticalSubChannelCard(context, uiEventHandler);
                card.cancelPadding();
                return card;
            }
            return null;
        }
    };
    private VerticalSubChannelWidget widget;

    public VerticalSubChannelCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public final int getCardType() {
        return 1576;
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);
        Article article = (Article) contentEntity.getBizData();
        // Throws when onCreate has not built the widget; the article cast happens before this
        // check.
        if (widget == null) {
            throw new RuntimeException("Invalid card data or article widget is null. DataType:" + contentEntity.getCardType() + " CardType:1576");
        }
        // The handler is set again on every bind, although onCreate already passes it to the
        // widget.
        widget.setUiEventHandler(mUiEventHandler);
        List<ItemHyperlink> hyperlinkList = article.hyperlinks;
        widget.bindData(article);
    }

    @Override
    public final void onCreate(Context context) {
        super.onCreate(context);
        widget = new VerticalSubChannelWidget(context, mUiEventHandler);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        int dimenInt = ResUtils.getDimenInt(R.dimen.iflow_card_item_divider_height);
        // The bottom margin equals the card divider height.
        params.bottomMargin = dimenInt;
        addChildView(widget, params);
        // A color of 0 is fully transparent.
        setBackgroundColor(0);
        setCardClickable(false);//卡片本身上不可点击的，但是每一个item单独可点击
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        VerticalSubChannelWidget verticalSubChannelWidget = widget;
        if (verticalSubChannelWidget == null) {
            return;
        }
        int len = verticalSubChannelWidget.getChildCount();
        for (int i = 0; i < len; i++) {
            // Every child is cast to SubChannelItemView, so a child of any other class would throw
            // ClassCastException.
            VerticalSubChannelWidget.SubChannelItemView view = (VerticalSubChannelWidget.SubChannelItemView) verticalSubChannelWidget.getChildAt(i);
            if (view != null) {
                view.refreshTheme();
            }
        }
    }
}
