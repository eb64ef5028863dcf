/*
 * Builds a feed card that stacks a fixed 4:3 image, a title of up to two lines and a bottom bar,
 * which the constructor adds as child views in that order. onBind requires Article business data.
 * It shows or hides the title, colours it by read state, sizes the image from the screen width
 * minus the side padding, and hands the article to the bottom bar. onThemeChanged and onUnbind
 * pass on to the image and bottom widgets, and processCommand gives a list position to the image
 * widget. The static helpers let outside code read the card's bound entity and event handler.
 */
package com.uc.ark.extend.card.humorous;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cardwidget.BottomWidget;
import cardwidget.ImageClickListener;
import cardwidget.ImageWidget;
import cardwidget.TitleLayout;

import com.airbnb.lottie.BuiltinParams;
import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.ui.BaseCommonCard;
import com.uc.ark.sdk.core.ICardView;

import gj.BindArgs;
import gj.UiEventHandler;

import ij.ResUtils;

import screen.ScreenMetrics;

import tj.ContentKeys;

import ui.ArticleImageHelper;

import imageloader.ImageUrls;

import wj.EventParams;

public class InfoFlowHumorousImageCard extends BaseCommonCard {
    /**
     * Factory for this card; it ignores the int argument, and each call returns a new card tied to
     * the handler it is given.
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int i) {
            return new InfoFlowHumorousImageCard(context, uiEventHandler);
        }
    };
    private ImageWidget imageWidget;
    protected BottomWidget bottomWidget;
    /**
     * Horizontal side padding in pixels, read once in the constructor; it sets the bottom bar's
     * padding and is subtracted twice from the screen width when the image is sized.
     */
    public int padding = 0;
    private TitleLayout titleLayout;

    public InfoFlowHumorousImageCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
        this.padding = (int)ResUtils.getDimension(R.dimen.infoflow_item_title_padding_lr);

        imageWidget = new ImageWidget( context);
        // Clicks on the image go to an ImageClickListener that holds this card.
        imageWidget.setOnClickListener(new ImageClickListener(this));
        addChildView(imageWidget);

        titleLayout = new TitleLayout(context);
        titleLayout.hasRead = false;
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        int titlePadding = ResUtils.getDimensionPixelSize(R.dimen.infoflow_item_title_padding_lr);
        titleLayout.titleView = new TextView(titleLayout.getContext());
        titleLayout.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimension(R.dimen.infoflow_item_title_title_size));
        titleLayout.titleView.setLineSpacing(ResUtils.getDimension(R.dimen.infoflow_item_title_title_line_space), 1.0f);
        titleLayout.titleView.setMaxLines(2);
        titleLayout.titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Typefaces are set up just before titleTypeface is read on the next line.
        BuiltinParams.initTypefaces();
        titleLayout.titleView.setTypeface(BuiltinParams.titleTypeface);
        // The title view wraps its own size, with side margins equal to the item padding and a top
        // margin that separates it from the image above.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int topPadding = ResUtils.getDimensionPixelSize(R.dimen.infoflow_item_top_bottom_padding);
        params.leftMargin = titlePadding;
        params.rightMargin = titlePadding;
        params.topMargin = topPadding;
        titleLayout.addView(titleLayout.titleView, params);
        titleLayout.onThemeChanged();
        addChildView(titleLayout);

        // The bottom bar takes the base class's mUiEventHandler here, and onBind sets it again on
        // every bind.
        this.bottomWidget = new BottomWidget(context, mUiEventHandler);
        this.bottomWidget.setPadding(this.padding, 0, this.padding, 0);
        addChildView(this.bottomWidget);
    }

    // Static accessors for code outside this class
    public static ContentEntity contentEntityOf(InfoFlowHumorousImageCard card) {
        return card.mContentEntity;
    }

    public static UiEventHandler uiEventHandlerOf(InfoFlowHumorousImageCard card) {
        return card.mUiEventHandler;
    }

    @Override
    public final int getCardType() {
        return 1574;
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);

        // A null entity, non-Article business data or a missing image widget fails at once; the
        // message carries the entity's card type (or "null") and this card's type for diagnosis.
        if (null == imageWidget || null == contentEntity || !(contentEntity.getBizData() instanceof Article)) {
            throw new RuntimeException(
                    "Invalid card data or image widget is null. DataType:"
                            + (contentEntity == null ? "null" : String.valueOf(contentEntity.getCardType()))
                            + " CardType:" + getCardType());
        }

        if (null != bottomWidget) {
            bottomWidget.setUiEventHandler(mUiEventHandler);
        }

        Article bizData = (Article)contentEntity.getBizData();
        String title = bizData.title;
        boolean hasRead = bizData.hasRead;
        // The title shows only when the article does not set no_title and the title is non-empty;
        // otherwise it is set GONE so it takes no space.
        if (!bizData.no_title && !TextUtils.isEmpty(title)) {
            titleLayout.titleView.setVisibility(View.VISIBLE);
            titleLayout.titleView.setText(title);
            titleLayout.hasRead = hasRead;
            // Read articles get the grey text colour and unread ones the normal text colour.
            titleLayout.titleView.setTextColor(
                    ResUtils.getColor(hasRead ? "iflow_text_grey_color" : "iflow_text_color", null));
        } else {
            titleLayout.titleView.setVisibility(View.GONE);
        }

        IflowItemImage firstImage = ArticleImageHelper.getOptimalImage(bizData);
        if (firstImage != null) {
            // State from an earlier bind is cleared before the new size and URL are set.
            imageWidget.reset();

            // Height is width divided by 4/3: with a 1080 px screen and 30 px padding, the image
            // is 1020 wide and 765 tall.
            int imageWidth = ScreenMetrics.width - padding * 2;
            int imageHeight = (int) (imageWidth / 1.3333334f);
            imageWidget.setImageSize(imageWidth, imageHeight);

            String url = firstImage.url;
            int oriWidth = firstImage.optimal_width;
            int oriHeight = firstImage.optimal_height;
            // 有的返回的optimal属性都为0，并不是没有，当ratio为0的时候，可认为没有ratio
            if (oriWidth == 0 || oriHeight == 0 || (double) oriHeight / oriWidth <= 0.75) {
                imageWidget.setImageUrl(ImageUrls.buildUrl(imageWidth, imageHeight, url, null));
            } else {
                imageWidget.setImageUrl(ImageUrls.buildUrl(imageWidth, imageHeight, url, ""));
            }
        }

        // The bottom bar is bound last and without a null check, so it relies on the instance the
        // constructor created.
        this.bottomWidget.bind(bizData);
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();

        if (this.imageWidget != null) {
            this.imageWidget.onThemeChanged();
        }
        if(this.bottomWidget != null) {
            this.bottomWidget.onThemeChanged();
        }
    }

    @Override
    public final void onUnbind(BindArgs bindArgs) {
        super.onUnbind(bindArgs);
        if (this.bottomWidget != null) {
            this.bottomWidget.unbind();
        }
        if (imageWidget != null) {
            this.imageWidget.unbind();
        }
    }

    @Override
    public final boolean processCommand(int id, EventParams args, EventParams outArgs) {
        super.processCommand(id, args, outArgs);
        // Command id 1 expects args to hold an Integer under POSITION; a missing value fails when
        // it is unboxed. True is returned only when this branch reaches the image widget, whatever
        // the base class returned.
        if (id == 1) {
            if (imageWidget != null) {
                imageWidget.setPosition((Integer) args.get(ContentKeys.POSITION));
                return true;
            }
        }
        return false;
    }
}
