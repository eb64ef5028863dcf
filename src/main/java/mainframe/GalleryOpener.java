package mainframe;

import android.app.Activity;

import com.uc.ark.extend.gallery.InfoFlowGalleryWindow;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;

import java.util.ArrayList;

import articleservice.ArticleOpener;
import te.WindowCallback;
import ue.PicItem;
import ui.CardNavigator;
import wj.EventParams;

/**
 * Opens a picture article, or the pictures of a page, in the feed's gallery over the home window;
 * other articles open in the reader.
 */
public class GalleryOpener implements ArticleOpener {
    private final Activity activity;

    public GalleryOpener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void openArticleView(Article article, boolean pictures, long channelId) {
        if (!pictures) {
            CardNavigator.openArticle(article, null);
        } else {
            open(article, 0);
        }
    }

    @Override
    public void openImageGallery(ArrayList<IflowItemImage> images, int index) {
        Article article = new Article();
        article.images = images;
        open(article, index);
    }

    /** Shows the article's pictures, the one at index first. */
    private void open(Article article, int index) {
        ArrayList<PicItem> items = new ArrayList<>();
        for (IflowItemImage image : article.images) {
            items.add(new PicItem(image.url));
        }
        WindowCallback callback = new WindowCallback() {
            @Override
            public boolean handleEvent(int eventId, EventParams params, EventParams result) {
                return false;
            }

            /** The comments of the article open in the reader. */
            @Override
            public void openComment(int from) {
                CardNavigator.openUrl(article.comment_url, CardNavigator.OPEN_ARTICLE, null);
            }
        };
        InfoFlowGalleryWindow window = new InfoFlowGalleryWindow(activity, null, callback, callback, callback,
                true, false, null, false);
        window.bindData(items, article, index, false, false, 0L);
        MainFrameHolder.getInstance().show(window);
        window.onEvent(e40.ContentWindow.EVENT_SHOWN);
    }
}
