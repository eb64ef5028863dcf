package imagerequest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import imagelistener.ImageLoadListener;
import imagetag.ImageConfig;

/**
 * One image load of the feed, run by Glide: the size to load at, what to show while loading and
 * after a failure, and whether the result may be cached.
 */
public final class ImageRequest {
    private final Context mContext;
    private final String mUrl;
    private int mWidth;
    private int mHeight;
    private ImageConfig.ImageTag mTag = ImageConfig.ImageTag.TAG_THUMBNAIL;
    private boolean mCacheable = true;
    private Drawable mPlaceholder;
    private Drawable mError;
    private Transformation<Bitmap> mTransform;

    public ImageRequest(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    public ImageRequest resize(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    public ImageRequest tag(ImageConfig.ImageTag tag) {
        mTag = tag;
        return this;
    }

    public ImageRequest setCacheable(boolean cacheable) {
        mCacheable = cacheable;
        return this;
    }

    public ImageRequest placeholder(Drawable drawable) {
        mPlaceholder = drawable;
        return this;
    }

    public ImageRequest error(Drawable drawable) {
        mError = drawable;
        return this;
    }

    /** Applies transform to the loaded image; null leaves it as it is. */
    public ImageRequest transform(Transformation<Bitmap> transform) {
        mTransform = transform;
        return this;
    }

    public void into(final ImageView view, final ImageLoadListener listener) {
        RequestBuilder<Drawable> builder = Glide.with(mContext).load(mUrl)
                .placeholder(mPlaceholder).error(mError)
                .priority(mTag == ImageConfig.ImageTag.TAG_ORIGINAL ? Priority.HIGH : Priority.NORMAL);
        if (mWidth > 0 && mHeight > 0) {
            builder = builder.override(mWidth, mHeight);
        }
        if (mTransform != null) {
            builder = builder.transform(mTransform);
        }
        if (!mCacheable) {
            builder = builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                return listener != null && listener.onLoadComplete(mUrl, view, resource,
                        resource instanceof BitmapDrawable ? ((BitmapDrawable) resource).getBitmap() : null);
            }
        }).into(view);
    }
}
