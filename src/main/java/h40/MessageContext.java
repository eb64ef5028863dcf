package h40;

import android.os.Handler;

/**
 * The module that a reader callback works for: it takes the callback's requests as messages on
 * its handler.
 */
public interface MessageContext {
    Handler getHandler();
}
