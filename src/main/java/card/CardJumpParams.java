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
}
