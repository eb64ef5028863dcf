package if0;

import android.view.View;

import config.AdSlotConfig;

/**
 * A banner ad of one network; its view is what the banner shows.
 */
public abstract class BannerAdapter extends AdAdapter {
    protected BannerAdapter(AdSlotConfig info) {
        super(info);
    }

    public abstract View getView();
}
