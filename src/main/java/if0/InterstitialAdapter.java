package if0;

import config.AdSlotConfig;

/**
 * A full-screen ad of one network.
 */
public abstract class InterstitialAdapter extends AdAdapter {
    protected InterstitialAdapter(AdSlotConfig info) {
        super(info);
    }

    public abstract void show();
}
