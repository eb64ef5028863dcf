// Stand-in for the web engine's org.chromium.net.ThirdPartyNetworkTransaction: holds the SDK's third-party
// network and its decider.
package org.chromium.net;

import com.uc.webkit.impl.NetworkDeciderImpl;
import com.uc.webkit.impl.ThirdPartyNetworkImpl;

public final class ThirdPartyNetworkTransaction {
    private static ThirdPartyNetworkImpl sNetwork;
    private static NetworkDeciderImpl sDecider;

    private ThirdPartyNetworkTransaction() {
    }

    public static void a(ThirdPartyNetworkImpl network) {
        sNetwork = network;
    }

    public static void a(NetworkDeciderImpl decider) {
        sDecider = decider;
    }
}
