package articleservice;

import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;

import java.util.ArrayList;

/**
 * Opens an article in the feed's own viewer (the picture gallery for picture articles); the host
 * provides it.
 */
public interface ArticleOpener {
    void openArticleView(Article article, boolean pictures, long channelId);

    /** Opens the picture gallery on the images, showing the one at index first. */
    void openImageGallery(ArrayList<IflowItemImage> images, int index);
}
