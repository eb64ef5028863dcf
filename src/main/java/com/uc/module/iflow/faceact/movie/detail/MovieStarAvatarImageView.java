/*
 * An avatar view that loads a remote image at a fixed square size over a loading background and
 * tracks whether the latest load succeeded. The constructor sets the size, stroke and default
 * drawable before any load. loadAvatar resets the view to that default, then issues an image
 * request whose listener swaps in the loaded drawable or falls back to the default.
 */
package com.uc.module.iflow.faceact.movie.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import imagecallback.ImageLoadListener;

import com.uc.ark.base.netimage.AvatarImageView;
import com.uc.framework.uac.impl.UacConfig;

import dimenutil.DimenUtils;

import arkcommon.ResUtils;

import textutil.StringUtils2;

import imagehelper.ImageLoader;

import imagetag.ImageTags;

import imagerequest.ImageRequest;

public class MovieStarAvatarImageView extends AvatarImageView {
    /**
     * False from the start of each loadAvatar until a success callback sets it. A failed load
     * leaves it false.
     */
    public boolean imageLoaded;

    @Override
    public final void loadAvatar(String url) {
        // The reset comes first, so an empty url leaves the default drawable with the loaded state
        // cleared and makes no request.
        this.imageLoaded = false;
        setImageDrawable(this.defaultDrawable);
        setLoaded(false);
        if (!StringUtils2.isEmpty(url)) {
            ImageRequest request = ImageLoader.newRequest(UacConfig.appContext, url);
            // Requests a square of measuredWidth, which the constructor sets to 56 dp. A zero or
            // negative width leaves the size to the loader.
            if (this.measuredWidth > 0) {
                request.setSize(this.measuredWidth, this.measuredWidth);
            }
            request.setImageTag(ImageTags.ImageTag.TAG_THUMBNAIL);
            request.setAnimated(false);
            request.setPlaceholder(this.defaultDrawable);
            request.setErrorDrawable(this.defaultDrawable);
            // The placeholder and the error drawable are both the default, and the failure
            // callback sets it again, so loading and errors both show the default.
            request.setListener(new ImageLoadListener() {
                @Override
                public final boolean onLoadSuccess(String url, View view, Drawable drawable, Bitmap bitmap) {
                    MovieStarAvatarImageView.this.setImageDrawable(drawable);
                    MovieStarAvatarImageView.this.setLoaded(true);
                    MovieStarAvatarImageView.this.imageLoaded = true;
                    return true;
                }

                @Override
                public final boolean onLoadFailed(String url, View view, String message) {
                    MovieStarAvatarImageView movieStarAvatarImageView = MovieStarAvatarImageView.this;
                    movieStarAvatarImageView.setImageDrawable(movieStarAvatarImageView.defaultDrawable);
                    MovieStarAvatarImageView.this.setLoaded(false);
                    return true;
                }
            });
            request.into(this);
        }
    }

    public MovieStarAvatarImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Size and stroke settings are assigned before updateStroke is called, and measuredWidth
        // is set before any loadAvatar uses it for the request size.
        this.measuredWidth = DimenUtils.dpToPx(56);
        this.strokeColorName = "faceact_topics_stroke_color";
        this.strokeWidth = DimenUtils.dpToPx(1);
        updateStroke();
        this.defaultDrawable = ResUtils.getDrawable("discover_loading_bg.9.png", null);
        this.customAvatar = true;
        setLoaded(false);
    }
}
