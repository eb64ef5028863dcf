package feedpager;

import com.uc.ark.data.biz.ChannelEntity;
import com.uc.ark.sdk.components.card.model.Channel;

import java.util.List;

import channeledit.ChannelPresenter;

/**
 * Merges a channel list fetched again into the user's channels: a channel the user already has
 * keeps the user's choice (shown or not) and its position; a new one comes after them as sent.
 */
public class ChannelManager {
    private final ChannelPresenter channelPresenter;

    public ChannelManager(ChannelPresenter channelPresenter) {
        this.channelPresenter = channelPresenter;
    }

    public void mergeChannels(List<ChannelEntity> current, List incoming) {
        int known = 0;
        for (ChannelEntity old : current) {
            for (int i = known; i < incoming.size(); i++) {
                ChannelEntity entity = (ChannelEntity) incoming.get(i);
                if (entity.getId() == old.getId()) {
                    entity.setDefault(old.isDefault());
                    if (entity.getBizData() instanceof Channel && !((Channel) entity.getBizData()).is_fixed) {
                        ((Channel) entity.getBizData()).is_default = old.isDefault();
                    }
                    incoming.add(known++, incoming.remove(i));
                    break;
                }
            }
        }
        if (channelPresenter != null) {
            channelPresenter.setChannels(incoming);
        }
    }
}
