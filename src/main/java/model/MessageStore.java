package model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;

/**
 * The push messages received, kept by id in the preferences file push_messages, with the channel
 * each came by.
 */
public class MessageStore {
    private final SharedPreferences prefs;

    public MessageStore(Context context) {
        prefs = context.getSharedPreferences("push_messages", Context.MODE_PRIVATE);
    }

    public void put(PushMessage message) {
        prefs.edit().putString(message.getId(), message.channel + "\n" + message.raw).apply();
    }

    /** Null when no message has that id. */
    public PushMessage find(String id) {
        return id != null ? parse(prefs.getString(id, null)) : null;
    }

    public ArrayList<PushMessage> all() {
        ArrayList<PushMessage> messages = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            PushMessage message = parse(String.valueOf(entry.getValue()));
            if (message != null) {
                messages.add(message);
            }
        }
        return messages;
    }

    private static PushMessage parse(String stored) {
        int newline = stored != null ? stored.indexOf('\n') : -1;
        return newline < 0 ? null : PushMessage.parse(stored.substring(newline + 1), stored.substring(0, newline));
    }
}
