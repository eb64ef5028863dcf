package te;

import gj.UiEventHandler;
import ue.CommentCallback;

/**
 * The controller behind a window: hears its ui events and stats, and opens the comments of what
 * it shows. It keeps the comment state the window reads and updates.
 */
public abstract class WindowCallback implements UiEventHandler, CommentCallback {
    /** 1 while the comments are already open. */
    public int commentMode;
    /** When comments were last asked for by a swipe, in ms. */
    public long lastCommentTime;
    /** 1-based index of the picture on screen. */
    public int currentPicIndex;

    /** Opens the comments; from says what asked (3: swipe past the last picture). */
    public abstract void openComment(int from);
}
