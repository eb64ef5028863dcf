/*
 * Wraps a native handle to an image opened from a byte array, giving its size and rendering frames
 * into a caller's Bitmap. The public constructor opens the handle. Size queries, drawing and
 * release all run under the object's lock. release frees the handle and zeroes it, so isReleased
 * then reports true. finalize calls release as a last resort, and any Exception it throws is
 * ignored.
 */
package com.uc.imagecodec.decoder.bpg;

import android.graphics.Bitmap;

import com.uc.imagecodec.export.ImageDrawable;

import java.io.IOException;

final class BpgInfoHandle {

    /**
     * Built with the private constructor, so its handle keeps the default 0 and isReleased reports
     * true.
     */
    static final BpgInfoHandle INSTANCE = new BpgInfoHandle();

    private BpgInfoHandle() {
    }

    public BpgInfoHandle(byte[] buffer, ImageDrawable.Config config) throws IOException {
        if (null != config) {
            nativeHandle = openByteArray(buffer,
                    true,
                    config.specifiedWidth,
                    config.specifiedHeight,
                    config.downSamplingLimitSize);
        } else {
            // Without a config, a width and height of 0 are passed together with a down-sampling
            // limit of 1600.
            nativeHandle = openByteArray(buffer,
                    true,
                    0, 0,
                    1600);
        }
    }

    /**
     * Zero means no native image is held.
     */
    private volatile long nativeHandle;

    private static native void free(long nativeHandle);

    private static native boolean renderFrame(long nativeHandle, Bitmap bitmap);

    public static native long openByteArray(byte[] buffer,
                                            boolean deprecated,
                                            int specifiedWidth,
                                            int specifiedHeight,
                                            int downSamplingLimitSize) throws IOException;

    private static native int getWidth(long nativeHandle);

    private static native int getHeight(long nativeHandle);

    public final synchronized void release() {
        free(nativeHandle);
        nativeHandle = 0;
    }

    public final synchronized void drawFrame(Bitmap bitmap) {
        renderFrame(nativeHandle, bitmap);
    }

    public final boolean isReleased() {
        long handle;
        synchronized (this) {
            // Reads the handle under the same lock as release, then compares it outside the lock.
            handle = nativeHandle;
        }
        return (handle == 0);
    }

    public final synchronized int getWidth2() {
        return getWidth(nativeHandle);
    }

    public final synchronized int getHeight2() {
        return getHeight(nativeHandle);
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            release();
        } catch (Exception ignored) {
        } finally {
            super.finalize();
        }
    }
}
