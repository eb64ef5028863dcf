package com.uc.ark.sdk.components.card.model;

import java.util.List;

/**
 * A comment shown on a card; data_type 1 marks a video comment, whose first image is the
 * poster.
 */
public class CommentInfo {
    public String comment_id;
    public String comment_ref_id;
    public String article_id;
    public String content;
    public CpInfo cp_info;
    public int data_type;
    public List<CommentImage> images;
    public long like;
    public long already_like;
    public int best;

    /** An image of a comment, with its size in pixels. */
    public static class CommentImage {
        public String url;
        public String type;
        public int width;
        public int height;
    }
}
