package movie;

import android.content.Context;

import iflowapi.IDiscoverMovieFeedModule;

/**
 * The feed of films of the discovery page.
 */
public class DiscoverMovieFeedModule implements IDiscoverMovieFeedModule {
    private final Context context;

    public DiscoverMovieFeedModule(Context context) {
        this.context = context;
    }
}
