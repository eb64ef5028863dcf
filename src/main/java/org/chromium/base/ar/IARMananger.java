/*
 * Declares the operations that WebARBridge forwards to: named calls with an arbitrary parameter,
 * per-frame delivery with a boolean result, session start with a callback, and creating a Surface
 * or SurfaceTexture at a requested width and height.
 */
package org.chromium.base.ar;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import org.chromium.base.Callback;

public interface IARMananger {
    void webarFuncCall(String funcName, Object param);
    boolean onARFrame(byte[] data, int frameWidth, int frameHeight,
                      int bytesPerPixel, int apiLevel, int frameId, Callback callback);
    void sessionStart(int apiLevel, int frameWidth, int frameHeight, int arflag,
                      int sourceType, String startupArgs, String startupManifestUrl,
                      Callback callback);
    Surface getSurface(int w, int h);
    SurfaceTexture getSurfaceTexture(int w, int h);
}
