package com.uc.imagecodec.decoder.common;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * Loads the codec's native library, from the folder the SDK user named or else from the app's own
 * libraries.
 */
public final class NativeLibLoader {
    private static final String TAG = "NativeLibLoader";
    private static final String LIB_NAME = "imagecodec";

    private static Context sContext;
    private static String sExternalLibPath;

    private NativeLibLoader() {
    }

    public static void init(Context context) {
        sContext = context;
    }

    public static void setExternalLibPath(String path) {
        sExternalLibPath = path;
    }

    /** The app's data folder, where the native side keeps its files. */
    public static String getApplicationPath() {
        return sContext.getApplicationInfo().dataDir;
    }

    /** Whether the library is loaded now; a failed load is logged and may be tried again. */
    public static boolean loadLibrary() {
        try {
            if (sExternalLibPath != null) {
                System.load(new File(sExternalLibPath, "lib" + LIB_NAME + ".so").getAbsolutePath());
            } else {
                System.loadLibrary(LIB_NAME);
            }
            return true;
        } catch (Throwable e) {
            Log.w(TAG, "native image codec not loaded: " + e);
            return false;
        }
    }
}
