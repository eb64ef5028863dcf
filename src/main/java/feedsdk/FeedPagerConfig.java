package feedsdk;

import android.content.Context;

import channeldata.ChannelSource;
import hostimpl.HostServices;
import feedservice.FeedService;
import httpclient.HttpRequester;
import request.RequestService;
import tips.JsEventSink;

/**
 * What a feed pager is built with: its context, the key of its channel list ("recommend",
 * "video"...), where its channels and their content come from, and the host's optional services
 * (host, feed service, channel editor, city location).
 */
public class FeedPagerConfig {
    public Context context;
    public String channelKey;
    public String language;
    public String locale;
    public ChannelSource channelSource;
    public RequestService dataSource;
    public FeedHost host;
    public FeedService feedService;
    public HostServices.ChannelEditOpener channelEditHandler;
    public HostServices.LocationAccess locationService;
    public HttpRequester httpClient;
    /** The window the feed shows in; a video home window's channel bar lists the tabs' channels. */
    public Object windowCallback;
    /** Where the pager's web pages send JS-SDK calls that the pages' listeners take. */
    public JsEventSink mediaController;
}
