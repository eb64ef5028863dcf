package notification;

/**
 * Type ids of the feed's notifications.
 */
public final class NotificationType {
    public static final int SETTINGS_CHANGED = 1;
    public static final int THEME_CHANGED = 2;
    /** A feed item's content changed; data is its ContentEntity. */
    public static final int CONTENT_CHANGED = 3;
    public static final int CONTENT_UPDATED = CONTENT_CHANGED;
    public static final int CONTENT_ENTITY_UPDATED = CONTENT_CHANGED;
    public static final int STATE_ON = 4;
    public static final int STATE_OFF = 5;
    public static final int DISLIKE = 6;
    public static final int ARTICLE_SHARED = 7;
    public static final int SHARE_COUNT_UPDATED = 8;
    public static final int COMMENT_COUNT_CHANGED = 9;
    public static final int COMMENT_LIKE_UPDATE = 10;
    public static final int CP_INFO_UPDATE = 11;
    public static final int DOWNLOAD_COUNT_CHANGED = 12;
    public static final int DOWNLOAD_COUNT_UPDATED = DOWNLOAD_COUNT_CHANGED;
    public static final int LIKE_STATE_CHANGED = 13;
    public static final int CHANNEL_LIST_CHANGED = 14;
    public static final int TEST_MODE_CHANGED = 15;
    public static final int IMMERSE_UI_EVENT = 16;
    /** An article was opened from the feed; data is the Article. */
    public static final int ARTICLE_OPENED = 17;
    /** The feed pager was shown (data TRUE) or hidden (FALSE). */
    public static final int FEED_VISIBLE_CHANGED = 18;
    /** A feed window's lifecycle event; data is the event. */
    public static final int LIFECYCLE = 19;

    private NotificationType() {
    }
}
