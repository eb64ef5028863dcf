package com.uc.ark.base.ui.virtualview.widget.adwords.homepagecontent;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.uc.framework.uac.impl.UacModule;

import h30.DimenUtils;
import imageloader.ImageLoader;

/**
 * The small tag image an ad article carries in the corner of its picture (the tag_image_url);
 * hidden while the article has none.
 */
public class AdwordsImageTag {
    private final ImageView mImageView;

    public AdwordsImageTag(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_START);
        mImageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                DimenUtils.dpToPx(16), Gravity.TOP | Gravity.START));
        mImageView.setVisibility(View.GONE);
    }

    public View getView() {
        return mImageView;
    }

    public void setImageUrl(String url) {
        if (url == null || url.isEmpty()) {
            mImageView.setVisibility(View.GONE);
            ImageLoader.clear(UacModule.ARK, mImageView);
            return;
        }
        mImageView.setVisibility(View.VISIBLE);
        ImageLoader.request(UacModule.ARK, url).into(mImageView, null);
    }
}
