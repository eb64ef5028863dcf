/*
 * Lays out a row of up to three thumbnail images for an Article card. The constructor builds three
 * image wrappers once and keeps them in mImageWrapperList. Each bind collects the article's
 * thumbnail URLs, and setImage fills the wrappers in order and detaches those left without a URL.
 * Theme changes and list scroll state go to all three wrappers, including detached ones, because
 * the list always holds them.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mini.browser.R;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.base.ui.widget.ImageViewEx;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;

import gj.BindArgs;
import gj.UiEventHandler;

import ij.ResUtils;

import java.util.ArrayList;
import java.util.List;

import collection.ListUtils;
import sd.TouchEventDelegate;
import uc.FavoriteIconView;
import wj.EventParams;

public class ThreeImageWidgetVV extends TouchEventDelegate implements IWidget {

    /**
     * Ratio given to every image view's constructor.
     */
    private static final float IMAGE_RESOLUTION = 1.5714285F;
    /**
     * Number of wrappers built; the removal loop in setImage counts to a literal 3, which matches
     * this value.
     */
    private int mImageCount = 3;
    protected List<FavoriteIconView> mImageWrapperList;

    protected ContentEntity mContentEntity;
    protected Article mArticle;
    protected UiEventHandler mUiEventHandler;

    public ThreeImageWidgetVV(Context context) {
        super(context);
        mImageWrapperList = new ArrayList<>(mImageCount);
        init(context);
    }

    private void init(Context context) {
        // Sizes come from dimension resources: each wrapper records its width and height, while
        // its layout params use MATCH_PARENT width and the fixed height.
        setGap(ResUtils.getDimension(R.dimen.infoflow_single_image_item_margin));
        int imageHeight = (int) ResUtils.getDimension(R.dimen.infoflow_item_multi_image_height);
        int imageWidth = (int) ResUtils.getDimension(R.dimen.infoflow_item_multi_image_width);

        for (int index = 0; index < mImageCount; index++) {
            ImageViewEx imageView = new ImageViewEx(context, IMAGE_RESOLUTION);
            FavoriteIconView imageWrapper = new FavoriteIconView(context, imageView, false);
            imageWrapper.width = imageWidth;
            imageWrapper.height = imageHeight;
            addView(imageWrapper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));
            mImageWrapperList.add(imageWrapper);
        }

        // Applies the current theme to the freshly created wrappers.
        onThemeChanged();
    }

    public boolean checkDataValid(ContentEntity contentEntity) {
        return contentEntity != null && contentEntity.getBizData() != null &&
                contentEntity.getBizData() instanceof Article;
    }

    @Override
    public boolean processCommand(int commandID, EventParams extra, EventParams returnValue) {
        return false;
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {

        // Rejects a null entity and non-Article biz data before any state is stored.
        if (!checkDataValid(contentEntity)) {
            throw new RuntimeException(
                    "Invalid card data or image widget is null. DataType:" + contentEntity.getCardType());
        }

        Article article = (Article) contentEntity.getBizData();
        mContentEntity = contentEntity;
        mArticle = article;
        // The URLs come from thumbnails, not images. A null or empty list yields an empty URL
        // list, which setImage ignores, so a reused view keeps its previous pictures.
        List<IflowItemImage> images = article.thumbnails;
        ArrayList<String> list = new ArrayList<>();
        if (!ListUtils.isEmpty(images)) {
            for (IflowItemImage image : article.thumbnails) {
                list.add(image.url);
            }
        }
        setImage(list);
        // The theme is reapplied on every bind as well as at construction.
        onThemeChanged();
    }

    @Override
    public void onUnbind() {

    }

    /**
     * Passes the list's scroll state to every wrapper, attached or not.
     */
    public void onScrollStateChanged(int scrollState) {
        for (FavoriteIconView favoriteIconView : mImageWrapperList) {
            favoriteIconView.setScrollState(scrollState);
        }
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }


    @Override
    public void onParseValueFinished(String s) {

    }

    public void setImage(List<String> imageList) {
        // A null or empty list returns early and leaves the current images as they are.
        if (ListUtils.isEmpty(imageList)) {
            return;
        }
        // Example: two URLs fill wrappers 0 and 1 and detach wrapper 2; five URLs fill all three
        // and the extra URLs are ignored.
        int minImageCount = Math.min(imageList.size(), mImageWrapperList.size());
        int index = 0;
        for (; index < minImageCount; index++) {
            if (mImageWrapperList.get(index).getParent() == null) {
                // The layout params are rebuilt from the wrapper's stored height, the same way
                // init builds them.
                addView(mImageWrapperList.get(index), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mImageWrapperList.get(index).height));
            }
            mImageWrapperList.get(index).setVisibility(View.VISIBLE);
            mImageWrapperList.get(index).setImageUrl(imageList.get(index));
        }
        // Extra slots are removed from the layout, not hidden. A later bind with more URLs adds
        // them back in the loop above, so they are shown again on a reused view.
        for (; index < 3; index++) {
            removeView(mImageWrapperList.get(index));
        }
    }

    @Override
    public void onThemeChanged() {
        for (FavoriteIconView image : mImageWrapperList) {
            image.onThemeChanged();
        }
    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        mUiEventHandler = uiEventHandler;
    }
}
