package common;

/**
 * Extra keys of the push broadcasts.
 */
public final class PushConstants {
    /** What asked for a message poll (com.uc.intent.action.msg.poll). */
    public static final String KEY_SOURCE = "source";

    private PushConstants() {
    }
}
