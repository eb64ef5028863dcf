package iflowparams;

import com.uc.ark.sdk.components.card.model.Article;

/**
 * What the browser gives to open the news feed: the article or its address, title and ids, and
 * the statistics that go with the opening.
 */
public class OpenIFlowParams {
    public String url;
    public Article article;
    public String title;
    public String articleId;
    public String channelId;
    public String statInfo;
    public String extraInfo;
}
