/*
 * Shows an article image in a feed card as a still picture with an animated player layered over
 * it, and decides when that player runs. onBind picks the article's optimal and thumbnail images
 * and derives a height from the optimal image's aspect ratio, with a lower limit on the ratio. It
 * then sizes both layers and the virtual-view layout params and hands URLs to the still image and
 * the GifViewManager. Playback starts when a scroll change finds the card more than half visible,
 * or when a matching content command arrives. It stops when the card falls under half visible or
 * is unbound. Events raised by the manager are tagged with the bound entity and forwarded to the
 * handler given to setUIHandler.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mini.browser.R;
import com.tmall.wireless.vaf.virtualview.core.Layout;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;

import gj.UiEventHandler;
import gj.BindArgs;

import h30.AutoPlayConfig;

import ij.ResUtils;

import h30.DimenUtils;
import oc.GifImageView;
import oc.GifViewManager;

import org.json.JSONException;
import org.json.JSONObject;

import tj.ContentKeys;

import uc.FavoriteIconView;
import imageloader.ImageUrls;

import ui.ArticleImageHelper;

import wj.EventParams;

import imagetag.ImageConfig.ImageTag;
public class GifImageContainerVV extends FrameLayout implements IWidget {
    private static final String TAG = "GifImageContainerVV";
    private ContentEntity mContentEntity;
    private UiEventHandler mObserver;
    private FavoriteIconView mImageWrapper;
    private GifImageView mGifImageView;
    private String mItemId;
    private int mScrollState;
    /**
     * Lowest width-to-height ratio used for sizing. The constructor sets it, and
     * onParseValueFinished can replace it with a positive "min_ratio".
     */
    private double mMinRatio;
    private GifViewManager mGifViewManager;

    public GifImageContainerVV(final Context context) {
        super(context);
        this.mScrollState = 0;
        this.mMinRatio = 1.0499999523162842;
        this.initComponent(context);
    }

    /**
     * These static accessors let the anonymous handler in initComponent read the entity and
     * observer at the moment an event fires, so it sees the latest bind.
     */
    public static ContentEntity getContentEntity(final GifImageContainerVV container) {
        return container.mContentEntity;
    }

    public static UiEventHandler getObserver(final GifImageContainerVV container) {
        return container.mObserver;
    }

    @Override
    public void onBind(final ContentEntity mContentEntity, final BindArgs bindArgs, final ViewBase viewBase) {
        this.mContentEntity = mContentEntity;
        final Article article = (Article) mContentEntity.getBizData();
        final IflowItemImage optimalImage = ArticleImageHelper.getOptimalImage(article);
        final IflowItemImage thumbnailImage = ArticleImageHelper.getThumbnailImage(article);
        // The item id is stored before the image checks, so processCommand can match events even
        // when no image gets loaded.
        this.mItemId = article.id;
        if (optimalImage == null || thumbnailImage == null) {
            return;
        }
        // Zero or negative dimensions clear both layers instead of sizing them, while missing
        // images above return with URLs untouched.
        if (!(optimalImage.optimal_width > 0.0f && optimalImage.optimal_height > 0.0f)) {
            this.setImageUrl(null, null);
            return;
        }
        // An 800x400 image gives 2.0 and is kept. A 400x400 image gives 1.0, which is below the
        // limit, so it is raised to the limit and the card comes out slightly shorter than it is
        // wide.
        double mMinRatio = optimalImage.optimal_width / optimalImage.optimal_height;
        if (mMinRatio < this.mMinRatio) {
            mMinRatio = this.mMinRatio;
        }
        // Width is the screen width minus the item padding on both sides. A 1080 px screen with 30
        // px padding gives 1020, and a ratio of 2.0 then gives a height of 510.
        final int width = DimenUtils.getScreenWidth() - 2 * (int) ResUtils.getDimension(R.dimen.infoflow_item_padding);
        final int height = (int) (width / mMinRatio);
        final Layout.Params comLayoutParams = viewBase.getComLayoutParams();
        if (comLayoutParams != null) {
            comLayoutParams.mLayoutWidth = width;
            comLayoutParams.mLayoutHeight = height;
            viewBase.setComLayoutParams(comLayoutParams);
        }
        this.setImageViewSize(width, height);
        // The first argument goes to the GIF manager and the second to the still image. So the
        // thumbnail URL feeds the player and the optimal URL feeds the still layer, both built for
        // the computed box.
        this.setImageUrl(ImageUrls.buildUrl(width, height, thumbnailImage.url, null), ImageUrls.buildUrl(width, height, optimalImage.url, null));
        this.setItemId(article.id);
    }

    /**
     * Playback is stopped before the still image and manager are unbound, and the background
     * drawable is dropped.
     */
    public void onUnBind() {
        if (this.isPlaying()) {
            this.stopPlay();
        }
        this.mImageWrapper.unbind();
        this.mGifViewManager.onUnBind();
        this.setBackgroundDrawable(null);
    }

    public void startPlay(final boolean isAutoPlay) {
        this.mGifViewManager.startPlay(isAutoPlay);
    }

    public void stopPlay() {
        this.mGifViewManager.stopPlay();
    }

    public void setImageUrl(final String gifUrl, final String imageUrl) {
        this.mImageWrapper.loadImage(imageUrl, ImageTag.TAG_ORIGINAL, true);
        this.mGifViewManager.setUrl(gifUrl);
    }

    public void setItemId(final String itemId) {
        this.mGifViewManager.setItemId(itemId);
    }

    public void canStop(final boolean canStop) {
        this.mGifViewManager.canStop = canStop;
    }

    // Share of this view's height that is currently visible, in percent.
    private int getGifImageVisibilityPercents() {
        // A positive top means the top is cut off: height 400 with top 100 gives 75. Otherwise a
        // bottom inside the view means the bottom is cut off: bottom 150 gives 37 after integer
        // division. Any other case counts as 100.
        final Rect rect = new Rect();
        this.getLocalVisibleRect(rect);
        final int height = this.getHeight();
        if (rect.top > 0) {
            return (height - rect.top) * 100 / height;
        }
        if (rect.bottom > 0 && rect.bottom < height) {
            return rect.bottom * 100 / height;
        }
        return 100;
    }

    public void onScrollStateChanged(final int mScrollState) {
        // Repeated reports of the same state are ignored, so playback is only re-evaluated on a
        // change.
        if (this.mScrollState == mScrollState) {
            return;
        }
        this.mScrollState = mScrollState;
        if (mScrollState == 0 || mScrollState == 2) {
            final int gifImageVisibilityPercents = this.getGifImageVisibilityPercents();
            // Exactly 50 percent falls into neither branch and leaves playback as it is. Starting
            // also needs AutoPlayConfig not disabled and passes true to mark the start as
            // automatic.
            if (gifImageVisibilityPercents < 50) {
                if (this.isPlaying()) {
                    this.stopPlay();
                }
            } else if (gifImageVisibilityPercents > 50 && !AutoPlayConfig.getInstance().isDisabled() && !this.isPlaying()) {
                this.startPlay(true);
            }
        }
    }

    @Override
    public void onParseValueFinished(final String s) {
        try {
            if (!TextUtils.isEmpty(s)) {
                // optDouble yields NaN for a missing or non-numeric key, which fails the > 0
                // check, so only a positive number replaces the limit. Malformed JSON is swallowed
                // and the current limit stays.
                final double optDouble = new JSONObject(s).optDouble("min_ratio");
                if (optDouble != Double.NaN && optDouble > 0.0) {
                    this.mMinRatio = optDouble;
                }
            }
        } catch (JSONException ex) {
        }
    }

    @Override
    public void onUnbind() {
        this.onUnBind();
    }

    @Override
    public void onThemeChanged() {
        this.onThemeChange();
    }

    @Override
    public boolean processCommand(int ScrollState, EventParams eventParams, EventParams eventParams2) {
        switch (ScrollState) {
            // Playback starts only when an item id is bound, the event id is 98, the carried
            // entity has the same article id and nothing is playing yet. It starts with false,
            // unlike the scroll path. The event id is unboxed, so it must be present.
            case 331:
                if (this.mItemId == null) {
                    return false;
                }
                if (((Integer) eventParams.get(ContentKeys.EVENT_ID)).intValue() == 98) {
                    final Object value = eventParams.get(ContentKeys.CONTENT_ENTITY);
                    if (!(value instanceof ContentEntity)) {
                        return false;
                    }
                    final ContentEntity contentEntity = (ContentEntity) value;
                    if (TextUtils.equals(contentEntity.getArticleId(), this.mItemId) && !this.isPlaying()) {
                        this.startPlay(false);
                        return true;
                    }
                }
                return false;
            // The scroll state is unboxed from eventParams, and the command is always reported as
            // handled.
            case 1:
                this.onScrollStateChanged((Integer) eventParams.get(ContentKeys.SCROLL_STATE));
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onViewAttachedToWindow() {
    }

    @Override
    public void onViewDetachedFromWindow() {
    }

    public void setImageViewSize(final int width, final int height) {
        this.mImageWrapper.width = width;
        this.mImageWrapper.height = height;
        this.mGifViewManager.setSize(width, height);
    }

    public boolean isPlaying() {
        return this.mGifViewManager.isPlaying();
    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        this.mObserver = uiEventHandler;
    }

    private void initComponent(final Context context) {
        // The still layer keeps the small-image size until onBind sets the real one. It is added
        // first, full size and centred vertically, so the GIF container added later lies above it
        // in the FrameLayout.
        this.mImageWrapper = new FavoriteIconView(context, new ImageView(context), false);
        final int width = (int) ResUtils.getDimension(R.dimen.infoflow_item_small_image_width);
        final int height = (int) ResUtils.getDimension(R.dimen.infoflow_item_small_image_height);
        this.mImageWrapper.width = width;
        this.mImageWrapper.height = height;
        if (this.mImageWrapper.imageView != null) {
            this.mImageWrapper.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.addView(this.mImageWrapper, new LayoutParams(-1, -1, 16));
        }
        this.mGifViewManager = new GifViewManager(this.getContext(), new UiEventHandler() {
            @Override
            public final boolean handleEvent(final int n, EventParams value, EventParams eventParams) {
                if (value == null) {
                    value = EventParams.obtain();
                }
                value.put(ContentKeys.CONTENT_ENTITY, getContentEntity(GifImageContainerVV.this));
                if (getObserver(GifImageContainerVV.this) != null) {
                    return getObserver(GifImageContainerVV.this).handleEvent(n, value, null);
                }
                return false;
            }
        });
        this.canStop(true);
        // The GifImageView is built around the manager and handed back to it. The manager's
        // container, when present, is added as a full-size top layer.
        this.mGifViewManager.setView(this.mGifImageView = new GifImageView(context, this.mGifViewManager));
        if (this.mGifViewManager.container != null) {
            this.addView(this.mGifViewManager.container, new LayoutParams(-1, -1));
        }
        this.onThemeChange();
    }

    public void onThemeChange() {
        this.mImageWrapper.onThemeChanged();
        this.mGifViewManager.onThemeChanged();
    }
}
