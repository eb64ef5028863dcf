package articles;

import android.app.Dialog;

import com.uc.ark.sdk.components.card.model.Article;

import checker.ArticleCheckerApi;

/**
 * Tells which articles skip the reader and open as the page itself, and keeps the feed's
 * current refresh mode. Its dialog, while shown over the feed, closes on the back key.
 */
public class ArticleChecker implements ArticleCheckerApi {
    public byte refreshMode;
    public Dialog dialog;

    /** A page without content of its own (not a feed article) opens as it is. */
    public boolean shouldSkip(Article article) {
        return article.is_content == 0 && article.content == null;
    }

    public void setRefreshMode(byte mode) {
        refreshMode = mode;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
