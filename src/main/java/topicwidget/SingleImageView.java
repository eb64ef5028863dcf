package topicwidget;

import android.content.Context;

import com.uc.ark.base.ui.widget.ImageViewEx;

import uc.FavoriteIconView;

/** One thumbnail across the card's width. */
public class SingleImageView extends ThumbnailGroupView {
    public SingleImageView(Context context) {
        super(context);
        FavoriteIconView image = new FavoriteIconView(context, new ImageViewEx(context, ImageViewEx.TYPE_DEFAULT), false);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        imageViews.add(image);
    }
}
