// Stand-in for the web engine's org.chromium.base.global_settings.CDObserver: told when a cloud-config
// (CD) value changes.
package org.chromium.base.global_settings;

public interface CDObserver {
    void onCDChanged(String key, String value);
}
