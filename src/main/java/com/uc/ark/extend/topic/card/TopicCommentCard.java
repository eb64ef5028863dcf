package com.uc.ark.extend.topic.card;

import topicwidget.AvatarRowView;
import topicwidget.FooterView;
import topicwidget.MultiImageView;
import topicwidget.SingleImageView;
import topicwidget.ThumbnailClickListener;
import topicwidget.TripleImageView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mini.browser.R;
import com.uc.ark.base.ui.widget.ImageViewEx;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.extend.subscription.module.wemedia.card.CustomEllipsisTextView;
import com.uc.ark.extend.topic.view.TopicCommentContentWidget;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.model.TopicInfo;
import com.uc.ark.sdk.components.card.ui.BaseCommonCard;
import com.uc.ark.sdk.components.card.ui.widget.OnItemClickListener;
import com.uc.ark.sdk.components.card.ui.widget.BottomRefreshable;
import com.uc.ark.sdk.components.card.ui.widget.OperationBarSeparateBase;
import com.uc.ark.sdk.core.ICardView;

import gj.BindArgs;
import gj.UiEventHandler;

import viewbuilder.ContainerBuilder;
import viewbuilder.LinearBuilder;
import viewbuilder.ViewBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import h30.DimenUtils;
import layout.SpacedLinearLayout;
import tj.ContentKeys;
import ij.ResUtils;
import util.StringUtils;
import uc.FavoriteIconView;
import wj.EventParams;
import action.ActionClickListener;

public class TopicCommentCard extends BaseCommonCard implements View.OnClickListener, CustomEllipsisTextView.EllipsisClickListener, OnItemClickListener, ActionClickListener, BottomRefreshable {
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int i) {
            // Builds this card only for the type that getCardType returns, and returns null for
            // any other type so that another factory can handle it.
            return i == 1697 ? new TopicCommentCard(context, uiEventHandler) : null;
        }
    };
    private Article article;
    private FooterView footerView;
    private AvatarRowView avatarRow;
    private OperationBarSeparateBase bottomView;
    private TopicCommentContentWidget contentView;
    private SingleImageView singleImageView;
    private TripleImageView tripleImageView;
    private MultiImageView multiImageView;
    public final Context context;
    public FrameLayout thumbnailContainer;

    public TopicCommentCard(@NonNull Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
        this.context = context;
        cancelPadding();
    }

    @Override
    public final int getCardType() {
        return 1697;
    }

    /**
     * Every branch that obtains params recycles them after dispatch. The share branch passes this
     * card in the params.
     */
    @Override
    public final void onActionClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_like) {
            dispatchUiEvent(301, null, null);
        } else if (id == R.id.btn_comment) {
            EventParams eventParams = EventParams.obtain();
            eventParams.put(ContentKeys.ACTION_TYPE, "6");
            dispatchUiEvent(303, eventParams, null);
            eventParams.recycle();
        } else if (id == R.id.btn_share) {
            EventParams eventParams = EventParams.obtain();
            eventParams.put(ContentKeys.CARD_VIEW, this);
            dispatchUiEvent(96, eventParams, null);
            eventParams.recycle();
        }
    }

    /** The bottom bar's taps are the card's actions. */
    @Override
    public final void onItemClick(View view) {
        onActionClick(view);
    }

    @Override
    public final void refreshBottomView() {
        // Rebinds from the entity currently bound rather than from the cached article field. This
        // is only valid after a bind.
        bottomView.bind((Article) mContentEntity.getBizData());
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArg) {
        // Binding stops before super.onBind when the entity fails the check, so the views keep
        // whatever state they had before.
        if(!checkDataValid(contentEntity)) {
            return;
        }

        super.onBind(contentEntity, bindArg);
        contentEntity.getChannelId();

        //设置删除监听
        buildDeleteClickListener(contentEntity);

        Object data = contentEntity.getBizData();
        // Listeners are set up before this check, so an entity whose data is not an Article still
        // gets them, but its views are left unbound.
        if (!(data instanceof Article)) {
            return;
        }

        article = (Article) data;

        footerView.bindData(article);

        // content text, prefixed with the related topic title if there is one
        TopicInfo relaArticle = article.rela_article;
        String empty = "";
        if (relaArticle != null && !TextUtils.isEmpty(relaArticle.title)) {
            // The prefix is stored on the widget as well as prepended to the text, so the widget
            // knows how many leading characters belong to the topic title. For the title "Travel"
            // the prefix is "# Travel ".
            String prefix = "# " + article.rela_article.title + " ";
            contentView.prefix = prefix;
            StringBuilder builder = new StringBuilder(prefix);
            String content = article.content;
            contentView.setText(builder.append((content != null
                    ? Pattern.compile("\t|\r|\n").matcher(content).replaceAll("") : empty).trim()).toString());
        } else {
            // The prefix is reset on every bind because the card view is reused, and a title from
            // an earlier article must not carry over.
            contentView.prefix = "";
            String content = article.content;
            contentView.setText((content != null ? Pattern.compile("\t|\r|\n").matcher(content).replaceAll("") : empty).trim());
        }

        // participant avatars; slots without an image show the default avatar
        List<IflowItemImage> headImgs = article.head_imgs;
        if (headImgs != null && headImgs.size() > 0) {
            if (avatarRow.getVisibility() != VISIBLE) {
                avatarRow.setVisibility(VISIBLE);
            }
            int index = 0;
            int loaded = 0;
            int maxCount;
            // Only the first maxCount entries are read. Entries with an empty url are skipped and
            // not counted, so loaded can end up smaller than index.
            while (true) {
                int size = article.head_imgs.size();
                maxCount = avatarRow.maxCount;
                if (index >= size || index >= maxCount) {
                    break;
                }
                if (!TextUtils.isEmpty(article.head_imgs.get(index).url)) {
                    avatarRow.avatarViews[index].setImageUrl(article.head_imgs.get(index).url);
                    loaded++;
                }
                index++;
            }
            // Fills the remaining slots up to maxCount with the default avatar drawable. For 5
            // slots and 3 loaded urls, slots 3 and 4 get the default.
            for (; loaded < maxCount; loaded++) {
                avatarRow.avatarViews[loaded].imageView.setImageDrawable(ResUtils.getDrawable("iflow_subscription_wemedia_avatar_default.png", null));
            }
        } else {
            avatarRow.setVisibility(GONE);
        }

        bottomView.bind(article);

        if (article.thumbnails != null && article.thumbnails.size() > 0) {
            thumbnailContainer.setVisibility(VISIBLE);
            // One thumbnail uses the single view, two or three use the row of three, and four or
            // more use the row that ends with a count cell.
            switch (article.thumbnails.size()) {
                case 1:
                    singleImageView.setVisibility(VISIBLE);
                    tripleImageView.setVisibility(GONE);
                    // Each case hides the two unused image views and recycles them before binding
                    // the visible one, so a reused card never shows images left over from its
                    // previous article.
                    tripleImageView.recycle();
                    multiImageView.setVisibility(GONE);
                    multiImageView.recycle();
                    singleImageView.bind(article);
                    break;
                case 2:
                case 3:
                    tripleImageView.setVisibility(VISIBLE);
                    singleImageView.setVisibility(GONE);
                    singleImageView.recycle();
                    multiImageView.setVisibility(GONE);
                    multiImageView.recycle();
                    tripleImageView.bind(article);
                    break;
                default:
                    multiImageView.setVisibility(VISIBLE);
                    tripleImageView.setVisibility(GONE);
                    tripleImageView.recycle();
                    singleImageView.setVisibility(GONE);
                    singleImageView.recycle();
                    List thumbnails = article.thumbnails;
                    ArrayList imageViews = multiImageView.imageViews;
                    // Binds no more cells than exist, so a long thumbnail list cannot index past
                    // the three views built in onCreate.
                    int count = Math.min(thumbnails.size(), imageViews.size());
                    for (int i = 0; i < count; i++) {
                        ((FavoriteIconView) imageViews.get(i)).setImageUrl(((IflowItemImage) thumbnails.get(i)).url);
                        ((FavoriteIconView) imageViews.get(i)).setOnClickListener(new ThumbnailClickListener(multiImageView, i));
                    }
                    // the last cell shows how many images are not displayed
                    multiImageView.countText.setText("+" + (thumbnails.size() - 3));
                    multiImageView.refreshTheme();
                    break;
            }
        }else{
            thumbnailContainer.setVisibility(GONE);
        }
    }

    /**
     * Ids 13709 and 13710 open the item. Id 13711 also adds the extra parameter that asks for the
     * comment input. The params are always recycled, including for ids that are not handled.
     */
    @Override
    public void onClick(View view) {
        EventParams eventParams = EventParams.obtain();
        switch (view.getId()) {
            case 13709:
            case 13710:
                eventParams.put(ContentKeys.ACTION_TYPE, "2");
                dispatchUiEvent(302, eventParams, null);
                break;
            case 13711:
                eventParams.put(ContentKeys.EXTRA_PARAMS, "&comment_input=1");
                eventParams.put(ContentKeys.ACTION_TYPE, "2");
                dispatchUiEvent(302, eventParams, null);
                break;
            default:
                break;
        }
        eventParams.recycle();
    }

    @Override
    public final void onCreate(final Context context) {
        setClickable(false);

        //内容区域
        contentView = new TopicCommentContentWidget(context);

        // config contentView
        contentView.prefix = "";
        contentView.ellipsisText = "...";
        contentView.relyMultiType = true;
        contentView.highlightColor = Color.BLUE;
        contentView.ellipsisClickRadius = 0;
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setClickable(true);
        contentView.setupStyle();

        thumbnailContainer = new FrameLayout(context);
        singleImageView = new SingleImageView(context);

        // two or three images in one row
        TripleImageView tripleView = new TripleImageView(context);
        // The order in which views are added to this list must match the cell order in the row,
        // because bind code addresses cells by their position.
        ArrayList tripleImages = new ArrayList<>(3);
        tripleView.imageViews = tripleImages;
        ViewGroup tripleRow = new LinearLayout(context);
        LinearLayout.LayoutParams tripleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        LightingColorFilter colorFilter = ResUtils.nightColorFilter;
        // The left and right margins of 1dp together put a 2dp gap between neighbouring cells. The
        // same params object is shared by all three cells.
        tripleParams.rightMargin = tripleParams.leftMargin = DimenUtils.dpToPx(1f);
        FavoriteIconView tripleFirst = new FavoriteIconView(context, new ImageViewEx(context, 1.5714285F), false);
        tripleRow.addView(tripleFirst, tripleParams);
        tripleImages.add(tripleFirst);
        FavoriteIconView tripleSecond = new FavoriteIconView(context, new ImageViewEx(context, 1.5714285F), false);
        tripleRow.addView(tripleSecond, tripleParams);
        tripleImages.add(tripleSecond);
        FavoriteIconView tripleThird = new FavoriteIconView(context, new ImageViewEx(context, 1.5714285F), false);
        tripleRow.addView(tripleThird, tripleParams);
        tripleImages.add(tripleThird);
        ViewBuilder tripleBuilder = new ContainerBuilder(tripleView);
        tripleBuilder.flush();
        tripleBuilder.current = tripleRow;
        tripleBuilder.matchParentWidth();
        tripleBuilder.matchParentHeight();
        tripleBuilder.attach();
        tripleView.refreshTheme();
        tripleImageView = tripleView;

        // more than three images: two images and a last cell with the remaining count
        MultiImageView multiView = new MultiImageView(context);
        ArrayList multiImages = new ArrayList<>(3);
        multiView.imageViews = multiImages;
        SpacedLinearLayout multiRow = new SpacedLinearLayout(context);
        multiRow.setGap(ResUtils.getDimen(R.dimen.infoflow_single_image_item_margin));
        LinearLayout.LayoutParams multiParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        FavoriteIconView multiFirst = new FavoriteIconView(context, new ImageViewEx(context, 1.5714285F), false);
        multiRow.addView(multiFirst, multiParams);
        multiImages.add(multiFirst);
        FavoriteIconView multiSecond = new FavoriteIconView(context, new ImageViewEx(context, 1.5714285F), false);
        multiRow.addView(multiSecond, multiParams);
        multiImages.add(multiSecond);
        // The last cell stacks the count text over the third image so the label covers that image.
        ViewGroup lastCell = new FrameLayout(context);
        FrameLayout.LayoutParams lastCellParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lastCellParams.gravity = Gravity.CENTER;
        FavoriteIconView multiLast = new FavoriteIconView(context, new ImageViewEx(context, 1.5714285F), false);
        (multiView.countText = new TextView(context)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dpToPx(36));
        multiView.countText.setLineSpacing(ResUtils.getDimen(R.dimen.infoflow_item_title_title_line_space), 1.0F);
        multiView.countText.setMaxLines(1);
        multiView.countText.setEllipsize(TextUtils.TruncateAt.END);
        multiView.countText.setGravity(Gravity.CENTER);
        lastCell.addView(multiLast, lastCellParams);
        lastCell.addView(multiView.countText, lastCellParams);
        multiRow.addView(lastCell, multiParams);
        // multiLast is added to the list after the first two images, so it is the third image list
        // entry even though it sits inside lastCell.
        multiImages.add(multiLast);
        ViewBuilder multiBuilder = new ContainerBuilder(multiView);
        multiBuilder.flush();
        multiBuilder.current = multiRow;
        multiBuilder.matchParentWidth();
        multiBuilder.matchParentHeight();
        multiBuilder.attach();
        multiView.refreshTheme();
        multiImageView = multiView;

        singleImageView.setClickListener(this);
        tripleImageView.setClickListener(this);
        multiImageView.setClickListener(this);
        // Each flush followed by setting current queues one child. All three image views are
        // attached to the same FrameLayout and overlap, and onBind keeps only one of them visible.
        ViewBuilder containerBuilder = new ContainerBuilder(thumbnailContainer);
        containerBuilder.flush();
        containerBuilder.current = singleImageView;
        containerBuilder.matchParentWidth();
        containerBuilder.matchParentHeight();
        containerBuilder.flush();
        containerBuilder.current = tripleImageView;
        containerBuilder.matchParentWidth();
        containerBuilder.matchParentHeight();
        containerBuilder.flush();
        containerBuilder.current = multiImageView;
        containerBuilder.matchParentWidth();
        containerBuilder.matchParentHeight();
        containerBuilder.attach();
        // The thumbnails stay hidden until a bind finds at least one thumbnail.
        thumbnailContainer.setVisibility(GONE);

        footerView = new FooterView(context);
        int footerPadding = ResUtils.getDimenInt(R.dimen.infoflow_item_padding);
        ViewGroup.MarginLayoutParams footerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerParams.setMargins(footerPadding, 0, footerPadding, 0);
        footerView.setLayoutParams(footerParams);

        // row of participant avatars followed by a divider
        AvatarRowView avatarRowView = new AvatarRowView(context);
        // maxCount must not exceed the length of avatarViews, which is 5, because onBind indexes
        // that array up to maxCount.
        avatarRowView.maxCount = 5;
        avatarRowView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout avatarLine = new LinearLayout(context);
        avatarLine.setOrientation(LinearLayout.HORIZONTAL);
        avatarRowView.avatarSize = DimenUtils.dpToPx(16f);
        avatarRowView.avatarViews = new FavoriteIconView[5];
        int avatarSize = DimenUtils.dpToPx(16f);
        for (int i = 0; i < 5; i++) {
            ImageViewEx avatarImage = new ImageViewEx(context, 1.0F);
            avatarRowView.avatarViews[i] = new FavoriteIconView(context, avatarImage, false);
            FavoriteIconView avatarView = avatarRowView.avatarViews[i];
            if (StringUtils.isNotEmpty("iflow_subscription_wemedia_avatar_default.png")) {
                avatarView.placeholderUrl = null;
                avatarView.placeholderName = "iflow_subscription_wemedia_avatar_default.png";
                avatarView.placeholderDrawable = ResUtils.getDrawable("iflow_subscription_wemedia_avatar_default.png", null);
            }
            avatarView.width = avatarSize;
            avatarView.height = avatarSize;
            // A corner radius of half the side turns each 16dp avatar into a circle.
            avatarImage.setCorner(avatarSize / 2);
        }
        (avatarRowView.participatedText = new TextView(context)).setText(ResUtils.getString("topic_channel_participated"));
        avatarRowView.participatedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
        avatarRowView.participatedText.setTextColor(ResUtils.getColor("iflow_text_grey_color", null));
        int avatarSpacing = DimenUtils.dpToPx(3);
        int avatarLineMargin = DimenUtils.dpToPx(9);
        avatarRowView.divider = new View(context);
        LinearBuilder lineBuilder = new LinearBuilder(avatarLine);
        lineBuilder.flush();
        // The five avatars are queued one by one, each with a 3dp right margin, and then the
        // "participated" label follows at the end of the line.
        lineBuilder.current = avatarRowView.avatarViews[0];
        lineBuilder.size(avatarRowView.avatarSize);
        lineBuilder.params().rightMargin = avatarSpacing;
        lineBuilder.flush();
        lineBuilder.current = avatarRowView.avatarViews[1];
        lineBuilder.size(avatarRowView.avatarSize);
        lineBuilder.params().rightMargin = avatarSpacing;
        lineBuilder.flush();
        lineBuilder.current = avatarRowView.avatarViews[2];
        lineBuilder.size(avatarRowView.avatarSize);
        lineBuilder.params().rightMargin = avatarSpacing;
        lineBuilder.flush();
        lineBuilder.current = avatarRowView.avatarViews[3];
        lineBuilder.size(avatarRowView.avatarSize);
        lineBuilder.params().rightMargin = avatarSpacing;
        lineBuilder.flush();
        lineBuilder.current = avatarRowView.avatarViews[4];
        lineBuilder.size(avatarRowView.avatarSize);
        lineBuilder.params().rightMargin = avatarSpacing;
        lineBuilder.flush();
        lineBuilder.current = avatarRowView.participatedText;
        lineBuilder.attach();
        LinearBuilder rowBuilder = new LinearBuilder(avatarRowView);
        rowBuilder.flush();
        rowBuilder.current = avatarLine;
        ViewGroup.MarginLayoutParams avatarLineParams = rowBuilder.params();
        avatarLineParams.bottomMargin = avatarLineMargin;
        avatarLineParams.topMargin = avatarLineMargin;
        rowBuilder.flush();
        rowBuilder.current = avatarRowView.divider;
        rowBuilder.matchParentWidth();
        rowBuilder.params().height = DimenUtils.dpToPx(1f);
        rowBuilder.attach();
        avatarRowView.refreshTheme();
        avatarRow = avatarRowView;

        bottomView = new OperationBarSeparateBase(context);
        bottomView.setOnBottomItemClickListener(this);
        footerView.actionListener = this;
        contentView.setClickListener(this);


        // Children are added in display order: content, thumbnails, footer, avatars, then the
        // bottom bar.
        int paddingLeftRight = ResUtils.getDimenInt(R.dimen.infoflow_subscription_item_padding_lr);
        int paddingBottomContainText = ResUtils.getDimenInt(R.dimen.infoflow_subscription_item_padding_tb_contain_text);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(paddingLeftRight, 0, paddingLeftRight, paddingBottomContainText);
        addChildView(contentView, params);


        int paddingLeftRightImage = ResUtils.getDimenInt(R.dimen.infoflow_subscription_item_padding_lr);
        int paddingBottomContainTextImage = ResUtils.getDimenInt(R.dimen.infoflow_subscription_item_padding_tb_contain_text);
        ViewGroup.MarginLayoutParams params0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params0.setMargins(paddingLeftRightImage, 0, paddingLeftRightImage, paddingBottomContainTextImage);
        addChildView(thumbnailContainer, params0);


        addChildView(footerView);


        int paddingLeftRightAvart = ResUtils.getDimenInt(R.dimen.infoflow_subscription_item_padding_lr);
        ViewGroup.MarginLayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(paddingLeftRightAvart, 0, paddingLeftRightAvart, 0);
        addChildView(avatarRow, params2);

        // The operation bar has a fixed height of 40dp. The other children wrap their content.
        int operationHeight = DimenUtils.dpToPx(40);
        LinearLayout.LayoutParams bottomViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, operationHeight);
        addChildView(bottomView, bottomViewParams);
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        bottomView.onThemeChange();
        footerView.refreshTheme();
        avatarRow.refreshTheme();
        contentView.highlightColor = ResUtils.getColor("default_orange", null);
        contentView.setTextColor(ResUtils.getColor("iflow_text_color", null));
        // Only the visible image view is re-themed. The hidden ones are re-themed when onBind
        // shows them again.
        if(singleImageView.getVisibility() == VISIBLE) {
            singleImageView.refreshTheme();
        } else if(tripleImageView.getVisibility() == VISIBLE) {
            tripleImageView.refreshTheme();
        } else if(multiImageView.getVisibility() == VISIBLE) {
            multiImageView.refreshTheme();
        }
    }

    @Override
    public final void onUnbind(BindArgs bindArg) {
        super.onUnbind(bindArg);
        footerView.unbind();
        // Null checks guard each slot, although onCreate fills all five.
        for (int i = 0; i < avatarRow.avatarViews.length; i++) {
            FavoriteIconView favoriteIconView = avatarRow.avatarViews[i];
            if (favoriteIconView != null) {
                favoriteIconView.unbind();
            }
        }
        singleImageView.recycle();
        tripleImageView.recycle();
        multiImageView.recycle();
    }

    /**
     * Every event gets the bound ContentEntity attached under ENTITY. If the caller passes no
     * params, a pooled object is obtained here and recycled here. Params the caller passes in stay
     * owned by the caller, who must recycle them. Returns false when no handler is set.
     */
    public final boolean dispatchUiEvent(int uiEvent, EventParams extra, EventParams result) {
        if (mUiEventHandler == null) {
            return false;
        }

        boolean isLocalEvent = false;
        if (extra == null) {
            extra = EventParams.obtain();
            isLocalEvent = true;
        }
        extra.put(ContentKeys.ENTITY, mContentEntity);
        boolean handled = mUiEventHandler.handleEvent(uiEvent, extra, null);

        if (isLocalEvent) {
            extra.recycle();
        }
        return handled;
    }

    /**
     * Event 1 is sent as a 302 with action "3", and events 2 and 3 are sent as a 303 with action
     * "4". Any other value only obtains the params and then recycles them.
     */
    public final void sendCommentAction(int commentEvent) {
        EventParams eventParams = EventParams.obtain();
        switch (commentEvent) {
            case 1:
                eventParams.put(ContentKeys.ACTION_TYPE, "3");
                dispatchUiEvent(302, eventParams, null);
                break;
            case 2:
            case 3:
                eventParams.put(ContentKeys.ACTION_TYPE, "4");
                dispatchUiEvent(303, eventParams, null);
                break;
            default:
                break;
        }
        eventParams.recycle();
    }

    /**
     * Does nothing when the article has no images. The index is passed through unchecked against
     * the list size.
     */
    public final void openImageAt(int index) {
        if (article != null && article.images != null && article.images.size() > 0) {
            EventParams param = EventParams.obtain();
            param.put(ContentKeys.IMAGES, article.images);
            param.put(ContentKeys.IMAGE_INDEX, Integer.valueOf(index));
            param.put(ContentKeys.ACTION_TYPE, "5");
            dispatchUiEvent(114, param, null);
            param.recycle();
        }
    }
}
