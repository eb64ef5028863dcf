// Stand-in for the web engine's org.chromium.base.library_loader.LibraryLoader: loads the engine's native
// library "webviewuc" with System.loadLibrary and reports a failed load as ProcessInitException.
package org.chromium.base.library_loader;

import org.chromium.base.CommandLine;

public final class LibraryLoader {
    private static LibraryLoader sInstance;
    private final int mProcessType;
    private boolean mLoaded;

    private LibraryLoader(int processType) {
        mProcessType = processType;
    }

    public static synchronized LibraryLoader get(int processType) {
        if (sInstance == null) {
            sInstance = new LibraryLoader(processType);
        }
        return sInstance;
    }

    public synchronized void loadNow() throws ProcessInitException {
        if (mLoaded) return;
        try {
            System.loadLibrary("webviewuc");
            mLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            throw new ProcessInitException("library webviewuc not loaded (process type " + mProcessType + ")", e);
        }
    }

    public void switchCommandLineForWebView() {
        CommandLine.getInstance().appendSwitchWithValue("webview-process-type", String.valueOf(mProcessType));
    }
}
