package ui;

import com.uc.ark.sdk.components.card.utils.IflowNativeDocumentManager;

/**
 * Fetches the reader's native document ahead of the first article.
 */
public class DocumentPreloadTask implements Runnable {
    private final IflowNativeDocumentManager manager;

    public DocumentPreloadTask(IflowNativeDocumentManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.fetchDocument();
    }
}
