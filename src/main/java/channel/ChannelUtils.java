package channel;

import com.uc.ark.sdk.components.card.model.Channel;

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

    /** The mark a channel's tab shows: 1 while the channel's operation mark is on, else 0. */
    public static int getChannelMark(Channel channel) {
        return channel.op_mark_enable ? 1 : 0;
    }
}
