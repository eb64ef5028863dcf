package uc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;

import com.uc.framework.uac.impl.UacModule;

import ij.ResUtils;
import imagelistener.ImageLoadListener;
import imageloader.ImageLoader;
import imagerequest.ImageRequest;
import imagetag.ImageConfig;

/**
 * Frame around an image view that shows a network image at width x height (pixels; 0 takes the
 * view's size). While the list it sits in flings, a new image waits until the list settles.
 */
public class FavoriteIconView extends FrameLayout {
    public final ImageView imageView;
    public int width;
    public int height;
    private final boolean mRound;
    private String mUrl;
    private ImageConfig.ImageTag mTag = ImageConfig.ImageTag.TAG_THUMBNAIL;
    private boolean mPending;
    private Transformation<Bitmap> mTransform;
    private int mScrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * What shows while the image loads and when it fails: a drawable, else a drawable resource
     * named, else an image file; with none of them, the theme's grey.
     */
    public Drawable placeholderDrawable;
    public String placeholderName;
    public String placeholderPath;
    public Drawable errorDrawable;
    public String errorName;
    public String errorPath;

    /** round shows the image with rounded corners. */
    public FavoriteIconView(Context context, ImageView imageView, boolean round) {
        super(context);
        this.imageView = imageView;
        mRound = round;
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onThemeChanged();
    }

    public FavoriteIconView(Context context, int size) {
        this(context, new ImageView(context), false);
        width = size;
        height = size;
    }

    public void setImageUrl(String url) {
        loadImage(url, ImageConfig.ImageTag.TAG_THUMBNAIL, false);
    }

    /** Loads url with transform applied to the image, such as rounded corners. */
    public void setImageUrl(String url, Transformation<Bitmap> transform) {
        mTransform = transform;
        setImageUrl(url);
    }

    /** Loads url; force loads it even while the list flings. */
    public void loadImage(String url, ImageConfig.ImageTag tag, boolean force) {
        mUrl = url;
        mTag = tag;
        if (url == null || url.isEmpty()) {
            imageView.setImageDrawable(placeholder());
            return;
        }
        if (!force && mScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            mPending = true;
            imageView.setImageDrawable(placeholder());
            return;
        }
        mPending = false;
        ImageRequest request = ImageLoader.request(UacModule.ARK, url).resize(width, height).tag(tag)
                .placeholder(placeholder()).error(pick(errorDrawable, errorName, errorPath)).transform(mTransform);
        if (mRound && imageView instanceof com.uc.ark.base.ui.widget.ImageViewEx) {
            ((com.uc.ark.base.ui.widget.ImageViewEx) imageView).setCorner(width > 0 ? width / 20f : 8f);
        }
        request.into(imageView, new ImageLoadListener() {
            @Override
            public boolean onLoadComplete(String imageUrl, View view, android.graphics.drawable.Drawable drawable,
                                          android.graphics.Bitmap bitmap) {
                ResUtils.transformDrawable(drawable);
                return false;
            }
        });
    }

    /** The scroll state of the list (RecyclerView.SCROLL_STATE_*); a waiting image loads once it settles. */
    public void setScrollState(int scrollState) {
        mScrollState = scrollState;
        if (mPending && scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
            loadImage(mUrl, mTag, true);
        }
    }

    private Drawable placeholder() {
        return pick(placeholderDrawable, placeholderName, placeholderPath);
    }

    private Drawable pick(Drawable drawable, String name, String path) {
        if (drawable != null) {
            return drawable;
        }
        Drawable picked = name != null ? ResUtils.getDrawable(name, null)
                : path != null ? Drawable.createFromPath(path) : null;
        return picked != null ? picked : new ColorDrawable(ResUtils.getColor("default_background_gray", null));
    }

    public void onThemeChanged() {
        if (imageView.getDrawable() instanceof ColorDrawable || imageView.getDrawable() == placeholderDrawable) {
            imageView.setImageDrawable(placeholder());
        } else {
            ResUtils.transformDrawable(imageView.getDrawable());
        }
    }

    /** Stops the image's load and clears it. */
    public void unbind() {
        mUrl = null;
        mPending = false;
        ImageLoader.clear(UacModule.ARK, imageView);
        imageView.setImageDrawable(null);
    }
}
