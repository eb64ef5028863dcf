package adlist;

import com.welvotro.sdk.SdkApplication;
import com.welvotro.sdk.ads.FlashAd;
import com.welvotro.sdk.utils.InitParam;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The flash ads the ad server sent for each slot, kept as a JSON array per slot id in the
 * "FlashAdList" preferences.
 */
public final class AdListManager {
    private static final AdListManager sInstance = new AdListManager();

    private AdListManager() {
    }

    public static AdListManager getInstance() {
        return sInstance;
    }

    /**
     * The slot's ads whose show window (start_time to end_time, in ms) holds now, in stored
     * order, each carrying param; null when nothing is stored for the slot.
     */
    public ArrayList<FlashAd> getAds(InitParam param, String pid) {
        String stored = SdkApplication.getSharedPreferences("FlashAdList").getString(pid, null);
        if (stored == null) {
            return null;
        }
        ArrayList<FlashAd> ads = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(stored);
            long now = System.currentTimeMillis();
            for (int i = 0; i < array.length(); i++) {
                FlashAd ad = new FlashAd(array.getJSONObject(i), param);
                if (ad.getStartTime() <= now && now < ad.getEndTime()) {
                    ads.add(ad);
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return ads;
    }
}
