// Stand-in for the web engine's record of one registered web app.
package org.chromium.android_webview.webapp;

public final class WebappInfo {
    public final String id;

    public WebappInfo(String id) {
        this.id = id;
    }
}
