package adinfo;

import com.welvotro.sdk.base.Params;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracking facts of an ad read from its JSON. params holds the single impression url under 2005
 * and the single click url under 2006.
 */
public final class AdInfo {
    public static final int KEY_IMPRESS_URL = 2005;
    public static final int KEY_CLICK_URL = 2006;

    public Object params;
    private int mTrackType;
    private String mSearchId;
    private String mAssetId;
    private List<String> mImpressUrls;
    private List<String> mClickUrls;

    public static AdInfo fromJson(JSONObject json) {
        AdInfo info = new AdInfo();
        info.mTrackType = json.optInt("track_type", 0);
        info.mSearchId = json.optString("search_id", "");
        info.mAssetId = json.optString("id", "");
        info.mImpressUrls = list(json.optJSONArray("impression_urls"));
        info.mClickUrls = list(json.optJSONArray("click_urls"));
        info.params = Params.create()
                .put(KEY_IMPRESS_URL, json.optString("impression_url", ""))
                .put(KEY_CLICK_URL, json.optString("click_url", ""));
        return info;
    }

    private static List<String> list(JSONArray array) {
        List<String> out = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            out.add(array.optString(i));
        }
        return out;
    }

    public int getTrackType() {
        return mTrackType;
    }

    public String getSearchId() {
        return mSearchId;
    }

    public String getAssetId() {
        return mAssetId;
    }

    public List<String> getImpressUrls() {
        return mImpressUrls;
    }

    public List<String> getClickUrls() {
        return mClickUrls;
    }
}
