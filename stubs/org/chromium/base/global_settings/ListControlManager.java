// Stand-in for the web engine's org.chromium.base.global_settings.ListControlManager: per-site web-app
// banner parameters. The stand-in has no per-site lists, so every lookup answers "not set" (negative).
package org.chromium.base.global_settings;

public final class ListControlManager {
    private static final ListControlManager sInstance = new ListControlManager();

    public static ListControlManager getInstance() {
        return sInstance;
    }

    public int getWebappBannerTriggerParam(String url) {
        return -1;
    }

    public float getWebappBannerShowParam(String domain) {
        return -1f;
    }

    public float getWebappBannerRejectParam(String domain) {
        return -1f;
    }
}
