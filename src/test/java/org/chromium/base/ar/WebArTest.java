package org.chromium.base.ar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import org.chromium.base.Callback;
import org.junit.Test;

public class WebArTest {
    @Test
    public void framesGoToTheRegisteredManagerAndAreRefusedWithoutOne() {
        final byte[][] got = new byte[1][];
        WebARBridge bridge = WebARBridge.getInstance();
        bridge.setARManagerBridge(new IARMananger() {
            public void webarFuncCall(String funcName, Object param) { }
            public boolean onARFrame(byte[] data, int w, int h, int bpp, int api, int id, Callback callback) {
                got[0] = data;
                return true;
            }
            public void sessionStart(int api, int w, int h, int flag, int source, String args, String url,
                    Callback callback) { }
            public Surface getSurface(int w, int h) { return null; }
            public SurfaceTexture getSurfaceTexture(int w, int h) { return null; }
        });
        assertTrue(bridge.onARFrame(new byte[] {1, 2}, 1, 1, 2, 1, 9, null));
        assertArrayEquals(new byte[] {1, 2}, got[0]);
        bridge.setARManagerBridge(null);
        assertFalse(bridge.onARFrame(new byte[] {3}, 1, 1, 1, 1, 10, null));
    }
}
