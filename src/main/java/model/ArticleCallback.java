package model;

/**
 * The channel to show when a reader window is left: the feed's tab and the channel in it (-1
 * and 0 when not given).
 */
public class ArticleCallback {
    public int mTabId = -1;
    public long mChannelId;
}
