package clipstore;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import platform.FeatureFlags;

/**
 * The text the browser copies and pastes. Setting it also puts it on the system clipboard.
 */
public final class ClipboardStore {
    public static final ClipboardStore INSTANCE = new ClipboardStore();
    private String text;

    private ClipboardStore() {
    }

    public String getText() {
        return text;
    }

    public int getTextLength() {
        return text != null ? text.length() : 0;
    }

    public void setText(String text) {
        if (text != null && text.equals(this.text)) {
            return;
        }
        this.text = text;
        if (text != null && FeatureFlags.application != null) {
            ClipboardManager clipboard = (ClipboardManager) FeatureFlags.application.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            }
        }
    }
}
