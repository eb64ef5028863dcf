// Stand-in for the crash SDK's com.uc.crashsdk.export.CrashApi: keeps the header lines a crash report
// would carry; there is no crash upload here.
package com.uc.crashsdk.export;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CrashApi {
    private static final CrashApi sInstance = new CrashApi();
    private final Map<String, String> mHeaders = new LinkedHashMap<>();

    public static CrashApi getInstance() {
        return sInstance;
    }

    public synchronized void addHeaderInfo(String key, String value) {
        mHeaders.put(key, value);
    }

    public static synchronized String getHeaderInfo(String key) {
        return sInstance.mHeaders.get(key);
    }
}
