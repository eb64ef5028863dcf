/*
 * Loads a network avatar into a circular view as a square image sized to the view's measured
 * width. A gray placeholder shows while it loads, and a bundled default avatar shows for an empty
 * URL or a failed load. updateStroke builds an oval stroke drawable from a color name and width,
 * and onThemeChanged reloads the themed drawables before redrawing the stroke.
 */
package com.uc.ark.base.netimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.uc.ark.base.ui.widget.CircleImageView;
import com.uc.framework.uac.impl.UacModule;

import h30.DimenUtils;
import exposure.ExposureAware;

import imagelistener.ImageLoadListener;

import imageloader.ImageLoader;

import imagerequest.ImageRequest;

import imagetag.ImageConfig.ImageTag;

import ij.ResUtils;
public class AvatarImageView extends CircleImageView implements ExposureAware {
    /**
     * When true, theme changes keep the current default drawable instead of reloading the bundled
     * one.
     */
    public boolean customAvatar = false;
    /**
     * Used for both width and height of the resize. A value of 0 or less is replaced by the
     * measured width on the first load.
     */
    public int measuredWidth;
    public Drawable defaultDrawable;
    public final boolean roundEnabled = true;
    public String strokeColorName = "iflow_divider_line";
    public int strokeWidth = DimenUtils.dpToPx(0.5f);
    public ColorDrawable placeholderDrawable = new ColorDrawable(ResUtils.getColor("default_background_gray", null));

    public AvatarImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.defaultDrawable = ResUtils.getDrawable("iflow_subscription_wemedia_avatar_default.png", null);
    }

    public final void updateStroke() {
        int color = ResUtils.getColor(this.strokeColorName, null);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL, which matches the circular image.
        gradientDrawable.setShape(1);
        gradientDrawable.setStroke(this.strokeWidth, color);
        // setup() runs only when the width actually changes, so repeated theme changes with the
        // same width skip it.
        if (this.strokeWidth != this.borderWidth) {
            this.borderWidth = this.strokeWidth;
            setup();
        }
        this.borderDrawable = gradientDrawable;
        invalidate();
    }

    public void loadAvatar(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(this.defaultDrawable);
            return;
        }
        if (this.measuredWidth <= 0) {
            this.measuredWidth = getMeasuredWidth();
        }
        ImageRequest request = ImageLoader.request(UacModule.ARK, url);
        request.resize(this.measuredWidth, this.measuredWidth);
        request.tag(ImageTag.TAG_THUMBNAIL);
        request.setCacheable(false);
        request.placeholder(this.placeholderDrawable);
        request.error(this.defaultDrawable);
        request.into(this, new ImageLoadListener() {
            @Override
            public final boolean onLoadComplete(String imageUrl, View view, Drawable drawable, Bitmap bitmap) {
                return false;
            }
        });
    }

    @Override
    public final void onThemeChanged() {
        if (!this.customAvatar) {
            this.defaultDrawable = ResUtils.getDrawable("iflow_subscription_wemedia_avatar_default.png", null);
        }
        this.placeholderDrawable = new ColorDrawable(ResUtils.getColor("default_background_gray", null));
        // The image paint is refreshed only when the inherited tint flag is set.
        if (this.tintOnThemeChange) {
            ResUtils.refreshPaint(this.imagePaint);
        }
        updateStroke();
    }
}
