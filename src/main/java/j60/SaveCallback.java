package j60;

import com.uc.iflow.ark.DefaultReaderEventCallBackImpl;

import of.ArticleActions;

/**
 * Waits for the outcome of an article save that had to sign in first, and shows it on the
 * article's action panel.
 */
public class SaveCallback {
    private final ArticleActions actions;

    public SaveCallback(DefaultReaderEventCallBackImpl owner, ArticleActions actions) {
        this.actions = actions;
    }

    public void onSaved(boolean saved) {
        actions.setCollected(saved);
    }
}
