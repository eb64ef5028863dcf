/*
 * Shows the two sides of an article's vote card as images and turns a tap on either image into an
 * image-view event. onBind loads the pro icon at position 0 and the against icon at position 1.
 * The click listeners attached in the constructor call onPictureClick with their position.
 * onPictureClick builds a URL list that prefers each side's full image over its icon and sends it
 * through handleAction, which adds the bound entity before passing it to the UI handler.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.VoteInfo;

import gj.BindArgs;

import java.util.ArrayList;

import tj.ContentKeys;
import collection.ListUtils;
import wj.EventParams;

/**
 * 投票正反方图片 VirtualView
 */
public class VoteABImageWidgetVV extends ThreeImageWidgetVV {
    private static final String TAG = "VoteABImageWidgetVV";

    public VoteABImageWidgetVV(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Listeners can only be attached to wrappers the parent constructor has already built; an
        // empty or null list leaves every image without a click action.
        if (!ListUtils.isEmpty(mImageWrapperList)) {
            for (int i = 0; i < mImageWrapperList.size(); i++) {
                // Each listener captures its own copy of the loop index, so the first wrapper
                // reports 0 and the second reports 1.
                final int index = i;
                mImageWrapperList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPictureClick(index);
                    }
                });
            }
        }
    }

    /**
     * Returns false and sends nothing when no UI handler is set. When param is null, a pooled
     * EventParams is borrowed and recycled after handling. A caller-supplied param is not recycled
     * here.
     */
    public boolean handleAction(int event, EventParams param, EventParams stat) {
        if (mUiEventHandler == null) {
            return false;
        }

        boolean bNeedRecycle = false;
        if (param == null) {
            param = EventParams.obtain();
            bNeedRecycle = true;
        }

        param.put(ContentKeys.KEY_CONTENT_ENTITY, mContentEntity);
        boolean ret = mUiEventHandler.handleEvent(event, param, stat);
        if (bNeedRecycle) {
            param.recycle();
        }

        return ret;
    }

    @Override
    public void onBind(ContentEntity cardData, BindArgs bindArgs, ViewBase viewBase) {
        if (checkDataValid(cardData)) {
            mContentEntity = cardData;
            mArticle = (Article) cardData.getBizData();
            if (mArticle.vote_card != null) {
                // The order pro then against must match the indexes the click listeners report,
                // since onPictureClick builds its list in the same order.
                ArrayList<String> urlList = new ArrayList<>();
                urlList.add(mArticle.vote_card.pro_icon);
                urlList.add(mArticle.vote_card.against_icon);
                setImage(urlList);
            }
            onThemeChanged();
        } else {
            throw new RuntimeException("Invalid card data or image widget is null. DataType:" + cardData.getCardType());
        }
    }

    public void onPictureClick(int index) {
        if (mArticle != null) {
            VoteInfo voteInfo = mArticle.vote_card;
            if (voteInfo != null) {
                ArrayList<String> urlList = new ArrayList<>();
                // An empty or null full image falls back to the icon; for example, an empty
                // pro_image sends pro_icon at index 0.
                urlList.add(TextUtils.isEmpty(voteInfo.pro_image) ? voteInfo.pro_icon : voteInfo.pro_image);
                urlList.add(TextUtils.isEmpty(voteInfo.against_image) ? voteInfo.against_icon : voteInfo.against_image);
                EventParams eventParam = EventParams.obtain();
                eventParam.put(ContentKeys.KEY_IMAGE_URLS, urlList);
                eventParam.put(ContentKeys.KEY_IMAGE_INDEX, index);
                handleAction(114, eventParam, null);
            }
        }
    }

}
