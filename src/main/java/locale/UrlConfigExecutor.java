package locale;

import dispatch.EventDispatcher;

/**
 * Runs the feed's address set-up off the main thread.
 */
public final class UrlConfigExecutor {
    private UrlConfigExecutor() {
    }

    public static void execute(Runnable task) {
        EventDispatcher.execute(task);
    }
}
