/*
 * Bridges the transformer contract to a native instance identified by a long handle. create asks
 * native code for a handle, and every method afterwards forwards that same handle with its
 * arguments to a matching static native method. Each call catches UnsatisfiedLinkError, so a
 * missing native library yields a neutral value (null, false, -1 or no action) instead of an
 * exception. Listeners are wrapped before being passed down so callbacks name this Java object as
 * their source, and release hands the handle back to native code.
 */
package com.MelvaLor.Apollo.transform;

import com.MelvaLor.Apollo.annotations.Keep;

import java.util.List;
import java.util.Map;

@Keep
public final class MediaFileTransformer implements IMediaFileTransformer {
    private static final String TAG = "MediaFileTransformer";
    /**
     * Final and set once; every native call receives this value.
     */
    private final long mNativeHandle;

    /**
     * Public, so a handle obtained elsewhere can be wrapped directly without going through create.
     */
    public MediaFileTransformer(long handle) {
        this.mNativeHandle = handle;
    }

    private static native long _create(Map<String, String> map);

    private static native long _getFileAvailableRanges(long handle, String fileName, List<Long> list);

    private static native LocalFileInfo _getFileInfo(long handle, String fileName);

    private static native boolean _isFileCompleted(long handle, String fileName);

    private static native boolean _prepare(long handle, String url, Map<String, String> map);

    private static native void _prepareAsync(long handle, String url, Map<String, String> map);

    private static native void _release(long handle);

    private static native MediaFileReader _requestAndOpenFile(long handle, String fileName, long offset, long size);

    private static native MediaFileReader _requestAndOpenFile(long handle, String fileName, long offset, long size, int flags);

    private static native boolean _requestFile(long handle, String fileName, long offset, long size);

    private static native void _setMediaFilePlaySpeed(long handle, float speed);

    private static native void _setOnInfoListener(long handle, IMediaFileTransformer.OnInfoListener listener);

    private static native void _setOnStatisticsListener(long handle, IMediaFileTransformer.OnStatisticsListener listener);

    /**
     * Returns null both when the native side reports a zero handle and when the library is not
     * loaded, so callers must null-check before use.
     */
    public static MediaFileTransformer create(Map<String, String> map) {
        try {
            long handle = _create(map);
            if (handle == 0) {
                return null;
            }
            return new MediaFileTransformer(handle);
        } catch (UnsatisfiedLinkError unused) {
            return null;
        }
    }

    @Override
    public long getFileAvailableRanges(String fileName, List<Long> ranges) {
        try {
            return _getFileAvailableRanges(this.mNativeHandle, fileName, ranges);
        } catch (UnsatisfiedLinkError unused) {
            // -1 is the fallback only for a missing library; other values come unchanged from
            // native code.
            return -1;
        }
    }

    @Override
    public LocalFileInfo getFileInfo(String fileName) {
        try {
            // Returns the LocalFileInfo built by native code, or null if the library is missing.
            return _getFileInfo(this.mNativeHandle, fileName);
        } catch (UnsatisfiedLinkError unused) {
            return null;
        }
    }

    @Override
    public boolean isFileCompleted(String fileName) {
        try {
            return _isFileCompleted(this.mNativeHandle, fileName);
        } catch (UnsatisfiedLinkError unused) {
            return false;
        }
    }

    @Override
    public boolean prepare(String url, Map<String, String> options) {
        try {
            return _prepare(this.mNativeHandle, url, options);
        } catch (UnsatisfiedLinkError unused) {
            return false;
        }
    }

    @Override
    public void prepareAsync(String url, Map<String, String> options) {
        try {
            _prepareAsync(this.mNativeHandle, url, options);
        } catch (UnsatisfiedLinkError ignored) {
        }
    }

    @Override
    public void release() {
        try {
            _release(this.mNativeHandle);
        } catch (UnsatisfiedLinkError ignored) {
        }
    }

    @Override
    public IMediaFileReader requestAndOpenFile(String fileName, long offset, long size) {
        try {
            // Routes to the five-argument native overload with flags 0, which makes this the same
            // as the four-argument method with extraFlags 0.
            return _requestAndOpenFile(this.mNativeHandle, fileName, offset, size, 0);
        } catch (UnsatisfiedLinkError unused) {
            return null;
        }
    }

    @Override
    public IMediaFileReader requestAndOpenFile(String fileName, long offset, long size, int extraFlags) {
        try {
            return _requestAndOpenFile(this.mNativeHandle, fileName, offset, size, extraFlags);
        } catch (UnsatisfiedLinkError unused) {
            return null;
        }
    }

    @Override
    public boolean requestFile(String fileName, long offset, long size) {
        try {
            // false covers both a native refusal and a missing library, so callers cannot tell the
            // two apart.
            return _requestFile(this.mNativeHandle, fileName, offset, size);
        } catch (UnsatisfiedLinkError unused) {
            return false;
        }
    }

    @Override
    public void setMediaFilePlaySpeed(float speed) {
        try {
            // speed is forwarded as given, with no range check on the Java side.
            _setMediaFilePlaySpeed(this.mNativeHandle, speed);
        } catch (UnsatisfiedLinkError ignored) {
        }
    }

    @Override
    public void setOnInfoListener(final IMediaFileTransformer.OnInfoListener listener) {
        try {
            // A null listener is passed down as null and is not wrapped.
            if (listener == null) {
                _setOnInfoListener(this.mNativeHandle, null);
            } else {
                // Wraps the listener so callbacks report this instance as the source
                _setOnInfoListener(this.mNativeHandle, new IMediaFileTransformer.OnInfoListener() {
                    @Override
                    public void onInfo(IMediaFileTransformer transformer, int what, long arg1, String url, Map<String, String> headers) {
                        listener.onInfo(MediaFileTransformer.this, what, arg1, url, headers);
                    }
                });
            }
        } catch (UnsatisfiedLinkError ignored) {
        }
    }

    @Override
    public void setOnStatisticsListener(final IMediaFileTransformer.OnStatisticsListener listener) {
        try {
            if (listener == null) {
                _setOnStatisticsListener(this.mNativeHandle, null);
            } else {
                // As with the info listener, the wrapper puts this instance in place of whatever
                // transformer argument native code supplies, while data passes through unchanged.
                _setOnStatisticsListener(this.mNativeHandle, new IMediaFileTransformer.OnStatisticsListener() {
                    @Override
                    public void onStatistics(IMediaFileTransformer transformer, Map<String, String> data) {
                        listener.onStatistics(MediaFileTransformer.this, data);
                    }
                });
            }
        } catch (UnsatisfiedLinkError ignored) {
        }
    }
}
