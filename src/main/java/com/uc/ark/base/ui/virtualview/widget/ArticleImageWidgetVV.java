/*
 * Card image widget that picks an Article's optimal image, falling back to its cover image, sizes
 * it and loads it into an AsyncImageView. The image sits in a FrameLayout with an image-count
 * badge and an optional ad tag on top. Sizing comes from onParseValueFinished. A positive
 * min_ratio makes every bind compute width and height from the screen width and write them into
 * the host ViewBase's layout params. Otherwise a positive ratio fixes a target size once at parse
 * time. The card_style "grid" switches the bind-time calculation to a half-size form. The badge
 * and the ad tag are shown or hidden on each bind from the article's types.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mini.browser.R;
import com.tmall.wireless.vaf.virtualview.core.Layout;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.netimage.AsyncImageView;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.base.ui.virtualview.widget.adwords.homepagecontent.AdwordsImageTag;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.ui.widget.ImageCountWidget;

import gj.BindArgs;
import gj.UiEventHandler;

import h30.DimenUtils;

import ij.ResUtils;

import bd.DisplayHelper;

import ui.ArticleImageHelper;

import wj.EventParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleImageWidgetVV extends LinearLayout implements IWidget {
    private static final String TAG = "ArticleImageWidgetVV";
    private AsyncImageView mAsyncImageView;
    private FrameLayout mImageContainer;
    private AdwordsImageTag mAdwordsImageTag;
    private ImageCountWidget mImageCountWidget;
    /**
     * Defaults to true, so the badge logic runs on bind even when no config was parsed.
     */
    private boolean mShowImageCount = true;
    /**
     * mWidth and mHeight are set only from a positive ratio. When both are positive and min_ratio
     * is unset, onBind keeps the target size fixed at parse time.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Zero until a positive min_ratio is parsed. Zero disables the ratio-based sizing path in
     * onBind.
     */
    private double mMinRatio;
    private String mCardStyle;//传给ImageWidget一个cardStyle，用来判断比例

    public ArticleImageWidgetVV(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mImageContainer = new FrameLayout(context);

        mAsyncImageView = new AsyncImageView(context);
        mAsyncImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mImageContainer.addView(mAsyncImageView, imageLayoutParams);

        mImageCountWidget = new ImageCountWidget(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Starts hidden; onBind or the parsed config decides when it is shown.
        mImageCountWidget.setVisibility(GONE);
        mImageContainer.addView(mImageCountWidget, layoutParams);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mImageContainer, linearLayoutParams);
        // Applies the theme to both children as soon as they exist.
        onThemeChanged();
    }

    @Override
    public boolean processCommand(int cmdId, EventParams arg1, EventParams arg2) {
        return false;
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {
        // A null entity or payload throws. A non-Article payload just returns and leaves the
        // previous image in place.
        if (contentEntity == null || contentEntity.getBizData() == null) {
            throw new RuntimeException("Invalid card data or article widget is null. ");
        }
        if (!(contentEntity.getBizData() instanceof Article)) {
            return;
        }
        Article article = (Article) contentEntity.getBizData();
        IflowItemImage image = ArticleImageHelper.getOptimalImage(article);
        if (image == null) {
            image = ArticleImageHelper.getCoverImage(article);
        }

        // With neither an optimal nor a cover image, a null URL is loaded and the method returns
        // early, so the badge and the ad tag keep their state from the previous bind.
        if (image == null) {
            setImageUrl(null);
            return;
        }
        if (mMinRatio > 0
                && image.optimal_height > 0
                && image.optimal_width > 0) {
            // 采用VV预定义的图片比例
            double imageRatio = image.optimal_width / image.optimal_height;
            // The ratio is raised to min_ratio when it is lower. For example, a min_ratio of 1.0
            // keeps the height no greater than the width.
            if (imageRatio < mMinRatio) {
                imageRatio = mMinRatio;
            }
            int imageWidth;
            int imageHeight;
            if ("grid".equalsIgnoreCase(mCardStyle)) {
                imageWidth = DimenUtils.dpToPx(14);
                int betweenPadding = DimenUtils.dpToPx(5);
                int screenWidth = DisplayHelper.displayMetrics.widthPixels;
                // Grid width is the screen width minus 14dp twice and 5dp twice. For example,
                // 1080px at 3x density gives 1080 - 84 - 30 = 966px, and a ratio of 1.5 gives a
                // height of 644. The layout gets 483 by 322.
                imageWidth = (screenWidth - imageWidth * 2 - betweenPadding * 2);
                imageHeight = (int) (imageWidth / imageRatio);
                Layout.Params mLayoutParams = viewBase.getComLayoutParams();
                if (mLayoutParams != null) {
                    // grid style lays out at half of the computed size
                    mLayoutParams.mLayoutWidth = imageWidth / 2;
                    mLayoutParams.mLayoutHeight = imageHeight / 2;
                    viewBase.setComLayoutParams(mLayoutParams);
                }
            } else {
                // Full-width style: the screen width minus the item padding on both sides, with
                // the height taken from the clamped ratio.
                imageWidth = DimenUtils.getScreenWidth() - (int) ResUtils.getDimen(R.dimen.infoflow_item_padding) * 2;
                imageHeight = (int) (imageWidth / imageRatio);
                Layout.Params layoutParams = viewBase.getComLayoutParams();
                if (layoutParams != null) {
                    layoutParams.mLayoutWidth = imageWidth;
                    layoutParams.mLayoutHeight = imageHeight;
                    viewBase.setComLayoutParams(layoutParams);
                }
            }
            // For both styles, the loader target uses the full width and height, not the halved
            // grid values.
            mAsyncImageView.targetWidth = imageWidth;
            mAsyncImageView.targetHeight = imageHeight;
        } else if (mWidth <= 0 || mHeight <= 0) {
            //采用ViewGroup预定义的宽高
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Used only when no parsed ratio fixed a size. It falls back to the widget's own
            // layout params when both are positive; match_parent and wrap_content are not
            // positive, so they leave the targets unchanged.
            if (layoutParams != null && layoutParams.height > 0 && layoutParams.width > 0) {
                mAsyncImageView.targetWidth = layoutParams.width;
                mAsyncImageView.targetHeight = layoutParams.height;
            }
        }

        setImageUrl(image.url);

        if (mShowImageCount) {
            // The badge is hidden first. It is shown again only for content type 1 with daoliu
            // type 0 and at least one image, and it then displays the image count.
            setImageCountWidgetVisibility(View.GONE);
            if (article.content_type == 1 &&
                    article.daoliu_type == 0) {
                List<IflowItemImage> images = article.images;
                if (images != null && images.size() > 0) {
                    setImageCountWidgetVisibility(View.VISIBLE);
                    setImageCount(images.size());
                }
            }
        }

        if (article.item_type == 241) {
            // The ad tag is created once and reused. It is hidden, not removed, when a later item
            // has a different type.
            if (mAdwordsImageTag == null) {
                mAdwordsImageTag = new AdwordsImageTag(getContext());
                mImageContainer.addView(mAdwordsImageTag.getView());
            }
            // Sets the tag image on every bind of item type 241.
            mAdwordsImageTag.setImageUrl(article.tag_image_url);
        } else if (mAdwordsImageTag != null) {
            mAdwordsImageTag.getView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {

    }

    public void onScrollStateChanged(int scrollState) {
        // Passes the scroll state straight to the image view as its display mode.
        mAsyncImageView.setDisplayMode(scrollState);
    }

    @Override
    public void onParseValueFinished(String result) {
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                double minRatio = jsonObject.optDouble("min_ratio");
                // A missing min_ratio reads as NaN, which fails the greater-than-zero test, so
                // ratio is read only when min_ratio is missing or not positive.
                if (minRatio != Double.NaN && minRatio > 0) {
                    mMinRatio = minRatio;
                } else {
                    double ratio = jsonObject.optDouble("ratio");
                    if (ratio > 0) {
                        mAsyncImageView.setResolutionType((float) ratio);
                        int screenWidth = DimenUtils.getScreenWidth();
                        screenWidth = screenWidth - (int) ResUtils.getDimen(R.dimen.infoflow_item_padding) * 2;
                        mWidth = screenWidth;
                        // For example, a 1080px screen with 24px padding on each side and a ratio
                        // of 2.0 gives 1032 by 516.
                        mHeight = (int) (screenWidth / ratio);
                        mAsyncImageView.targetWidth = mWidth;
                        mAsyncImageView.targetHeight = mHeight;
                    }
                }
                // A non-empty cut_zone becomes the image view's image parameter; an empty one
                // leaves the earlier parameter in place.
                mCutZone = jsonObject.optString("cut_zone");
                if (!TextUtils.isEmpty(mCutZone)) {
                    mAsyncImageView.imageParam = mCutZone;
                }
                // A missing show_image_count defaults to true. When true, the badge becomes
                // visible at once, before any bind checks the images; the next bind decides again.
                mShowImageCount = jsonObject.optBoolean("show_image_count", true);
                if (mShowImageCount) {
                    setImageCountWidgetVisibility(View.VISIBLE);
                } else {
                    setImageCountWidgetVisibility(View.GONE);
                }
                // An absent card_style reads as empty and selects the full-width path in onBind.
                mCardStyle = jsonObject.optString("card_style");
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onThemeChanged() {
        mAsyncImageView.onThemeChanged();
        mImageCountWidget.onThemeChanged();
    }

    public void setImageUrl(String url) {
        mAsyncImageView.loadImage(url);
    }

    public void setImageCountWidgetVisibility(int visibility) {
        mImageCountWidget.setVisibility(visibility);
    }

    public void setImageCount(int count) {
        mImageCountWidget.setCount(count);
    }

    /**
     * Holds the cut_zone from the most recent parse.
     */
    private String mCutZone;
}
