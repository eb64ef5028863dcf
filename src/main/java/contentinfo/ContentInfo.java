package contentinfo;

import android.os.Bundle;

/** What the reader opens: its arguments (url, item id, display style). */
public final class ContentInfo {
    public final Bundle args;

    private ContentInfo(Bundle args) {
        this.args = args;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public final Bundle args = new Bundle();

        public ContentInfo build() {
            return new ContentInfo(args);
        }
    }
}
