package uihandler;

import android.content.Context;

import channel.ChannelContext;
import gj.UiEventHandler;
import wj.EventParams;

/**
 * A handler of card events of one channel; subclasses handle the actions they know and return
 * false for the others.
 */
public abstract class BaseUiHandler implements UiEventHandler {
    protected final Context context;
    protected final ChannelContext channelContext;

    public BaseUiHandler(Context context, ChannelContext channelContext) {
        this.context = context;
        this.channelContext = channelContext;
    }

    @Override
    public final boolean handleEvent(int eventId, EventParams params, EventParams result) {
        return handleAction(eventId, params, result);
    }

    public abstract boolean handleAction(int id, EventParams params, EventParams result);
}
