package event;

/**
 * Stages of the browser's warm-up.
 */
public final class WarmUpEvent {
    private WarmUpEvent() {
    }

    public enum Stage {
        WARM_UP
    }
}
