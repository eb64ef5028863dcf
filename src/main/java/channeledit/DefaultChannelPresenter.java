package channeledit;

import com.uc.ark.data.biz.ChannelEntity;

import java.util.HashSet;
import java.util.List;

import feedpager.ChannelEditListener;
import prefs.PreferenceStore;

/**
 * The channel editor's presenter for one scene (a pager's channel key): when the channel list
 * brings a channel not seen before, the edit button's red dot shows until the editor is opened
 * (FeedPagerController clears the flag).
 */
public class DefaultChannelPresenter implements ChannelPresenter {
    public final String scene;
    private final HashSet<Long> seenIds = new HashSet<Long>();
    private ChannelEditListener listener;

    public DefaultChannelPresenter(String scene) {
        this.scene = scene;
    }

    public void setListener(ChannelEditListener listener) {
        this.listener = listener;
    }

    private String redDotKey() {
        return "pref_key_channel_edit_red_dot_state_" + scene;
    }

    @Override
    public void setChannels(List channels) {
        boolean first = seenIds.isEmpty();
        boolean added = false;
        for (Object entity : channels) {
            added |= seenIds.add(((ChannelEntity) entity).getId());
        }
        if (added && !first) {
            PreferenceStore.setBoolean(redDotKey(), true);
        }
        if (listener != null) {
            listener.onRedDotChanged(PreferenceStore.getBrowserBoolean(redDotKey(), false));
        }
    }
}
