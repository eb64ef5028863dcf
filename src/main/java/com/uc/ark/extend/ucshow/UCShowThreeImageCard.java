/*
 * Shows a card of type 1756 built from TopicCards data: a header with a recommendation label, an
 * icon and a "more" entrance, a row of three SingleVideoThumbWidget thumbnails, and a bottom bar.
 * onCreate builds every view once and sizes the thumbnails from the screen width. onBind fills the
 * header, binds the first three articles when at least three exist and configures the bottom bar;
 * onUnbind removes each thumbnail's like listener. onClick handles taps on a thumbnail or on the
 * more view. A thumbnail tap sends event 320 with the tapped article and every topic item
 * converted to type-1755 entities; a tap on more sends event 321 with the topic entrance.
 */
package com.uc.ark.extend.ucshow;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.base.netimage.AsyncImageView;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.TopicCards;
import com.uc.ark.sdk.components.card.model.TopicEntrance;
import com.uc.ark.sdk.components.card.model.ext.ArticleBottomData;
import com.uc.ark.sdk.components.card.ui.BaseCommonCard;
import com.uc.ark.sdk.components.card.ui.widget.BaseBottomBar;
import com.uc.ark.sdk.core.ICardView;

import gj.BindArgs;
import gj.CardViewDecorator;
import gj.UiEventHandler;
import bk.IdParser;
import collection.ListUtils;
import wj.EventParams;
import tj.ContentKeys;
import ij.ResUtils;
import screen.ScreenMetrics;
import q30.StringUtils2;
import ui.ArticleImageHelper;
import ui.DeleteButtonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * U 视界卡片，一行三个视频
 */
public class UCShowThreeImageCard extends BaseCommonCard implements View.OnClickListener {
    /**
     * Ignores the requested type and always builds this card.
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public ICardView create(Context context, UiEventHandler uiEventHandler, int type) {
            return new UCShowThreeImageCard(context, uiEventHandler);
        }
    };

    private AsyncImageView headerIcon;
    public TextView recoLabelView;
    public TextView moreView;
    private BaseBottomBar bottomBar;
    private TopicCards topicCards;
    private TopicEntrance topicEntrance;
    /**
     * Always holds three widgets, created in onCreate. onBind, onThemeChanged and onUnbind rely on
     * that length.
     */
    public SingleVideoThumbWidget[] thumbWidgets;

    public UCShowThreeImageCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public final void onCreate(Context context) {
        super.onCreate(context);

        // Card-level clicks are off; taps come only from the thumbnails and the more view, which
        // both use this card's onClick.
        setCardClickable(false);
        // Inflated without a parent; its layout params are applied when addChildView adds it
        // below.
        View headerView = LayoutInflater.from(context).
                inflate(R.layout.iflow_uc_show_three_image_card_header, null);
        headerIcon = headerView.findViewById(R.id.iv_card_header_icon);
        int iconWidth = ResUtils.getDimensionPixelSize(
                R.dimen.iflow_v_feed_header_reco_width);
        int iconHeight = ResUtils.getDimensionPixelSize(
                R.dimen.iflow_v_feed_header_reco_height);
        headerIcon.targetWidth = iconWidth;
        headerIcon.targetHeight = iconHeight;
        headerIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        // Installs the local svg as the header icon's default image and drawable and clears its
        // fallback name. onThemeChanged repeats these steps.
        if (StringUtils2.isNotEmpty("info_flow_hot_topic_card_title_icon.svg")) {
            headerIcon.fallbackDefaultName = null;
            headerIcon.defaultImageName = "info_flow_hot_topic_card_title_icon.svg";
            headerIcon.defaultDrawable = ResUtils.getDrawable("info_flow_hot_topic_card_title_icon.svg", null);
        }
        recoLabelView = headerView.findViewById(R.id.tv_card_header_title);
        moreView = headerView.findViewById(R.id.tv_card_header_more);
        // The more view shares this card's click handler and is identified there by its id.
        moreView.setOnClickListener(this);

        LinearLayout.LayoutParams headerIconLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerIconLayoutParams.bottomMargin = ResUtils.getDimensionPixelSize(
                R.dimen.iflow_v_feed_header_margin_bottom);
        headerIconLayoutParams.topMargin = ResUtils.getDimensionPixelSize(R.dimen.iflow_v_feed_header_margin_top);
        recoLabelView.setTypeface(Typeface.DEFAULT_BOLD);
        addChildView(headerView, headerIconLayoutParams);

        int padding = (int) ResUtils.getDimension(R.dimen.infoflow_item_padding_lr);
        int margin = (int) ResUtils.getDimension(R.dimen.iflow_v_feed_cover_gap);
        // Three thumbnails and two gaps fill the screen width minus both side paddings. A
        // 1080-pixel screen with padding 36 and gap 6 gives (1080 - 72 - 12) / 3 = 332 wide, and
        // 332 * 1.3365384 truncates to 443 high.
        int thumbWidth = (int) ((ScreenMetrics.getScreenWidth() - padding * 2 - margin * 2) / 3.0f);
        int thumbHeight = (int) (thumbWidth * 1.3365384f);

        LinearLayout thumbLayout = new LinearLayout(context);
        addChildView(thumbLayout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        thumbWidgets = new SingleVideoThumbWidget[3];
        for (int i = 0; i < 3; i++) {
            LinearLayout.LayoutParams imageWigetLayoutParams =
                    new LinearLayout.LayoutParams(thumbWidth, thumbHeight);
            //中间一个左右留出间距
            if (i == 1) {
                imageWigetLayoutParams.leftMargin = margin;
                imageWigetLayoutParams.rightMargin = margin;
            }
            SingleVideoThumbWidget videoThumbWidget = new SingleVideoThumbWidget(context);
            // The one-argument constructor does not inflate anything, so initViews is called here
            // before any other use.
            videoThumbWidget.initViews(context);
            // All three widgets share the id thumb_image, which onClick checks. The article for
            // the tap is read from the clicked widget itself.
            videoThumbWidget.setId(R.id.thumb_image);
            // Passes the computed size to each widget's cover image as its target size.
            videoThumbWidget.setImageSize(thumbWidth, thumbHeight);
            thumbWidgets[i] = videoThumbWidget;
            thumbLayout.addView(videoThumbWidget, imageWigetLayoutParams);
        }
        //底部标签
        bottomBar = new BaseBottomBar(context);
        LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomLayoutParams.leftMargin = 0;
        int bottomMargin = ResUtils.getDimensionPixelSize(R.dimen.iflow_v_feed_bottom_bar_margin);
        bottomLayoutParams.bottomMargin = bottomMargin;
        bottomLayoutParams.topMargin = bottomMargin;
        bottomLayoutParams.gravity = Gravity.BOTTOM;
        addChildView(bottomBar, bottomLayoutParams);
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);

        // Invalid data throws a RuntimeException that names both the data's card type and this
        // card's type, instead of binding part of the card.
        if (!checkDataValid(contentEntity)) {
            throw new RuntimeException(
                    "Invalid card data or image widget is null. " + "DataType:" + contentEntity.getCardType() + " CardType:" + getCardType());
        }
        TopicCards topic = (TopicCards) contentEntity.getBizData();
        topicCards = topic;

        //头部左
        if (topic.reco_reason != null) {
            // The label and icon are shown together only when reco_reason exists. The icon loads
            // the first URL in label_icons; with an empty list no URL is loaded.
            recoLabelView.setVisibility(VISIBLE);
            headerIcon.setVisibility(VISIBLE);
            recoLabelView.setText(topic.reco_reason.label);
            if (!ListUtils.isEmpty(topic.reco_reason.label_icons)) {
                String headerIconUrl = topic.reco_reason.label_icons.get(0);
                headerIcon.loadImage(headerIconUrl);
            }
        } else {
            recoLabelView.setVisibility(GONE);
            headerIcon.setVisibility(GONE);
        }
        //头部右
        topicEntrance = topic.topic_entrance;
        if (topicEntrance != null) {
            moreView.setVisibility(VISIBLE);
            // An empty enter_text falls back to the localized infoflow_share_more string.
            if (TextUtils.isEmpty(topicEntrance.enter_text)) {
                moreView.setText(ResUtils.getString("infoflow_share_more"));
            } else {
                moreView.setText(topicEntrance.enter_text);
            }

        } else {
            moreView.setVisibility(GONE);
        }

        // Thumbnails are bound only when at least three items exist. Items past the third are not
        // displayed, but onClick still puts them in the event list.
        if (topic.items != null && topic.items.size() >= 3) {
            //视频缩略图
            for (int i = 0; i < 3; i++) {
                thumbWidgets[i].bindArticle(topic.items.get(i));
                thumbWidgets[i].setOnClickListener(this);
            }
        }

        bottomBar.setData(ArticleBottomData.create(topic));
        // DeleteButtonHelper decides per entity whether the bottom bar shows a delete button wired
        // to this entity's delete listener.
        if (DeleteButtonHelper.shouldShowDelete(contentEntity)) {
            bottomBar.showDeleteButton();
            bottomBar.setDeleteButtonListener(buildDeleteClickListener(contentEntity));
        } else {
            bottomBar.hideDeleteButton();
        }
    }

    @Override
    public final boolean supportDecoratorView(CardViewDecorator.DecorateArea decorate) {
        // Refuses decoration only for the TOP area and accepts every other area.
        if (decorate == CardViewDecorator.DecorateArea.TOP) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean checkDataValid(ContentEntity contentEntity) {
        // Valid when the business data is non-null and the entity's card type equals this card's
        // type, 1756.
        return (null != (TopicCards) contentEntity.getBizData()) && contentEntity.getCardType() == getCardType();
    }

    @Override
    public final int getCardType() {
        return 1756;
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        for (int i = 0; i < 3; i++) {
            thumbWidgets[i].onThemeChanged();
        }
        bottomBar.onThemeChanged();
        if (StringUtils2.isNotEmpty("info_flow_hot_topic_card_title_icon.svg")) {
            headerIcon.fallbackDefaultName = null;
            headerIcon.defaultImageName = "info_flow_hot_topic_card_title_icon.svg";
            headerIcon.defaultDrawable = ResUtils.getDrawable("info_flow_hot_topic_card_title_icon.svg", null);
        }
        headerIcon.onThemeChanged();
        recoLabelView.setTextColor(ResUtils.getColor("default_gray", null));

        // A new rounded rectangle is built on each theme change. Its corner radius is half of
        // iflow_v_feed_header_height, so a 48-pixel value gives a 24-pixel radius.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);

        int radius = (int) (ResUtils.getDimension(R.dimen.iflow_v_feed_header_height) * 0.5f);
        drawable.setCornerRadius(radius);
        drawable.setColor(ResUtils.getColor("default_background_gray", null));
        moreView.setBackgroundDrawable(drawable);
        moreView.setTextColor(ResUtils.getColor("default_orange", null));
    }

    @Override
    public final void onUnbind(BindArgs bindArgs) {
        super.onUnbind(bindArgs);
        // Each widget's unbindLikeListener skips removal itself if that widget never had an
        // article bound.
        if (thumbWidgets != null && thumbWidgets.length > 0) {
            for (SingleVideoThumbWidget imageWidget : thumbWidgets) {
                imageWidget.unbindLikeListener();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A thumbnail tap is recognized by both the shared id and the widget type.
        if (view.getId() == R.id.thumb_image
                && view instanceof SingleVideoThumbWidget) {
            if (IdParser.isFastClick()) {
                return;
            }

            // The tapped article becomes the main entity, with its card type set to 1755, the type
            // UCShowCard builds for.
            Article article = ((SingleVideoThumbWidget) view).getArticle();
            EventParams eventParams = EventParams.obtain();
            ContentEntity mainEntity = ArticleImageHelper.toContentEntity(article);
            mainEntity.setCardType(1755);
            eventParams.put(ContentKeys.KEY_CONTENT_ENTITY, mainEntity);
            eventParams.put(ContentKeys.KEY_TOPIC, topicEntrance);
            // Every topic item, not only the three shown, is converted to a type-1755 entity and
            // sent as EXTRA_DATA.
            List<ContentEntity> recoEntities = new ArrayList<>();
            if (topicCards != null && !ListUtils.isEmpty(topicCards.items)) {
                for (Article item : topicCards.items) {
                    ContentEntity entity = ArticleImageHelper.toContentEntity(item);
                    entity.setCardType(1755);
                    recoEntities.add(entity);
                }
            }
            eventParams.put(ContentKeys.EXTRA_DATA, recoEntities);
            mUiEventHandler.handleEvent(320, eventParams, null);
            // Recycled only after handleEvent returns, so the params are valid only during that
            // call.
            eventParams.recycle();
        } else if (view.getId() == R.id.tv_card_header_more) {
            if (IdParser.isFastClick()) {
                return;
            }
            EventParams eventParams = EventParams.obtain();
            eventParams.put(ContentKeys.EXTRA_DATA,
                    topicEntrance);
            mUiEventHandler.handleEvent(321, eventParams, null);
            eventParams.recycle();
        }
    }
}
