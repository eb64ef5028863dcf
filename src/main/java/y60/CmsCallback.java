package y60;

import b70.CmsResponse;
import wg.NetError;

/**
 * Hears the configuration server's answer to a CmsClient fetch, on the main thread.
 */
public abstract class CmsCallback {
    public abstract void onSuccess(CmsResponse cmsResponse);

    public abstract void onError(NetError netError);
}
