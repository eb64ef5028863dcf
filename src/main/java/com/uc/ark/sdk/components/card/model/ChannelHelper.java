package com.uc.ark.sdk.components.card.model;

/**
 * Channel ids in the form the tabs and the channel list compare them in.
 */
public final class ChannelHelper {
    private ChannelHelper() {
    }

    /** The channel id as the decimal text that tab tags and requests carry. */
    public static String getChId1(long channelId) {
        return String.valueOf(channelId);
    }
}
