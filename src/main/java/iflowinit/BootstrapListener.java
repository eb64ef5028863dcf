package iflowinit;

import android.util.Log;

import arkinit.ArkIniterFactory;

/**
 * Logs when the feed's ark base is up, the first point the module's windows can be built.
 */
public class BootstrapListener implements ArkIniterFactory.Listener {
    @Override
    public void onArkInited() {
        Log.i("InfoFlow", "ark inited");
    }
}
