package install;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The advertising id info of this process, once looked up; null until then or after a failed
 * lookup.
 */
public final class AdIdCache {
    public static volatile AdvertisingIdClient.Info info;

    private AdIdCache() {
    }
}
