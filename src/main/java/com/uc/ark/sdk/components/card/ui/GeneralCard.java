/*
 * Shows an Article as a single ArticleWidget in the content slot of the base card, in normal or
 * large mode chosen by card type. onCreate must run before onBind, because onBind throws when the
 * widget is missing. onBind then fills the title, bottom data, thumbnail, delete button and image
 * count. Theme changes, unbinds and command 1 are forwarded to the widget.
 */
package com.uc.ark.sdk.components.card.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.model.ext.ArticleBottomData;
import com.uc.ark.sdk.components.card.ui.widget.ArticleWidget;
import com.uc.ark.sdk.core.ICardView;

import gj.BindArgs;
import gj.UiEventHandler;
import wj.EventParams;
import java.util.List;

import tj.ContentKeys;
import ui.ArticleImageHelper;
import ui.DeleteButtonHelper;

public class GeneralCard extends BaseCommonCard {
    private ArticleWidget articleWidget;
    public final boolean largeMode;
    public final boolean showReadState;
    /**
     * Only type -69733035 yields large mode; any other type, including -621356050, yields a normal
     * card, and getCardType reports the matching value back.
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override public final ICardView create(Context context, UiEventHandler uiEventHandler, int cardType) {
            return cardType == -69733035 ? new GeneralCard(context, uiEventHandler, true) : new GeneralCard(context, uiEventHandler, false);
        }
    };
    public GeneralCard(@NonNull Context context, UiEventHandler uiEventHandler, boolean largeMode) {
        super(context, uiEventHandler);
        showReadState = true;
        this.largeMode = largeMode;
    }

    @Override
    public final int getCardType() {
        return largeMode ? -69733035 : -621356050;
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        // Checked before super.onBind, so a card whose onCreate has not run, or one given missing
        // data, fails before any view state changes.
        if (articleWidget == null || contentEntity == null || contentEntity.getBizData() == null) {
            throw new RuntimeException("Invalid card data or article widget is null. ");
        }

        super.onBind(contentEntity, bindArgs);

        if (contentEntity.getBizData() instanceof Article) {
            Article article = (Article) contentEntity.getBizData();
            if (showReadState) {
                // An empty or null title falls back to the article content; hasRead is passed only
                // when showReadState is set, otherwise false.
                if (TextUtils.isEmpty(article.title)) {
                    articleWidget.setTitle(article.content,article.hasRead);
                } else {
                    articleWidget.setTitle(article.title,article.hasRead);
                }
            } else {
                if (TextUtils.isEmpty(article.title)) {
                    articleWidget.setTitle(article.content,false);
                } else {
                    articleWidget.setTitle(article.title,false);
                }
            }

            ArticleBottomData bottom = ArticleBottomData.create(article);
            articleWidget.setBottomData(bottom);

            IflowItemImage iflowItemImage = ArticleImageHelper.getThumbnailImage(article);
            String url = null;
            if (iflowItemImage != null) {
                url = iflowItemImage.url;
            }
            // An empty URL becomes null, so the widget receives null both for a missing image and
            // for an empty one.
            if (!TextUtils.isEmpty(url)) {
                articleWidget.setImageUrl(url);
            } else {
                articleWidget.setImageUrl(null);
            }

            if (DeleteButtonHelper.shouldShowDelete(contentEntity)) {
                // A new listener is built on each bind, so it captures the entity bound now.
                View.OnClickListener listener = buildDeleteClickListener(contentEntity);
                articleWidget.showDeleteButton();
                articleWidget.setDeleteButtonClickListener(listener);
            } else {
                articleWidget.hideDeleteButton();
            }

            // Reset to hidden on every bind and shown only for content_type 1 with daoliu_type 0
            // and a non-empty image list; three images, for example, give a count of 3.
            articleWidget.setImageCountVisibility(View.GONE);
            if (article.content_type == 1 && article.daoliu_type == 0) {
                List<IflowItemImage> imageList = article.images;
                if (imageList != null && imageList.size() > 0) {
                    articleWidget.setImageCountVisibility(View.VISIBLE);
                    articleWidget.setImageCount(imageList.size());
                }
            }
        }
    }

    @Override
    public final void onCreate(Context context) {
        super.onCreate(context);
        articleWidget = new ArticleWidget(context, largeMode);
        // Added after super.onCreate, into the content slot that the base constructor created.
        addChildView(articleWidget);
    }

    @Override public final void onThemeChanged() {
        super.onThemeChanged();
        // Guards against a theme change arriving before onCreate has created the widget.
        if (articleWidget != null) {
            articleWidget.onThemeChanged();
        }
    }

    @Override
    public final void onUnbind(BindArgs bindArgs) {
        super.onUnbind(bindArgs);
        if (articleWidget != null) {
            articleWidget.unbind();
        }
    }

    @Override
    public final boolean processCommand(int id, EventParams args, EventParams extras) {
        // The base result is ignored. Only id 1 is handled here: it passes the Integer under
        // KEY_COMMAND_VALUE to the widget and returns true.
        super.processCommand(id, args, extras);
        switch (id) {
            case 1:
                articleWidget.onCommand((Integer) args.get(ContentKeys.KEY_COMMAND_VALUE));
                return true;
        }
        return false;
    }



}
