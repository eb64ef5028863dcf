package ui;

import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.model.IflowItemVideo;

import java.util.List;

import q30.StringUtils2;

/**
 * Picks the images, video and source text that cards show for an article.
 */
public final class ArticleImageHelper {
    private ArticleImageHelper() {
    }

    /** The first thumbnail, or null. */
    public static IflowItemImage getThumbnailImage(Article article) {
        return first(article.thumbnails);
    }

    /** The image shown large on the card: the first thumbnail, else the first image. */
    public static IflowItemImage getCoverImage(Article article) {
        IflowItemImage image = first(article.thumbnails);
        return image != null ? image : first(article.images);
    }

    /** The first video, or null. */
    public static IflowItemVideo getVideo(Article article) {
        return first(article.new_videos);
    }

    /** The source named under the card: the seed's description, else the publisher's name. */
    public static String getDefaultOrigin(Article article) {
        if (StringUtils2.isNotEmpty(article.seed_icon_desc)) {
            return article.seed_icon_desc;
        }
        return article.cp_info != null ? article.cp_info.name : null;
    }

    private static <T> T first(List<T> list) {
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }
}
