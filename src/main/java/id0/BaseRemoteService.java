package id0;

/**
 * A module of the background process. The process's ServiceManager hands it the messages meant
 * for it, on the thread that delivers them.
 */
public abstract class BaseRemoteService {
    protected final ServiceContext serviceContext;

    public BaseRemoteService(ServiceContext serviceContext) {
        this.serviceContext = serviceContext;
    }

    public abstract void handleMessage(BgMessage msg);
}
