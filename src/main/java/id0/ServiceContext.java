package id0;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context the modules of the background process run in: that of the service hosting them.
 */
public class ServiceContext extends ContextWrapper {
    public ServiceContext(Context host) {
        super(host);
    }
}
