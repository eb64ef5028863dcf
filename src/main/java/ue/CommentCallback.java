package ue;

/** What a gallery window keeps to reach the comments of its article (see te.WindowCallback). */
public interface CommentCallback {
}
