/*
 * Renders a vote card in the feed: a title, a wide image with an optional flag label laid over it,
 * and a VoteControlPanelBase below. onCreate builds the view tree once, and onBind fills it from
 * an Article held in the ContentEntity, then hands the entity and the card's event handler to the
 * control panel. onUnbind releases the panel and the image. hasRead is kept from onBind so that
 * onThemeChanged can pick the grey or normal title color again. processCommand forwards
 * scroll-state commands to the image view.
 */
package com.uc.ark.sdk.components.card.ui.vote;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.base.ui.widget.ImageViewEx;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.ui.BaseCommonCard;
import com.uc.ark.sdk.core.ICardView;

import logging.Logger2;

import gj.BindArgs;
import gj.UiEventHandler;
import ij.ResUtils;
import collection.ListUtils;

import h30.DimenUtils;
import q30.StringUtils2;
import tj.ContentKeys;
import uc.FavoriteIconView;

import ui.ArticleImageHelper;

import wj.EventParams;
import java.util.Locale;

public class VoteCard extends BaseCommonCard {
    private FavoriteIconView imageView;
    /**
     * Factory for new cards; the cardType argument is ignored, and every new card starts with
     * hasRead false until onBind copies the article's flag.
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int cardType) {
            VoteCard voteCard = new VoteCard(context, uiEventHandler);
            voteCard.hasRead = false;
            return voteCard;
        }
    };
    private VoteControlPanelBase controlPanel;
    /**
     * Read state copied from the bound Article; it selects the grey or normal title color both in
     * onBind and in onThemeChanged.
     */
    public boolean hasRead;
    public TextView titleView;
    public TextView flagView;

    @Override
    public final boolean checkDataValid(ContentEntity contentEntity) {
        // Only Article business data is accepted; onBind throws when this returns false.
        return contentEntity != null && contentEntity.getBizData() != null && (contentEntity.getBizData() instanceof Article);
    }

    @Override
    public final int getCardType() {
        return 205726533;
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        String flagText;
        String fallbackUrl;
        super.onBind(contentEntity, bindArgs);
        if (checkDataValid(contentEntity)) {
            Article article = (Article) contentEntity.getBizData();
            String title = article.title;
            String imageUrl = "";
            // The flag text is the first image's title; a null or empty list, or a null first
            // entry, leaves it empty, which hides the flag below.
            if (ListUtils.isEmpty(article.images) || article.images.get(0) == null) {
                flagText = "";
            } else {
                flagText = article.images.get(0).title;
            }
            this.hasRead = article.hasRead;
            if (StringUtils2.isNotEmpty(title)) {
                this.titleView.setVisibility(0);
                this.titleView.setText(title);
                this.titleView.setTextColor(ResUtils.getColor(this.hasRead ? "iflow_text_grey_color" : "iflow_text_color", null));
            } else {
                this.titleView.setVisibility(8);
            }
            if (StringUtils2.isEmpty(flagText)) {
                this.flagView.setVisibility(8);
            } else {
                this.flagView.setVisibility(0);
                // Upper-cased with the device's default locale, so a title such as "new" shows as
                // "NEW".
                this.flagView.setText(flagText.toUpperCase(Locale.getDefault()));
            }
            FavoriteIconView favoriteIcon = this.imageView;
            // The bound size replaces the desired size set in onCreate: the image spans the screen
            // and its height is the width divided by the ratio, e.g. a 1080 px screen gives
            // (int)(1080 / 2.699187) = 400 px.
            int screenWidth = DimenUtils.getScreenWidth();
            favoriteIcon.width = screenWidth;
            // height follows the image's fixed aspect ratio
            favoriteIcon.height = (int) (((float) screenWidth) / 2.699187f);
            // Prefers the article's cover image; a null cover, or one with an empty URL, sends the
            // code into the fallback below.
            IflowItemImage image = ArticleImageHelper.getCoverImage(article);
            if (image != null) {
                imageUrl = image.url;
            }
            // Falls back to the article's first image with a URL when the cover is missing or has
            // no URL. If neither exists, null is passed to setImageUrl.
            if (TextUtils.isEmpty(imageUrl)) {
                fallbackUrl = null;
                if (!ListUtils.isEmpty(article.images)) {
                    for (IflowItemImage candidate : article.images) {
                        if (candidate != null && !TextUtils.isEmpty(candidate.url)) {
                            fallbackUrl = candidate.url;
                            break;
                        }
                    }
                }
                imageUrl = fallbackUrl;
            }
            favoriteIcon.setImageUrl(imageUrl);
            // The control panel is bound last, with the same entity and the handler this card was
            // created with.
            this.controlPanel.bind(contentEntity, this.mUiEventHandler);
            return;
        }
        // Reached only when checkDataValid fails; the message puts the entity's card type next to
        // this card's own type.
        throw new RuntimeException("Invalid card data, DataType:" + contentEntity.getCardType() + " CardType:205726533");
    }

    @Override
    public final void onCreate(Context context) {
        super.onCreate(context);
        // Horizontal padding becomes side margins on the title and the control panel, while the
        // parent gets only vertical padding, so the image frame between them can span the full
        // width.
        int paddingLr = ResUtils.getDimenPixel(R.dimen.infoflow_item_title_padding_lr);
        int paddingTopBottom = ResUtils.getDimenPixel(R.dimen.infoflow_item_top_bottom_padding);
        setParentLayoutPadding(0, paddingTopBottom, 0, paddingTopBottom);
        TextView textView = new TextView(getContext());
        this.titleView = textView;
        textView.setTextSize(0, ResUtils.getDimen(R.dimen.infoflow_item_title_title_size));
        this.titleView.setMaxLines(2);
        this.titleView.setLineSpacing(ResUtils.getDimen(R.dimen.infoflow_item_title_title_line_space), 1.0f);
        // Typefaces are initialised before titleTypeface is read, so the title does not get an
        // uninitialised value.
        com.airbnb.lottie.BuiltinParams.initTypefaces();
        this.titleView.setTypeface(com.airbnb.lottie.BuiltinParams.titleTypeface);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.bottomMargin = ResUtils.getDimenPixel(R.dimen.infoflow_item_vote_card_title_margin_bottom);
        layoutParams.leftMargin = paddingLr;
        layoutParams.rightMargin = paddingLr;
        addChildView(this.titleView, layoutParams);
        FrameLayout frameLayout = new FrameLayout(getContext());
        addChildView(frameLayout, new LinearLayout.LayoutParams(-1, -2));
        // The image view wraps an ImageViewEx built with the same 2.699187 ratio that onBind uses
        // for the height.
        this.imageView = new FavoriteIconView(getContext(), new ImageViewEx(getContext(), 2.699187f), false);

        // Desired size from resources; onBind overwrites it with the screen-based size before any
        // image URL is set.
        int vWidth = (int) ResUtils.getDimen(R.dimen.infoflow_item_vote_card_img_desire_width);
        int vHeight = (int) ResUtils.getDimen(R.dimen.infoflow_item_vote_card_img_desire_height);
        FavoriteIconView imageView = this.imageView;
        imageView.width = vWidth;
        imageView.height = vHeight;
        frameLayout.addView(this.imageView, new FrameLayout.LayoutParams(-1, -2));
        this.flagView = new TextView(getContext());
        this.flagView.setSingleLine();
        this.flagView.setEllipsize(TextUtils.TruncateAt.END);
        int flagPaddingHor = ResUtils.getDimenPixel(R.dimen.infoflow_item_vote_card_float_flag_padding_hor);
        int flagPaddingVer = ResUtils.getDimenPixel(R.dimen.infoflow_item_vote_card_float_flag_padding_ver);
        this.flagView.setPadding(flagPaddingHor, flagPaddingVer, flagPaddingHor, flagPaddingVer);
        this.flagView.setTextSize(0, ResUtils.getDimenPixel(R.dimen.infoflow_item_vote_card_float_flag_text_size));
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -2);
        layoutParams2.gravity = 8388659;
        // The flag is added to the FrameLayout after the image, so it is drawn on top of it.
        frameLayout.addView(this.flagView, layoutParams2);
        this.controlPanel = new VoteControlPanelBase(getContext());
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams3.topMargin = ResUtils.getDimenPixel(R.dimen.infoflow_item_vote_card_ctrl_panel_margin_top);
        layoutParams3.leftMargin = paddingLr;
        layoutParams3.rightMargin = paddingLr;
        // The control panel sits below the image frame, with a top margin and the same side
        // margins as the title.
        addChildView(this.controlPanel, layoutParams3);
        Logger2.track(this);
        frameLayout.setClipChildren(true);
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        // Re-reads hasRead so a theme switch keeps the read or unread title color; the flag always
        // gets a black background with white text.
        this.titleView.setTextColor(ResUtils.getColor(this.hasRead ? "iflow_text_grey_color" : "iflow_text_color", null));
        this.flagView.setBackgroundColor(ResUtils.getColor("default_black", null));
        this.flagView.setTextColor(ResUtils.getColor("default_white", null));
        this.controlPanel.onThemeChanged();
        this.imageView.onThemeChanged();
    }

    @Override
    public final void onUnbind(BindArgs bindArgs) {
        super.onUnbind(bindArgs);
        // Both child views are released, mirroring the bind calls made in onBind.
        this.controlPanel.unBind();
        this.imageView.unbind();
    }

    @Override
    public final boolean processCommand(int command, EventParams eventParams, EventParams outParams) {
        boolean handled = true;
        // Only command 1 is handled; its COMMAND_ARG must be an Integer, which becomes the image
        // view's scroll state, and true is returned even when imageView is null.
        if (command != 1) {
            return false;
        }
        int intValue = ((Integer) eventParams.get(ContentKeys.COMMAND_ARG)).intValue();
        if (this.imageView != null) {
            this.imageView.setScrollState(intValue);
        }
        return handled;
    }

    public VoteCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }
}
