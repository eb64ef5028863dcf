/*
 * Serializable topic record with comment settings, content, thumbnails and link; summary starts as
 * an empty string and read count and content type start at zero.
 */
package com.uc.ark.sdk.components.card.model;

import java.io.Serializable;
import java.util.List;

public class TopicInfo implements Serializable {
    public String comment_ref_id;
    public int comment_stat;
    public int comment_type;
    public String comment_url;
    public int content_type = 0;
    public String id;
    public int read_count = 0;
    public String summary = "";
    public List<IflowItemImage> thumbnails;
    public String title;
    public String url;
}
