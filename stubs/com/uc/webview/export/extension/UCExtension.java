// Stand-in for the web SDK's com.uc.webview.export.extension.UCExtension: the UC core's extra web view
// API. The system web view has none (WebView.getUCExtension gives null), so nothing implements it here.
package com.uc.webview.export.extension;

public abstract class UCExtension {
    /** Callbacks of the text selection menu. */
    public abstract static class TextSelectionClient {
        public boolean shouldShowSearchItem() {
            return true;
        }

        public boolean onShareClicked(String text) {
            return false;
        }
    }

    public abstract void setClient(UCClient client);

    public abstract void setTextSelectionClient(TextSelectionClient client);

    public abstract UCSettings getUCSettings();

    public abstract String getFocusedNodeImageUrl();
}
