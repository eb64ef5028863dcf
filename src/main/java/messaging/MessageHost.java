package messaging;

import android.os.Message;

import java.util.Collection;

/**
 * A part that takes messages of the app's message loop: the ids it takes, each message, and
 * messages that ask it for an answer.
 */
public interface MessageHost {
    Collection getHandledMessages();

    void handleMessage(Message message);

    Object handleMessageResult(Message message);
}
