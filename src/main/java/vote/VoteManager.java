package vote;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The vote status that the feed's web pages report, per article: a page that changes a vote
 * tells it, and a page that shows the same article later asks for it.
 */
public class VoteManager {
    private final Map<String, JSONObject> mStatus = new HashMap<>();

    /** Keeps the status under its "article_id"; a status without one is not kept. */
    public synchronized void onVoteStatusChanged(JSONObject status) {
        String articleId = status != null ? status.optString("article_id") : "";
        if (!articleId.isEmpty()) {
            mStatus.put(articleId, status);
        }
    }

    /** The last status reported for the article, or null. */
    public synchronized JSONObject queryVoteStatus(String articleId) {
        return mStatus.get(articleId);
    }
}
