package ui;

import com.uc.ark.data.biz.ContentEntity;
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

    /** The first video, or null (also for no article). */
    public static IflowItemVideo getVideo(Article article) {
        return article != null ? first(article.new_videos) : null;
    }

    /** The source named under the card: the seed's description, else the publisher's name. */
    public static String getDefaultOrigin(Article article) {
        if (StringUtils2.isNotEmpty(article.seed_icon_desc)) {
            return article.seed_icon_desc;
        }
        return article.cp_info != null ? article.cp_info.name : null;
    }

    /** The image in its best size: the first image, else the cover. */
    public static IflowItemImage getOptimalImage(Article article) {
        IflowItemImage image = first(article.images);
        return image != null ? image : getCoverImage(article);
    }

    /** Width over height of the cover image; -1 when its size is not known. */
    public static float getAspectRatio(Article article) {
        IflowItemImage image = article != null ? getCoverImage(article) : null;
        if (image == null || image.optimal_width <= 0 || image.optimal_height <= 0) {
            return -1f;
        }
        return (float) image.optimal_width / image.optimal_height;
    }

    /** An article the card can report on: it has an id. */
    public static boolean isValidArticle(Article article) {
        return article != null && StringUtils2.isNotEmpty(article.id);
    }

    /** The picture viewer has nothing to show when none of the article's images has an address. */
    public static boolean isPictureViewDisabled(Article article) {
        if (article.images != null) {
            for (IflowItemImage image : article.images) {
                if (image != null && StringUtils2.isNotEmpty(image.url)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Whether the reader opens the article in its comment window: when its address asks for the comment panel. */
    public static boolean useCommentWindow(Article article) {
        return article.url != null && android.net.Uri.parse(article.url).getQueryParameter("open_comment_panel") != null;
    }

    public static boolean isVideoArticle(Article article) {
        return getVideo(article) != null;
    }

    /** The article as a feed entity of its channel. */
    public static ContentEntity toContentEntity(Article article) {
        ContentEntity entity = new ContentEntity();
        entity.setArticleId(article.id);
        entity.setRecoId(article.recoid);
        entity.setBizData(article);
        return entity;
    }

    private static <T> T first(List<T> list) {
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }
}
