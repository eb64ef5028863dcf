package com.uc.ark.sdk.components.location.model;

import com.uc.ark.data.biz.ChannelEntity;
import com.uc.ark.sdk.components.location.UcLocation;

import java.util.List;

import q30.StringUtils2;

/**
 * The city channel: the channel id that shows local news and the city it is for. The city channel
 * sits right after the first tab.
 */
public class CityChannelModel {
    public final long cityChannelId;
    public UcLocation cityInfo;

    public CityChannelModel(long cityChannelId) {
        this.cityChannelId = cityChannelId;
    }

    public boolean isCityChannel(long channelId) {
        return channelId == cityChannelId;
    }

    /** Moves the city channel among the channels to the second place. */
    public void sortChannels(List channels) {
        for (int i = 0; i < channels.size(); i++) {
            if (isCityChannel(((ChannelEntity) channels.get(i)).getId())) {
                if (i > 1) {
                    channels.add(1, channels.remove(i));
                }
                return;
            }
        }
    }

    /** The city channel is offered once its city is known. */
    public static boolean shouldShowCity(List channels, UcLocation cityInfo) {
        return channels != null && !channels.isEmpty() && cityInfo != null && StringUtils2.isNotEmpty(cityInfo.getCity());
    }
}
