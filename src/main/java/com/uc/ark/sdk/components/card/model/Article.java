package com.uc.ark.sdk.components.card.model;

import java.util.List;

/**
 * A feed article as delivered in a feed response, with the reader's own state (hasRead, hasLike,
 * hasClick, hasSendLike) kept alongside. Counts are what the server sent, updated locally as the
 * reader acts.
 */
public class Article extends IFlowItem implements Cloneable {
    public String article_id;
    public String article_message_id;
    public int article_type;
    public String app;
    public String ch_id;
    public String ct_lang;
    public int content_type;
    public int daoliu_type;
    public String content;
    public String summary;
    public String original_url;
    public int is_content;
    public boolean no_title;

    public long publish_time;
    public String publish_time_str;
    public long grab_time;

    public CpInfo cp_info;
    public boolean hideCpInfo;
    public String people_id;
    public String source_type;
    public String listArticleFrom;
    public String seed_icon_url;
    public String seed_icon_desc;

    public List<IflowItemImage> thumbnails;
    public List<IflowItemImage> images;
    public List<IflowItemImage> head_imgs;
    public List<IflowItemVideo> new_videos;

    public int like_count;
    public int comment_count;
    public int share_count;
    public int dwl_count;
    public int read_count;
    public int news_list_count;

    public boolean hasLike;
    public boolean hasSendLike;
    public boolean hasRead;
    public boolean hasClick;

    public String comment_url;
    public int comment_stat;
    public int comment_type;
    public String comment_ref_id;
    /** Stat fields of a comment shown with the article: page type, whether it is a hot comment, hot count. */
    public int page_type;
    public int is_hot;
    public int hot_cnt;
    public CommentInfo comment_info;
    public List<CommentInfo> comment_infos;

    public String tag_code;
    public String tag_icon_code;
    public String tag_image_url;
    public String flagBG;
    public String special_name;
    public String djddl;
    public String rt_text;
    public String[] category_text;
    public String[] rs_text;
    public String[] nlp_tag;

    public RecoReason reco_reason;
    public TopicInfo rela_article;
    public VoteInfo vote_card;
    public Election election;
    public CtaButton cta_button;
    public Tracer tracer;
    public List<IFlowHotWord> hot_words;

    /** Where the article was opened from for preloading, e.g. "push". */
    public String preloadContentType;
    /** Data that cards derive from the article and keep with it between binds. */
    public transient Object extras;

    /**
     * A live election entry: whether it is live, its featured comment, and its result table (the
     * column titles, party column first, and a row per party).
     */
    public static class Election {
        public int live;
        public CommentInfo commentInfo;
        public List<String> titles;
        public List<Party> parties;
    }

    /** A party's row of an election's results: its name, flag image and the values of the columns. */
    public static class Party {
        public String name;
        public String flag;
        public List<String> values;
    }

    /** The call-to-action button of an ad article. */
    public static class CtaButton {
        public String text;
    }

    /** A shallow copy: lists and nested objects are shared with this article. */
    @Override
    public Article clone() {
        try {
            return (Article) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
