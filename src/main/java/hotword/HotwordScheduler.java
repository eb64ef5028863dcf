package hotword;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.uc.processmodel.residentservices.ResidentAlarmService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import bgservice.BgServiceManager;
import bgtasks.HotwordListener;
import dispatch.EventDispatcher;
import io.IoStreamUtils;

/**
 * The hot words of the search bar. While switchState is 1 the words are fetched from link (a JSON
 * array of {word, url, icon}, or one under "data") at most every requestTimeMs, the first count of
 * them kept, and the word shown changes every frequencyMs (alarm 401); alarm 402 plans again
 * after requestTimeMs. The listener is told each word, and null when the switch is off.
 */
public final class HotwordScheduler {
    public int switchState;
    public String link;
    public long frequencyMs;
    public long requestTimeMs;
    public int count;
    private final Context context;
    private final HotwordListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<HotwordInfo> words = new ArrayList<>();
    private int next;
    private long lastRequestTime;

    public HotwordScheduler(Context context, HotwordListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void schedule() {
        BgServiceManager manager = BgServiceManager.getInstance();
        long now = System.currentTimeMillis();
        if (frequencyMs > 0) {
            ResidentAlarmService.AlarmRequest rotate = new ResidentAlarmService.AlarmRequest();
            rotate.requestCode = 401;
            rotate.method = ResidentAlarmService.METHOD_REPEATING;
            rotate.type = 1;
            rotate.triggerTime = now + frequencyMs;
            rotate.repeatInterval = frequencyMs;
            manager.scheduleAlarm(rotate, listener.getClass(), null);
        }
        if (requestTimeMs > 0) {
            ResidentAlarmService.AlarmRequest plan = new ResidentAlarmService.AlarmRequest();
            plan.requestCode = 402;
            plan.type = 1;
            plan.triggerTime = now + requestTimeMs;
            manager.scheduleAlarm(plan, listener.getClass(), null);
        }
    }

    public void checkUpdate() {
        if (switchState != 1 || TextUtils.isEmpty(link)) {
            words.clear();
            listener.setPendingInfo(null);
            return;
        }
        long now = System.currentTimeMillis();
        if (!words.isEmpty() && now - lastRequestTime < requestTimeMs) {
            showNext();
            return;
        }
        lastRequestTime = now;
        final String address = link;
        EventDispatcher.execute(() -> {
            ArrayList<HotwordInfo> fetched = fetch(address);
            mainHandler.post(() -> {
                if (fetched != null) {
                    words.clear();
                    words.addAll(fetched);
                    next = 0;
                }
                showNext();
            });
        });
    }

    private void showNext() {
        if (words.isEmpty()) {
            listener.setPendingInfo(null);
            return;
        }
        listener.setPendingInfo(words.get(next % words.size()));
        next++;
    }

    private ArrayList<HotwordInfo> fetch(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            String text;
            try (InputStream in = connection.getInputStream()) {
                text = IoStreamUtils.toText(in).trim();
            }
            JSONArray array = text.startsWith("[") ? new JSONArray(text) : new JSONObject(text).getJSONArray("data");
            ArrayList<HotwordInfo> result = new ArrayList<>();
            for (int i = 0; i < array.length() && (count <= 0 || result.size() < count); i++) {
                JSONObject item = array.getJSONObject(i);
                String word = item.optString("word");
                if (!word.isEmpty()) {
                    result.add(new HotwordInfo(word, item.optString("url"), item.optString("icon")));
                }
            }
            return result;
        } catch (IOException | JSONException | ClassCastException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
