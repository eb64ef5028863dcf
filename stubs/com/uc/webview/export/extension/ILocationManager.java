// Stand-in for the web SDK's com.uc.webview.export.extension.ILocationManager (the shell's location source).
package com.uc.webview.export.extension;

public interface ILocationManager {
}
