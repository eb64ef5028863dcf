package com.uc.ark.sdk.components.feed;

import requestcore.RequestParams;

/**
 * Builds the parameters of a channel's content requests: the channel's own (from its provider),
 * the kind of request ("new" or "his"), whether the user asked for it, the requesting list and the
 * request's sequence number, and the shortcut channel key if there is one.
 */
public class RequestParamsFactory {
    private final ChannelParamsProvider mProvider;

    public RequestParamsFactory(ChannelParamsProvider provider) {
        mProvider = provider;
    }

    public RequestParams create(Options options) {
        RequestParams params = new RequestParams();
        mProvider.fill(params);
        params.extras.put("method", options.type);
        params.extras.put("refresh", options.refreshing ? "1" : "0");
        params.extras.put("owner", String.valueOf(options.ownerId));
        params.extras.put("seq", String.valueOf(options.seq));
        if (options.channelKey != null) {
            params.extras.put("channel_key", options.channelKey);
        }
        return params;
    }

    public static class Options {
        public String type;
        public boolean refreshing;
        public int ownerId;
        public long seq;
        public String channelKey;
    }
}
