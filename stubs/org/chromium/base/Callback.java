// Stand-in for the web engine's org.chromium.base.Callback: a one-result callback.
package org.chromium.base;

public interface Callback<T> {
    void onResult(T result);
}
