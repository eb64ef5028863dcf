// Stand-in for the maker's security guard (the SDK's request-signing service): keeps the
// settings it is made with; it signs nothing, as nothing in the app sends a signed request.
package sdkcore;

import android.app.Application;

/**
 * The security-guard settings that the SDK's requests to its server are signed with: the host
 * app and its app key. The version of the guard decides the subclass.
 */
public abstract class WsgHandler {
    public final Application application;
    public final String appKey;

    protected WsgHandler(Application application, String appKey) {
        this.application = application;
        this.appKey = appKey;
    }
}
