/*
 * Public-field holder for one emoji record with its ids, types, size, image URLs, score, category,
 * position and timestamps.
 */
package com.uc.ark.data.biz;

public class EmojiEntity {
    public String uid;
    public String type;
    public String btype;
    public String from;
    public int width;
    public int heigth;
    public String url;
    public String thumb_url;
    public double score;
    public String category;
    public int pos;
    public Long create_time;
    public Long modifed_time;
}
