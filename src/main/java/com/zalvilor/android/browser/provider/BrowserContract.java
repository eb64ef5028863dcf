package com.zalvilor.android.browser.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Addresses and columns of the browser's bookmarks provider.
 */
public final class BrowserContract {

    public static final String AUTHORITY = "com.zalvilor.android.browser.bookmarks";

    public static final class Bookmarks implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/bookmarks");
        public static final String TITLE = "title";
        public static final String URL = "url";
        public static final String TOUCH_ICON = "touch_icon";
        public static final String CREATED = "created";

        private Bookmarks() {
        }
    }

    private BrowserContract() {
    }
}
