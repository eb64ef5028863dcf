package cardwidget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.uc.ark.base.ui.widget.ImageViewEx;

import uc.FavoriteIconView;

/**
 * A card's large network image at a set size.
 */
public class ImageWidget extends FrameLayout {
    private final FavoriteIconView mImageView;
    private int mPosition;

    public ImageWidget(Context context) {
        super(context);
        ImageViewEx imageView = new ImageViewEx(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView = new FavoriteIconView(context, imageView, false);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the image at width x height pixels. */
    public void setImageSize(int width, int height) {
        mImageView.width = width;
        mImageView.height = height;
        setLayoutParams(new android.widget.LinearLayout.LayoutParams(width, height));
    }

    public void setImageUrl(String url) {
        mImageView.setImageUrl(url);
    }

    /** The card's place in its list. */
    public void setPosition(Integer position) {
        mPosition = position == null ? 0 : position;
    }

    /** Clears the image shown for an earlier item. */
    public void reset() {
        mImageView.unbind();
    }

    public void unbind() {
        mImageView.unbind();
    }

    public void onThemeChanged() {
        mImageView.onThemeChanged();
    }
}
