package ss;

/**
 * Asks the browser to warm up (set itself up ahead of use) for the given reason.
 */
public final class WarmBootEvent {
    public final String type;

    public WarmBootEvent(String type) {
        this.type = type;
    }
}
