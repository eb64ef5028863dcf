package card;

/**
 * What a card hands on when it opens its item: the item's id, title, address, channel and
 * recommendation id, and its content type.
 */
public class CardJumpParams {
    public String itemId;
    public String itemTitle;
    public String contentUrl;
    /** Where the jump came from (a push, a deeplink). */
    public String from;
    public long channelId;
    public String recoId;
    public String articleId;
    public int itemType;
    public String commentId;
    public String commentRefId;
    public int daoliuType;
    public int contentType;
    public String seedSite;
    public String seedName;
    public String seedDesc;
    public String hotWordId;
    public int hotWordPosition;
    /** The tag the item was opened from: its position and name. */
    public int tagType;
    public String tagName;
    /** The opener's extra log fields, as text (extraInfo) and as JSON (extraData). */
    public String extraInfo;
    public org.json.JSONObject extraData;
    /** The article opened, its page's address, and whether the reader marked it to go back to. */
    public com.uc.ark.sdk.components.card.model.Article article;
    public String articleUrl;
    public boolean backMark;
    /** What the reader's page gets before it loads (its preload data): text, summary, media, publisher. */
    public String content;
    public String summary;
    public String listArticleFrom;
    public long publishTime;
    public java.util.List<com.uc.ark.sdk.components.card.model.IflowItemImage> images;
    public java.util.List<com.uc.ark.sdk.components.card.model.IflowItemVideo> videos;
    public java.util.List<com.uc.ark.sdk.components.card.model.IflowItemAudio> audios;
    public String peopleId;
    public String seedIconUrl;
    /** The address as the card gave it, and the local page that shows it instead (file://), if any. */
    public String originalUrl;
    public String localUrl;
    /** The page's JS callback that an answer goes to. */
    public String jsCallbackId;
    /** 1 opens the item at its comments; hideCommentCount hides their count there. */
    public int openMode;
    public boolean hideCommentCount;
    /** 1 when the page was preloaded, and by whom ("8a825" for the preloader). */
    public int preloadState;
    public String preloadFrom;
}
