package entry;

import android.os.Bundle;

/**
 * The parameters that a ContentEntry is resolved from (the deeplink's "url").
 */
public class ContentEntryFactory {
    /** Collects the parameters. */
    public static class Builder {
        public final Bundle params = new Bundle();

        public ContentEntryFactory build() {
            return new ContentEntryFactory(new Bundle(params));
        }
    }

    public final Bundle params;

    ContentEntryFactory(Bundle params) {
        this.params = params;
    }

    public static Builder builder() {
        return new Builder();
    }
}
