package ipc;

import id0.BgServiceContext;

/**
 * The host of a background process. Its id0.BaseBgService modules are made with its
 * service context.
 */
public abstract class ServiceEnvironment extends IpcHost {
    private BgServiceContext serviceContext;

    public final synchronized BgServiceContext getServiceContext() {
        if (serviceContext == null || serviceContext.appContext != getContext()) {
            serviceContext = new BgServiceContext(this);
        }
        return serviceContext;
    }
}
