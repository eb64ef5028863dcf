/*
 * Wraps the channel config list; toString yields null rather than a string when the list is null.
 */
package com.uc.ark.sdk.config;

import java.util.List;

public class ChannelConfigList {
    public List<ChannelConfig> channel_config;

    @Override
    public String toString() {
        return (channel_config != null) ? channel_config.toString() : null;
    }
}
