package service;

import android.os.Message;

/**
 * The host's share service, handed in by the host (ServiceHolder.service).
 */
public interface ShareService {
    /** What 3: files picked for sending were left unsent. */
    void handleMessage(Message message);

    boolean isBusy();
}
