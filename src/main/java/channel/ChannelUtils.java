package channel;

/**
 * Checks on feed channel ids, which are positive numbers given as text.
 */
public final class ChannelUtils {
    private ChannelUtils() {
    }

    public static boolean isValidChannelId(String channelId) {
        try {
            return channelId != null && Long.parseLong(channelId.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
