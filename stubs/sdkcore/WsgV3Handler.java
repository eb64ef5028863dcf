// Stand-in for the maker's security guard (the SDK's request-signing service): keeps the
// settings it is made with; it signs nothing, as nothing in the app sends a signed request.
package sdkcore;

import android.app.Application;

/**
 * Version 3 of the security guard: the app key with its auth code.
 */
public class WsgV3Handler extends WsgHandler {
    public final String authCode;

    public WsgV3Handler(Application application, String appKey, String authCode) {
        super(application, appKey);
        this.authCode = authCode;
    }
}
