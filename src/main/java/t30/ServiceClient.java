package t30;

import android.app.Application;

import com.uc.datawings.DataWingsEnv;

/**
 * The SDK's link to the host's stats service. While the service callback says it is enabled,
 * connection holds it and each instance records through a ServiceMatcher instead of its own
 * rules.
 */
public final class ServiceClient {
    public static volatile DataWingsEnv.InitOptions.ServiceCallback connection;

    private static volatile DataWingsEnv.InitOptions.ServiceCallback callback;

    private ServiceClient() {
    }

    public static void init(Application application, DataWingsEnv.InitOptions.ServiceCallback serviceCallback) {
        callback = serviceCallback;
        refresh();
    }

    /** Asks the callback again, so that a service switched on or off is seen at the next record. */
    public static void refresh() {
        DataWingsEnv.InitOptions.ServiceCallback current = callback;
        connection = current != null && current.isEnabled() ? current : null;
    }
}
