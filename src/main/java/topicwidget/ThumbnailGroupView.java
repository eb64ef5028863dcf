package topicwidget;

import android.content.Context;
import android.widget.FrameLayout;

import com.uc.ark.extend.topic.card.TopicCommentCard;
import com.uc.ark.sdk.components.card.model.Article;

import java.util.ArrayList;
import java.util.List;

import uc.FavoriteIconView;

/**
 * The thumbnails of a topic comment in cells ({@link #imageViews}, in their order on screen); a tap
 * on cell i opens the comment's pictures at i through the card.
 */
public abstract class ThumbnailGroupView extends FrameLayout {
    public ArrayList imageViews = new ArrayList<>();
    TopicCommentCard clickListener;

    protected ThumbnailGroupView(Context context) {
        super(context);
    }

    public void setClickListener(TopicCommentCard card) {
        clickListener = card;
    }

    /** Shows the first thumbnails, one a cell; cells beyond the article's thumbnails stay empty. */
    public void bind(Article article) {
        List thumbnails = article.thumbnails;
        for (int i = 0; i < imageViews.size(); i++) {
            FavoriteIconView cell = (FavoriteIconView) imageViews.get(i);
            boolean shown = thumbnails != null && i < thumbnails.size();
            cell.setVisibility(shown ? VISIBLE : INVISIBLE);
            if (shown) {
                cell.setImageUrl(((com.uc.ark.sdk.components.card.model.IflowItemImage) thumbnails.get(i)).url);
                cell.setOnClickListener(new ThumbnailClickListener(this, i));
            }
        }
    }

    public void recycle() {
        for (Object cell : imageViews) {
            ((FavoriteIconView) cell).unbind();
        }
    }

    public void refreshTheme() {
        for (Object cell : imageViews) {
            ((FavoriteIconView) cell).onThemeChanged();
        }
    }
}
