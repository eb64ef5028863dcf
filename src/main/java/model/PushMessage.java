package model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * One push message: its id, the channel it came by, and its fields (title, text, url,
 * show_occasion ...) as text. mShowEvent says what made it show last.
 */
public class PushMessage {
    private final String id;
    public final String channel;
    public final String raw;
    public final HashMap<String, String> mNotificationData = new HashMap<>();
    public int mShowEvent;

    private PushMessage(String id, String channel, String raw) {
        this.id = id;
        this.channel = channel;
        this.raw = raw;
    }

    public String getId() {
        return id;
    }

    /**
     * A JSON object with "msgId" (or "id") and its fields at the top or under "data"; null for
     * anything else.
     */
    public static PushMessage parse(String json, String channel) {
        try {
            JSONObject object = new JSONObject(json);
            String id = object.optString("msgId", object.optString("id"));
            if (id.isEmpty()) {
                return null;
            }
            PushMessage message = new PushMessage(id, channel, json);
            JSONObject data = object.optJSONObject("data");
            JSONObject fields = data != null ? data : object;
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                message.mNotificationData.put(key, fields.optString(key));
            }
            return message;
        } catch (JSONException e) {
            return null;
        }
    }
}
