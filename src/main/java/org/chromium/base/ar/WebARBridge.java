/*
 * Keeps one process-wide instance, created lazily, that holds a single optional IARMananger and
 * passes each call on to it. Nothing is forwarded until setARManagerBridge installs an
 * implementation. Before then, and after it is reset to null, the getters return null, onARFrame
 * returns false, and the void methods do nothing, so callers must be ready for those results.
 */
package org.chromium.base.ar;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import org.chromium.base.Callback;

public class WebARBridge {
    /**
     * The only state in the class. It is replaced as a whole by setARManagerBridge, and every
     * forwarding method reads it once per call.
     */
    private IARMananger mARManagerBridge = null;
    private static WebARBridge sInstance = null;
    /**
     * Creates the instance on the first call and hands the same object back on every later call.
     */
    public static WebARBridge getInstance() {
        if (sInstance == null) {
            sInstance = new WebARBridge();
        }
        return sInstance;
    }

    public Surface getSurface(int w, int h){
        if (mARManagerBridge != null) {
            return mARManagerBridge.getSurface(w, h);
        }
        return null;
    }
    public SurfaceTexture getSurfaceTexture(int w, int h){
        if (mARManagerBridge != null) {
            return mARManagerBridge.getSurfaceTexture(w, h);
        }
        return null;
    }

    public boolean onARFrame(byte[] data,
                             int frameWidth, int frameHeight,
                             int bytesPerPixel, int apiLevel,
                             int frameId, Callback callback){
        // A false result covers two cases: no implementation is installed, or the installed one
        // returned false. Callers cannot tell the two apart.
        if (mARManagerBridge != null) {
            return mARManagerBridge.onARFrame(data, frameWidth, frameHeight, bytesPerPixel, apiLevel, frameId, callback);
        }
        return false;
    }

    public void sessionStart(int apiLevel,
                             int width, int height,
                             int fps, int cameraType,
                             String sessionArgs, String startJsPage,
                             Callback listeners){
        // Arguments are passed on by position, so fps arrives in the interface's arflag parameter
        // and cameraType in its sourceType parameter.
        if (mARManagerBridge != null) {
            mARManagerBridge.sessionStart(apiLevel, width, height, fps, cameraType, sessionArgs, startJsPage, listeners);
        }
    }

    public void setARManagerBridge(IARMananger mgr){
        mARManagerBridge = mgr;
    }
    public void webarFuncCall(String funcName, Object param){
        if (mARManagerBridge != null) {
            mARManagerBridge.webarFuncCall(funcName, param);
        }
    }
}
