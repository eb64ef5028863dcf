// Stand-in for the maker's security guard (the SDK's request-signing service): keeps the
// settings it is made with; it signs nothing, as nothing in the app sends a signed request.
package sdkcore;

import android.app.Application;

/**
 * Version 2 of the security guard: the app key alone.
 */
public class WsgV2Handler extends WsgHandler {
    public WsgV2Handler(Application application, String appKey) {
        super(application, appKey);
    }
}
