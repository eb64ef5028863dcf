package cc;

import android.os.Message;

/**
 * The host's side of an open share session, handed in by the host (ServiceHolder.session) when it
 * opens the share screens.
 */
public interface AppSession {
    boolean isNightMode();

    /** The host's language tag, such as "en" or "pt-BR"; "" for the default. */
    String getLanguage();

    /** The host's home screen, to return to when the share screens close. */
    Class<?> getHomeClass();

    /** Tells the host about the share screens (what 5: a screen closed). */
    void sendMessage(Message message);
}
