package of0;

import config.AdSlotConfig;

/**
 * Makes the adapter of one ad format for the network a placement names.
 */
public interface AdapterFactory<T> {
    /** Null when no network of the build serves the placement's advertiser. */
    T create(String adId, AdSlotConfig config);
}
