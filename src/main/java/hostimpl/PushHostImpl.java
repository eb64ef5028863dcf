package hostimpl;

import android.content.Context;

import com.uc.base.push.business.UpsBizService;

import config.ServiceConfig;

import host.PushHost;

import manager.PushManager;

import source.MessageSource;

/**
 * The push business of this process: its PushManager and the handler of its messages, which
 * starts listening for the events that refresh it.
 */
public class PushHostImpl implements PushHost {
    private final PushManager pushManager;

    public PushHostImpl(Context context) {
        pushManager = new PushManager(context, MessageSource.Holder.INSTANCE);
        new UpsBizService(new ServiceConfig(MessageSource.Holder.INSTANCE), 0).startListening(this);
    }

    @Override
    public PushManager getPushManager() {
        return pushManager;
    }
}
