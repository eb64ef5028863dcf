package channeledit;

import java.util.ArrayList;

/**
 * Tells the pagers when a channel's operation mark is turned on or off.
 */
public final class ChannelMarkManager {
    private static final ChannelMarkManager INSTANCE = new ChannelMarkManager();
    public final ArrayList<MarkListener> listeners = new ArrayList<MarkListener>();

    public static ChannelMarkManager getInstance() {
        return INSTANCE;
    }

    public void setMark(long channelId, int mark) {
        for (MarkListener listener : new ArrayList<MarkListener>(listeners)) {
            listener.onMarkChanged(mark, channelId);
        }
    }

    public interface MarkListener {
        void onMarkChanged(int mark, long channelId);
    }
}
