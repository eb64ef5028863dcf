/*
 * Renders a single video card of type 1755. It has a FavoriteIconView wrapping the cover image, a
 * like count pinned bottom-right and, on a new install whose guide flag is still true, a first-run
 * guide animation or mask. onBind sizes the video view to half the screen width less paddings,
 * keeping the thumbnail's aspect ratio, and registers a LikeManager listener; onUnbind cancels any
 * pending guide dismissal and removes that listener. GuideTaskRegistry maps each card to its
 * pending dismiss Runnable; each bind replaces this card's entry and posts a dismissal after 3000
 * ms. A click dismisses the guide on every registered card, clears the map and sends event 322.
 */
package com.uc.ark.extend.ucshow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.mini.browser.R;
import com.uc.ark.base.ui.widget.ImageViewEx;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.ui.AbstractCard;
import com.uc.ark.sdk.core.ICardView;

import gj.BindArgs;
import gj.CardViewDecorator;
import gj.UiEventHandler;
import bk.IdParser;
import bd.DisplayHelper;
import h30.DimenUtils;
import wj.EventParams;
import format.NumberFormatter;
import install.InstallInfo;
import tj.ContentKeys;
import like.LikeManager;
import ij.ResUtils;
import prefs.SharedPrefs;
import uc.FavoriteIconView;
import widget.GuideTaskRegistry;
import widget.LikeCountView;

import java.util.List;

public class UCShowCard extends AbstractCard{

    /**
     * Horizontal padding in pixels, subtracted from both sides of the screen width when onBind
     * computes cardWidth.
     */
    public static final int padding = DimenUtils.dpToPx(14f);
    /**
     * Per-card padding in pixels, also subtracted twice in the cardWidth formula.
     */
    public static final int cardPadding = DimenUtils.dpToPx(5f);
    /**
     * Builds this card only for type 1755 and returns null for any other type.
     */
    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public ICardView create(Context context, UiEventHandler uiEventHandler, int type) {
            switch (type) {
                case 1755:
                    return new UCShowCard(context, uiEventHandler);
            }
            return null;
        }
    };

    private FavoriteIconView videoView;
    private LikeCountView likeWidget;
    private ImageViewEx coverView;
    public FrameLayout container;
    public FrameLayout.LayoutParams layoutParams;
    private Article article;
    private LikeManager.LikeListener likeListener;


    public UCShowCard(Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public final void onCreate(Context context) {
        container = new FrameLayout(context);
        coverView = new ImageViewEx(context);
        videoView = new FavoriteIconView(context, coverView,false);
        // This one WRAP_CONTENT params object is used both to place videoView in container and, at
        // the end of onCreate, to add container to the card.
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(videoView,layoutParams);

        // The like count starts GONE and becomes visible only when onBind finds a non-null first
        // thumbnail.
        likeWidget = new LikeCountView(context);
        likeWidget.likePaddingLeft = ResUtils.getDimensionPixelSize(
                R.dimen.iflow_ucshow_like_padding_left);
        likeWidget.likePaddingTop = ResUtils.getDimensionPixelSize(
                R.dimen.iflow_ucshow_like_padding_top);
        likeWidget.likePaddingRight = ResUtils.getDimensionPixelSize(
                R.dimen.iflow_ucshow_like_padding_right);
        likeWidget.applyStyle();
        FrameLayout.LayoutParams likeLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ResUtils.getDimensionPixelSize(R.dimen.iflow_ucshow_like_widget_height));
        likeLayoutParams.rightMargin = ResUtils.getDimensionPixelSize(
                R.dimen.iflow_ucshow_like_widget_padding_right);
        likeLayoutParams.bottomMargin = ResUtils.getDimensionPixelSize(
                R.dimen.iflow_ucshow_like_widget_padding_bottom);
        likeLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        likeWidget.setVisibility(GONE);
        container.addView(likeWidget, likeLayoutParams);

        // Guide views are built only while key_uc_show_card_guide is still true (its default is
        // true) and InstallInfo reports a new install. dismissGuide writes false, so cards created
        // afterwards skip this block.
        if (SharedPrefs.getBoolean(getContext(),
                "9664302A405DA1820E68DD54BE1E9868",
                "key_uc_show_card_guide",
                true) && InstallInfo.getInstance().isNewInstall()) {
            // The animation exists only when getPosition() is 0 at creation; cards at other
            // positions get only the mask.
            if (getPosition() == 0) {
                guideAnimation = new LottieAnimationView(getContext());
                guideAnimation.setImageAssetsFolder(
                        "lottie/ucshow_video_guide/images");
                guideAnimation.setAnimation("lottie/ucshow_video_guide/data.json");
                guideAnimation.setVisibility(GONE);
                // A repeat count of -1 makes the Lottie animation loop until cancelAnimation is
                // called in dismissGuide.
                guideAnimation.setRepeatCount(-1);
                int guideWidth = ResUtils.getDimensionPixelSize(
                        R.dimen.uc_show_guide_size);
                videoView.addView(guideAnimation,
                        new FrameLayout.LayoutParams(guideWidth, guideWidth, Gravity.CENTER));
            }
            // The mask fills the video view and stays hidden until onBind shows it and sets its
            // color.
            guideMask = new View(getContext());
            guideMask.setVisibility(GONE);
            videoView.addView(guideMask, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        addView(container, layoutParams);
        // A card click ends the guide everywhere: dismissGuide runs on each card in the registry,
        // the map is cleared, and event 322 is sent with the bound content entity.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is dropped without an event when IdParser.isFastClick() returns true.
                if (IdParser.isFastClick()) {
                    return;
                }
                EventParams eventParams = EventParams.obtain();
                eventParams.put(ContentKeys.KEY_CONTENT_ENTITY,
                        mContentEntity);
                for (UCShowCard card : GuideTaskRegistry.Holder.getInstance().tasks.keySet()) {
                    card.dismissGuide();
                }
                GuideTaskRegistry.Holder.getInstance().tasks.clear();
                mUiEventHandler.handleEvent(322, eventParams, null);
            }
        });
    }

    @Override
    public final void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);
        // Only Article business data is handled; any other entity leaves the previous article,
        // views and listener as they were.
        if(null != contentEntity && null != contentEntity.getBizData() && contentEntity.getBizData() instanceof Article) {
            article = (Article) contentEntity.getBizData();
            List<IflowItemImage> list = article.thumbnails;
            // Sizing, image loading and showing the like count all need a non-null first
            // thumbnail.
            if (null != list && list.size() > 0 && null != list.get(0)) {
                IflowItemImage image = list.get(0);
                // The aspect ratio is set only when the thumbnail reports a positive height.
                if (image.optimal_height > 0) {
                    // For example, a 720 by 1280 thumbnail passes a ratio of 720 / 1280 = 0.5625.
                    coverView.setResolutionType((float) image.optimal_width / (float) image.optimal_height);
                }
                coverView.requestLayout();

                // Two cards share a row. On a 1080-pixel screen with padding 42 and cardPadding 15
                // pixels, the width is (1080 - 84 - 30) / 2 = 483.
                int cardWidth = (DisplayHelper.displayMetrics.widthPixels - padding * 2 - cardPadding * 2) / 2;
                if (image.optimal_height > 0 && image.optimal_width > 0) {
                    // The integer math multiplies before dividing: a 483-wide card with a 720 by
                    // 1280 thumbnail gets 483 * 1280 / 720 = 858. When either dimension is not
                    // positive, the width and height already on the view are kept.
                    int cardHeight = cardWidth * image.optimal_height / image.optimal_width;
                    videoView.width = cardWidth;
                    videoView.height = cardHeight;
                }
                videoView.setImageUrl(image.url);

                likeWidget.setText(NumberFormatter.format(article.like_count));
                likeWidget.setVisibility(VISIBLE);
            }

            // Created on the first Article bind and reused. It casts the long count to int before
            // formatting it.
            if (likeListener == null) {
                likeListener = new LikeManager.LikeListener() {
                    @Override
                    public void onLikeUpdate(String itemId, boolean liked, long count) {
                        likeWidget.setText(NumberFormatter.format((int) count));
                    }
                };
            }

            // 只引导第一个
            if (guideAnimation != null && guideMask != null) {
                // Both guide views exist only on a card created at position 0. On such a card, an
                // item index of 0 plays the animation, and any other index shows the tinted mask
                // instead.
                if (contentEntity.getItemIndex() == 0) {
                    guideAnimation.setVisibility(VISIBLE);
                    guideMask.setVisibility(GONE);
                    guideAnimation.playAnimation();
                } else {
                    guideAnimation.setVisibility(GONE);
                    guideMask.setVisibility(VISIBLE);
                    guideMask.setBackgroundColor(ResUtils.getColor("uc_show_card_mask", null));
                }
                // A dismissal still pending from an earlier bind of this card is taken out of the
                // registry. It is also removed from the handler queue when the view currently has
                // a handler.
                Runnable dismissTask = GuideTaskRegistry.Holder.getInstance().tasks.remove(this);
                if (dismissTask != null) { // cancel pending dismiss
                    if (getHandler() != null) {
                        getHandler().removeCallbacks(dismissTask);
                    }
                }
                // The new Runnable dismisses the guide and drops this card's registry entry. It is
                // stored before posting so that onUnbind and the click handler can find it.
                dismissTask = new Runnable() {
                    @Override
                    public void run() {
                        dismissGuide();
                        Runnable dismissTask =
                                GuideTaskRegistry.Holder.getInstance().tasks.remove(UCShowCard.this);
                    }
                };
                GuideTaskRegistry.Holder.getInstance().tasks.put(this, dismissTask);
                // Runs 3000 ms after binding unless onUnbind or a later bind removes it from the
                // handler first.
                postDelayed(dismissTask, 3000L);
            }

            // Registered under the bound article's id; onUnbind removes it with that same id.
            LikeManager.getInstance().addListener(article.id, likeListener);

        }
    }

    @Override
    public final void onThemeChanged() {
        videoView.onThemeChanged();
        likeWidget.applyStyle();
        // The mask color is read again only while the mask is visible; a hidden mask gets its
        // color when onBind shows it.
        if (guideMask != null && guideMask.getVisibility() == View.VISIBLE) {
            guideMask.setBackgroundColor(ResUtils.getColor(
                    "uc_show_card_mask", null));
        }
    }

    @Override
    public final void unBindImageView() {}

    @Override
    public final void onUnbind(BindArgs bindArgs) {
        super.onUnbind(bindArgs);
        videoView.unbind();
        // Cards without a live guide skip the registry. For the rest, the pending dismiss Runnable
        // is removed from the map and, when a handler is attached, from its queue.
        if (guideAnimation != null && guideMask != null) {
            Runnable dismissTask =
                    GuideTaskRegistry.Holder.getInstance().tasks.remove(this);
            if (dismissTask != null) {
                if (getHandler() != null) {
                    getHandler().removeCallbacks(dismissTask);
                }
            }
        }
        // Uses the article kept from the last Article bind, matching the id that onBind registered
        // under.
        if (article != null) {
            LikeManager.getInstance().removeListener(article.id, likeListener);
        }
    }

    /**
     * The empty body means a decorator passed to this card is not applied.
     */
    @Override
    public final void setCardViewDecorator(CardViewDecorator decorator) {

    }

    @Override
    public final int getCardType() {
        return 1755;
    }

    public LottieAnimationView guideAnimation;
    public View guideMask;

    /**
     * Stores false for key_uc_show_card_guide so later onCreate calls skip the guide, then stops
     * and hides the animation and mask and nulls both fields. The null check makes calls after the
     * first one do nothing, whether they come from a click or from the delayed Runnable.
     */
    public final void dismissGuide() {
        if (guideAnimation != null && guideMask != null) {
            SharedPrefs.putBoolean(getContext(),
                    "9664302A405DA1820E68DD54BE1E9868",
                    "key_uc_show_card_guide",
                    false);
            guideAnimation.cancelAnimation();
            guideAnimation.setVisibility(GONE);
            guideAnimation = null;
            guideMask.setVisibility(View.GONE);
            guideMask = null;
        }
    }
}
