package channeledit;

import java.util.List;

/**
 * Watches a pager's channel list for the channel editor.
 */
public interface ChannelPresenter {
    void setChannels(List channels);
}
