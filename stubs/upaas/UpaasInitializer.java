// Stand-in for the maker's network-platform library (UPaaS): initialisation only records the
// app's identity and its security guard; no platform server is contacted.
package upaas;

import android.util.Log;

import com.alibaba.mbg.unet.UnetManager;
import com.alibaba.mbg.upaas.SecurityGuardWrapper;

public final class UpaasInitializer {
    public static volatile String appName;
    public static volatile String ds;
    public static volatile String dsType;
    public static volatile SecurityGuardWrapper securityGuard;

    private UpaasInitializer() {
    }

    public static void initialize(UnetManager manager, String appName, String ds, String dsType, SecurityGuardWrapper guard) {
        UpaasInitializer.appName = appName;
        UpaasInitializer.ds = ds;
        UpaasInitializer.dsType = dsType;
        UpaasInitializer.securityGuard = guard;
        Log.i("upaas", "initialized for " + appName + " (" + dsType + ")");
    }
}
