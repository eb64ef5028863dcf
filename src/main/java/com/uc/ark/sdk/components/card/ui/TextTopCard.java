/*
 * Shows only an article title, up to two lines ending in an ellipsis. The title is grey once the
 * article has been read and uses the normal text colour otherwise. onCreate must build the title
 * view before onBind, which throws if the view is missing or the data fails checkDataValid.
 */
package com.uc.ark.sdk.components.card.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.BuiltinParams;
import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.core.ICardView;

import gj.BindArgs;
import gj.UiEventHandler;

import ij.ResUtils;

public class TextTopCard extends BaseCommonCard {

    /**
     * sdk工厂方法的帮助类
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int cardType) {
            // Unlike the other factories here, this one builds a card for any requested type.
            return new TextTopCard(context, uiEventHandler);
        }
    };
    public TextView titleView;
    /**
     * Kept from the last bind so that onThemeChanged can pick the same read or unread colour.
     */
    public boolean hasRead;

    public TextTopCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public final int getCardType() {
        return 1569;
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);
        if (titleView == null || !checkDataValid(contentEntity)) {
            throw new RuntimeException("Invalid card data or widget is null. DataType:" + contentEntity.getCardType() + " CardType:1569");
        }

        Article article = (Article) contentEntity.getBizData();
        hasRead = article.hasRead;

        titleView.setTextColor(ResUtils.getColor(hasRead ? "iflow_text_grey_color" : "iflow_text_color", null));
        titleView.setText(article.title);
    }

    @Override
    public final void onCreate(Context context) {
        super.onCreate(context);
        int paddingLR = (int) ResUtils.getDimen(R.dimen.infoflow_item_title_padding_lr);
        int paddingTB = (int) ResUtils.getDimen(R.dimen.infoflow_item_top_bottom_padding);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimen(R.dimen.infoflow_item_title_title_size));
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Typefaces are initialised before titleTypeface is read.
        BuiltinParams.initTypefaces();
        titleView.setTypeface(BuiltinParams.titleTypeface);

        // The third argument is the layout weight; the margins give the title the item paddings on
        // every side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 19F);
        params.leftMargin = paddingLR;
        params.rightMargin = paddingLR;
        params.topMargin = paddingTB;
        params.bottomMargin = paddingTB;
        addChildView(titleView, params);
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        if (titleView != null) {
            // Reapplies the read or unread colour using the new theme's values.
            titleView.setTextColor(ResUtils.getColor(hasRead ? "iflow_text_grey_color" : "iflow_text_color", null));
        }
    }

}
