package entry;

import android.os.Bundle;

/**
 * What a feed deeplink points at: its id, channel, page type and the extras of its address
 * (such as the scene).
 */
public class ContentEntry {
    public Bundle extras = new Bundle();
    public String channelId;
    public String pageType;
    private long id = -1L;

    /** The entry's id, -1 when the address names none. */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getChannelId() {
        return channelId;
    }

    public boolean isVideo() {
        return "video".equalsIgnoreCase(pageType);
    }

    public boolean isPush() {
        return "push".equalsIgnoreCase(pageType);
    }
}
