package host;

import manager.PushManager;

/**
 * The push business of a process, as its handlers reach it.
 */
public interface PushHost {
    PushManager getPushManager();
}
