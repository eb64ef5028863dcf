package contentinfo;

import card.CardJumpParams;

/** The reader's ContentInfo for a card's item, shown in a display style ("default", "comment"...; null for none). */
public final class ContentInfoFactory {
    private ContentInfoFactory() {
    }

    public static ContentInfo create(CardJumpParams params, String displayStyle) {
        ContentInfo.Builder builder = ContentInfo.builder();
        builder.args.putString("url", params.contentUrl);
        builder.args.putString("item_id", params.itemId);
        builder.args.putString("style", displayStyle);
        return builder.build();
    }
}
