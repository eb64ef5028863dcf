/*
 * Loads a network image into this view through ImageLoader, showing a color placeholder while
 * loading and a default drawable for an empty URL or a failed load. loadImage takes any missing
 * target size from the measured size and rewrites the URL when imageParam is set. It also keeps
 * the last request so that setDisplayMode can reload it. Display modes other than 0 and 1 show
 * only the default drawable. Every draw paints a themed mask color over the image, and
 * onThemeChanged rebuilds the placeholder, default and mask from their resource names.
 */
package com.uc.ark.base.netimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.uc.ark.base.ui.widget.ImageViewEx;
import com.uc.framework.uac.impl.UacModule;

import exposure.ExposureAware;

import imagelistener.ImageLoadListener;

import imageloader.ImageLoader;
import imageloader.ImageUrls;

import imagerequest.ImageRequest;

import imagetag.ImageConfig.ImageTag;

import ij.ResUtils;
import q30.StringUtils2;
public class AsyncImageView extends ImageViewEx implements ExposureAware {
    /**
     * Shown for an empty URL, a load error, or a non-loading display mode. It stays null until
     * setDefaultWithImageColorDrawable runs or a theme change finds a name to build it from.
     */
    public Drawable defaultDrawable;
    public String fallbackDefaultName;
    /**
     * Holds the last request so that setDisplayMode can reload it without a new URL.
     */
    private LoadRequest currentRequest;
    public String imageParam;
    public Drawable placeholderDrawable;
    /**
     * A value of 0 or less means the measured size is used at load time. Once that size is stored,
     * later loads keep it.
     */
    public int targetWidth;
    public int targetHeight;
    public Paint maskPaint;
    public final boolean maskEnabled = true;
    /**
     * Modes 0 and 1 load the image; any other value shows only the default drawable.
     */
    public int displayMode = 0;
    public String defaultImageName;
    public boolean loadEnabled = true;
    public String backgroundName = "default_background_gray";
    public String maskImageName = "mask_image";

    public AsyncImageView(Context context) {
        super(context);
        initDrawables();
    }

    public AsyncImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initDrawables();
    }

    public final void initDrawables() {
        this.maskPaint = new Paint();
        // Replaces the paint created just above with an anti-aliased one (flag 1 is
        // Paint.ANTI_ALIAS_FLAG).
        this.maskPaint = new Paint(1);
        this.maskPaint.setStyle(Paint.Style.FILL);
        this.maskPaint.setColor(ResUtils.getColor(this.maskImageName, null));
        this.placeholderDrawable = new ColorDrawable(ResUtils.getColor(this.backgroundName, null));
    }

    public final void setTargetWH(int width, int height) {
        this.targetWidth = width;
        this.targetHeight = height;
    }

    public final void setBackgroundWithColorDrawable(String colorName) {
        this.backgroundName = colorName;
        this.placeholderDrawable = new ColorDrawable(ResUtils.getColor(colorName, null));
    }

    public final void setDefaultWithImageColorDrawable(String colorName) {
        this.fallbackDefaultName = colorName;
        this.defaultDrawable = new ColorDrawable(ResUtils.getColor(colorName, null));
    }

    public final class LoadRequest {
        public final String imageUrl;
        ImageTag tag;

        public LoadRequest(String imageUrl, ImageTag imageTag) {
            this.imageUrl = imageUrl;
            this.tag = imageTag;
        }
    }

    public final void loadImage(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(this.defaultDrawable);
            return;
        }
        // Before layout the measured size is 0, so the resize gets 0 until setTargetWH or a later
        // measure supplies a size.
        if (this.targetWidth <= 0) {
            this.targetWidth = getMeasuredWidth();
        }
        if (this.targetHeight <= 0) {
            this.targetHeight = getMeasuredHeight();
        }
        if (!TextUtils.isEmpty(this.imageParam)) {
            url = ImageUrls.buildUrl(this.targetWidth, this.targetHeight, url, this.imageParam);
        }
        // The same URL reuses the stored request; a different URL, or a change between null and
        // non-null, creates a new thumbnail request.
        if (this.currentRequest == null || ((url != null && !url.equals(this.currentRequest.imageUrl)) || (url == null && this.currentRequest.imageUrl != null))) {
            this.currentRequest = new LoadRequest(url, ImageTag.TAG_THUMBNAIL);
        }
        if (this.displayMode == 0 || this.displayMode == 1) {
            loadRequest(this.currentRequest);
        } else {
            setImageDrawable(this.defaultDrawable);
        }
    }

    /**
     * Switching to mode 0 or 1 reloads the stored request if there is one; other modes leave the
     * current image unchanged.
     */
    public final void setDisplayMode(int mode) {
        this.displayMode = mode;
        if (this.displayMode == 0 || this.displayMode == 1) {
            LoadRequest request = this.currentRequest;
            if (request == null) {
                return;
            }
            loadRequest(request);
        }
    }

    public final void loadRequest(LoadRequest loadRequest) {
        if (loadRequest == null) {
            return;
        }
        // Caching is turned off for each load. The placeholder shows while the image loads and the
        // default drawable shows on error.
        ImageRequest request = ImageLoader.request(UacModule.ARK, loadRequest.imageUrl);
        request.resize(this.targetWidth, this.targetHeight);
        request.tag(loadRequest.tag);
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
    public final void onDraw(Canvas canvas) {
        // The mask fills the whole clip area after the image is drawn, because maskEnabled is
        // always true.
        super.onDraw(canvas);
        if (this.maskEnabled) {
            canvas.drawPaint(this.maskPaint);
        }
    }

    @Override
    public final void onThemeChanged() {
        // The drawable on show is compared by identity before the fallbacks are rebuilt, so that
        // the new instance can replace the old one.
        Drawable drawable = getDrawable();
        // 1: the default drawable is shown, 2: the placeholder is shown
        int shownFallback = 0;
        if (drawable != null) {
            if (drawable == this.defaultDrawable) {
                shownFallback = 1;
            } else if (drawable == this.placeholderDrawable) {
                shownFallback = 2;
            }
        }
        if (StringUtils2.isNotEmpty(null)) {
            this.placeholderDrawable = ResUtils.getDrawable(null, null);
        } else if (StringUtils2.isNotEmpty(this.backgroundName)) {
            this.placeholderDrawable = new ColorDrawable(ResUtils.getColor(this.backgroundName, null));
        }
        // An image resource name takes priority over the color name; if neither is set, the
        // previous default drawable is kept.
        if (StringUtils2.isNotEmpty(this.defaultImageName)) {
            this.defaultDrawable = ResUtils.getDrawable(this.defaultImageName, null);
        } else if (StringUtils2.isNotEmpty(this.fallbackDefaultName)) {
            this.defaultDrawable = new ColorDrawable(ResUtils.getColor(this.fallbackDefaultName, null));
        }
        // A loaded network image is left alone; only a fallback that was on show is swapped for
        // its rebuilt drawable.
        if (shownFallback == 1) {
            setImageDrawable(this.defaultDrawable);
        } else if (shownFallback == 2) {
            setImageDrawable(this.placeholderDrawable);
        }
        this.maskPaint.setColor(ResUtils.getColor(this.maskImageName, null));
        invalidate();
    }
}
