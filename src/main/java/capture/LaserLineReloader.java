package capture;

import com.uc.module.barcode.external.client.android.ViewfinderView;

/**
 * Loads the viewfinder's scan line picture again after it was lost, and redraws.
 */
public final class LaserLineReloader implements Runnable {
    private final ViewfinderView viewfinder;

    public LaserLineReloader(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public void run() {
        viewfinder.loadLaserLine();
        viewfinder.invalidate();
    }
}
