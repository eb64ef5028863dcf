/*
 * Wraps a native reader handle and forwards each call to a static native method. A missing native
 * library (UnsatisfiedLinkError) becomes a neutral result: nothing for close and interrupt, 0 for
 * position, -1 for reads and false for seek. Both read forms clamp the size to the buffer before
 * the native call.
 */
package com.MelvaLor.Apollo.transform;

import com.MelvaLor.Apollo.annotations.Keep;

import java.nio.Buffer;
import java.nio.ByteBuffer;

@Keep
public class MediaFileReader implements IMediaFileReader {
    private final long mNativeHandle;

    @Keep
    private MediaFileReader(long handle) {
        this.mNativeHandle = handle;
    }

    private static native void _close(long handle);

    private static native long _getReadPosition(long handle);

    private static native void _interrupt(long handle);

    private static native int _read(long handle, ByteBuffer buffer, int size);

    private static native int _read(long handle, byte[] buffer, int size);

    private static native boolean _seek(long handle, long position);

    @Override
    public void close() {
        try {
            _close(this.mNativeHandle);
        } catch (UnsatisfiedLinkError ignored) {
        }
    }

    @Override
    public long getReadPosition() {
        try {
            return _getReadPosition(this.mNativeHandle);
        } catch (UnsatisfiedLinkError unused) {
            return 0;
        }
    }

    @Override
    public void interrupt() {
        try {
            _interrupt(this.mNativeHandle);
        } catch (UnsatisfiedLinkError ignored) {
        }
    }

    @Override
    public int read(ByteBuffer buffer, int size) {
        if (buffer == null) {
            throw new NullPointerException("buffer cannot be null");
        }
        // Heap-backed buffers are rejected before any native call.
        if (!buffer.isDirect()) {
            throw new IllegalArgumentException("must use direct buffer when reading with ByteBuffer");
        }
        int capacity = buffer.capacity();
        // Reads at most the smaller of capacity and size: capacity 4096 with size 10000 gives
        // 4096, and size 100 gives 100.
        if (capacity >= size) {
            capacity = size;
        }
        try {
            int result = _read(this.mNativeHandle, buffer, capacity);
            // A non-negative count becomes the limit so the caller sees exactly the bytes read; a
            // negative result leaves the limit as it was.
            if (result >= 0) {
                ((Buffer) buffer).limit(result);
            }
            return result;
        } catch (UnsatisfiedLinkError unused) {
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer, int size) {
        if (buffer == null) {
            throw new NullPointerException("buffer cannot be null");
        }
        int length = buffer.length;
        // Same clamp as the ByteBuffer form, using the array length.
        if (length >= size) {
            length = size;
        }
        try {
            return _read(this.mNativeHandle, buffer, length);
        } catch (UnsatisfiedLinkError unused) {
            return -1;
        }
    }

    @Override
    public boolean seek(long position) {
        try {
            return _seek(this.mNativeHandle, position);
        } catch (UnsatisfiedLinkError unused) {
            return false;
        }
    }
}
