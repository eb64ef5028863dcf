package pushcore;

import com.uc.framework.uac.impl.ContextHolder;

import hostimpl.PushHostImpl;

import source.MessageSource;

/**
 * The push core of this process: the push business, started on first use, takes the message
 * bodies the push receiver gets (channel "taobao").
 */
public final class PushCore {
    private PushHostImpl host;

    private PushCore() {
    }

    public static final class PushCoreHolder {
        private static final PushCore INSTANCE = new PushCore();

        public static PushCore getInstance() {
            return INSTANCE;
        }
    }

    public synchronized PushHostImpl getHost() {
        if (host == null) {
            host = new PushHostImpl(ContextHolder.appContext);
        }
        return host;
    }

    public void dispatch(String body) {
        getHost().getPushManager().handleChannelMessage(MessageSource.Holder.INSTANCE, body, "taobao");
    }
}
