// Stand-in for the web SDK's com.uc.webview.export.GeolocationPermissions: its answer callback.
package com.uc.webview.export;

public final class GeolocationPermissions {
    private GeolocationPermissions() {
    }

    public interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}
