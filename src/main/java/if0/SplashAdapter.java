package if0;

import config.AdSlotConfig;

/**
 * A splash (launch screen) ad of one network.
 */
public abstract class SplashAdapter extends AdAdapter {
    protected SplashAdapter(AdSlotConfig info) {
        super(info);
    }
}
