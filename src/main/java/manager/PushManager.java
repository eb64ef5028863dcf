package manager;

import android.content.Context;
import android.util.Log;

import model.MessageStore;
import model.PushMessage;

import pervade.PervadeController;

import source.MessageSource;

/**
 * The push messages of the app: those that arrive by a channel are kept and shown in the app when
 * they may be (see PervadeController). Its listener is the process whose events it hears.
 */
public class PushManager {
    private final Context context;
    private final MessageSource listener;
    private final MessageStore store;
    private final PervadeController pervadeController;

    public PushManager(Context context, MessageSource listener) {
        this.context = context;
        this.listener = listener;
        store = new MessageStore(context);
        pervadeController = new PervadeController(store);
    }

    public MessageStore getMessageStore() {
        return store;
    }

    public PervadeController getPervadeController() {
        return pervadeController;
    }

    public MessageSource getListener() {
        return listener;
    }

    /** A message body that is no push message is dropped. */
    public void handleChannelMessage(MessageSource source, String body, String channel) {
        PushMessage message = PushMessage.parse(body, channel);
        if (message == null) {
            Log.w("PushManager", "dropped a message from " + channel + " that is no push message");
            return;
        }
        Log.i("PushManager", "message " + message.getId() + " by " + channel + " in " + source.name);
        store.put(message);
        pervadeController.refresh(1, context, null);
    }
}
