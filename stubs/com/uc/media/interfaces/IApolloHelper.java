// Stand-in for the Apollo media SDK's helper (com.uc.media.interfaces.IApolloHelper). The real SDK
// reports the version of its native player engine, which this build does not have: the vertical
// feed plays through the device's MediaPlayer, so no engine version is known.
package com.uc.media.interfaces;

public interface IApolloHelper {
    final class Apollo {
        private Apollo() {
        }

        /** The loaded engine's version, such as "2.15.2"; null when no engine is loaded. */
        public static String getVersion() {
            return null;
        }
    }
}
