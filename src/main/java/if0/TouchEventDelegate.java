package if0;

import config.AdSlotConfig;

/**
 * A rewarded video ad of one network.
 */
public abstract class TouchEventDelegate extends AdAdapter {
    protected TouchEventDelegate(AdSlotConfig info) {
        super(info);
    }

    public abstract void show();

    public abstract void destroy();
}
