package ub0;

import dispatch.EventDispatcher;

/**
 * Services that a module offers to the browser shell; each answers through the callback's result.
 */
public interface ExternalModule {
    boolean fetchCmsParams(String key, EventDispatcher.Callback callback);

    boolean statsLogData(String actionTarget, String tag, EventDispatcher.Callback callback);
}
