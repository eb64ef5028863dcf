package com.MelvaLor.Apollo;

import android.content.Context;

import com.MelvaLor.Apollo.annotations.Keep;

import java.util.HashMap;

/**
 * Java facade over one native media download task (a video, possibly in segments), behind
 * mNativeHandle. Where the native library is missing, create gives null, the global options give
 * null and -1, and the calls on a task report failure.
 */
@Keep
public final class MediaDownloader {
    private final long mNativeHandle;

    private MediaDownloader(long handle) {
        this.mNativeHandle = handle;
    }

    private static native long _create(Context context, String url, HashMap<String, String> headers);

    private static native String _getGlobalOption(Context context, String key);

    private static native int _setGlobalOption(Context context, String key, String value);

    private static native boolean _start(long handle);

    private static native boolean _pause(long handle);

    private static native boolean _stop(long handle);

    private static native boolean _reset(long handle);

    private static native boolean _deleteFile(long handle);

    private static native String _getOption(long handle, String key);

    private static native int _setOption(long handle, String key, String value);

    private static native boolean _setSaveFilePath(long handle, String dir, String fileName);

    private static native void _setAlternativeURL(long handle, String url);

    private static native void _setDownloadMode(long handle, int mode);

    private static native void _setDownloadListener(long handle, Object listener);

    private static native void _setStatisticHelper(long handle, IVideoStatistic helper);

    /** A task downloading url with the request headers; null when it can't be made. */
    public static MediaDownloader create(Context context, String url, HashMap<String, String> headers) {
        try {
            long handle = _create(context, url, headers);
            return handle == 0 ? null : new MediaDownloader(handle);
        } catch (UnsatisfiedLinkError unused) {
            return null;
        }
    }

    public static String getGlobalOption(Context context, String key) {
        try {
            return _getGlobalOption(context, key);
        } catch (UnsatisfiedLinkError unused) {
            return null;
        }
    }

    public static int setGlobalOption(Context context, String key, String value) {
        try {
            return _setGlobalOption(context, key, value);
        } catch (UnsatisfiedLinkError unused) {
            return -1;
        }
    }

    public boolean start() {
        return _start(mNativeHandle);
    }

    public boolean pause() {
        return _pause(mNativeHandle);
    }

    public boolean stop() {
        return _stop(mNativeHandle);
    }

    public boolean reset() {
        return _reset(mNativeHandle);
    }

    public boolean deleteFile() {
        return _deleteFile(mNativeHandle);
    }

    public String getOption(String key) {
        return _getOption(mNativeHandle, key);
    }

    public int setOption(String key, String value) {
        return _setOption(mNativeHandle, key, value);
    }

    public boolean setSaveFilePath(String dir, String fileName) {
        return _setSaveFilePath(mNativeHandle, dir, fileName);
    }

    public void setAlternativeURL(String url) {
        _setAlternativeURL(mNativeHandle, url);
    }

    public void setDownloadMode(int mode) {
        _setDownloadMode(mNativeHandle, mode);
    }

    /** The native task calls listener back as the download goes on. */
    public void setDownloadListener(Object listener) {
        _setDownloadListener(mNativeHandle, listener);
    }

    public void setStatisticHelper(IVideoStatistic helper) {
        _setStatisticHelper(mNativeHandle, helper);
    }
}
