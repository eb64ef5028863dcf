/*
 * Shows one video thumbnail: a center-cropped, masked cover image, a play icon and a count that
 * starts from the article's like_count. bindArticle stores the article, loads its cover and
 * registers one reused LikeManager listener under the article id. That listener rewrites the count
 * on each like update, and unbindLikeListener removes it again using the stored article's id.
 * initViews must run before binding or theming because both use the views it looks up. The
 * attribute constructor calls initViews; the one-argument constructor leaves that to the caller.
 */
package com.uc.ark.extend.ucshow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mini.browser.R;
import com.uc.ark.base.netimage.AsyncImageView;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;

import format.NumberFormatter;
import like.LikeManager;
import ij.ResUtils;
import exposure.ExposureAware;
import ui.ArticleImageHelper;


public class SingleVideoThumbWidget extends FrameLayout implements ExposureAware {
    public TextView viewCountView;
    public ImageView playIconView;

    private AsyncImageView coverImage;
    private Article article;
    /**
     * Created on the first bind and then reused, so the same listener object is registered for
     * every article this widget shows.
     */
    private LikeManager.LikeListener likeListener;

    public SingleVideoThumbWidget(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SingleVideoThumbWidget(Context context) {
        super(context);
    }

    public final Article getArticle() {
        return article;
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.iflow_uc_show_single_video_thumb_widget,
                this,
                true);
        coverImage = findViewById(R.id.iv_image);
        // The cover's mask paint takes its color from the theme color of the same name. The
        // trailing onThemeChanged call then applies the text color, the icons and the cover's own
        // theme.
        coverImage.maskImageName = "iflow_v_cover_mask";
        coverImage.maskPaint.setColor(ResUtils.getColor("iflow_v_cover_mask", null));
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewCountView = findViewById(R.id.tv_view_count);
        playIconView = findViewById(R.id.iv_play_icon);
        onThemeChanged();
    }

    /**
     * A null article returns early and leaves the previous article, image and listener untouched.
     */
    public final void bindArticle(Article article) {
        if (article == null) {
            return;
        }
        this.article = article;
        IflowItemImage iflowItemImage = ArticleImageHelper.getCoverImage(this.article);
        // When ArticleImageHelper finds no cover image, loadImage receives null.
        coverImage.loadImage(iflowItemImage != null ? iflowItemImage.url : null);
        viewCountView.setText(NumberFormatter.format(this.article.like_count));
        if (likeListener == null) {
            likeListener = new LikeManager.LikeListener() {

                @Override
                public void onLikeUpdate(String itemId, boolean liked, long count) {
                    // Only the count is used; itemId and liked are ignored.
                    viewCountView.setText(NumberFormatter.format(count));
                }
            };
        }
        // The registration is keyed by this article's id. The three-image card removes it through
        // unbindLikeListener in its onUnbind.
        LikeManager.getInstance().addListener(article.id, likeListener);
    }

    public final void setImageSize(int width, int height) {
        // These are target sizes on the AsyncImageView. The three-image card sets them to its
        // computed thumbnail width and height.
        coverImage.targetWidth = width;
        coverImage.targetHeight = height;
    }

    @Override
    public final void onThemeChanged() {
        viewCountView.setTextColor(ResUtils.getColor("default_title_white", null));
        playIconView.setImageDrawable(ResUtils.getDrawable("infoflow_play_btn_large.svg", null));
        Drawable viewCountLeftSideDrawable = ResUtils.getDrawable("iflow_card_like.svg", null);
        int drawableSize = ResUtils.getDimensionPixelSize(R.dimen.iflow_v_feed_like_size);
        // Compound drawables need explicit bounds, so the like icon is set to a square with sides
        // of iflow_v_feed_like_size pixels.
        viewCountLeftSideDrawable.setBounds(0, 0, drawableSize, drawableSize);
        viewCountView.setCompoundDrawables(viewCountLeftSideDrawable, null, null, null);
        coverImage.onThemeChanged();
    }

    /**
     * Removes by the id of the last bound article, so it has to run before another article is
     * bound for the right registration to be removed.
     */
    public final void unbindLikeListener() {
        // the widget may never have been bound to an article
        if (getArticle() != null) {
            LikeManager.getInstance().removeListener(getArticle().id, likeListener);
        }
    }

}
