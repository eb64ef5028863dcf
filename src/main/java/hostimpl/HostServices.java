package hostimpl;

import com.uc.ark.data.biz.ChannelEntity;
import com.uc.ark.sdk.components.feed.FeedPagerController;
import com.uc.ark.sdk.components.feed.channeledit.ChannelEditController;
import com.uc.ark.sdk.components.location.model.CityChannelModel;

import java.util.ArrayList;

import channel.ChannelManager;
import channeldata.ChannelSource;
import flowenv.FlowContext;
import locating.LocationProvider;

/**
 * The host's services that a feed pager is given in its config.
 */
public final class HostServices {
    private HostServices() {
    }

    /**
     * Opens the channel editor of a pager on the module's window stack; the edit is written back
     * through the pager's channel source.
     */
    public static class ChannelEditOpener {
        private final FlowContext moduleContext;

        public ChannelEditOpener(FlowContext moduleContext) {
            this.moduleContext = moduleContext;
        }

        public ChannelEditController open(ChannelSource channelSource, FeedPagerController pager, ArrayList<ChannelEntity> channels) {
            ChannelEditController controller = new ChannelEditController(moduleContext, new ChannelManager(channelSource), pager, channels);
            controller.showEditWindow();
            return controller;
        }
    }

    /** The city channel's model and the location provider behind it. */
    public interface LocationAccess {
        CityChannelModel getCityModel();

        LocationProvider getLocationProvider();
    }
}
