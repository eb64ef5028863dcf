/*
 * Runs the one-time startup of the web engine for a process, then keeps the resulting
 * configuration in static fields that the rest of the program queries. initializeCoreEngine reads
 * paths and mode options from a string map and decides whether renderers run in separate processes
 * and whether those processes are isolated. It then loads the native library, waits for the
 * provider singleton and prepares native settings. The process decision lives in
 * multiProcessEnabled and isolateDisabled, which fallbackToNonIsolate can change later and
 * getProcessMode combines with the speedup flags. Other methods record timing around the first URL
 * load and sandbox readiness, and persist a process policy in shared preferences.
 */
package com.uc.webkit;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;

import org.chromium.base.BuildInfo;
import org.chromium.base.CommandLine;
import org.chromium.base.ContextUtils;
import org.chromium.base.SDKLogger;
import org.chromium.base.StartupConstants;
import org.chromium.base.StartupStats;
import org.chromium.base.StartupTrace;
import org.chromium.base.ThreadUtils;
import org.chromium.base.UCBuild;
import org.chromium.base.annotations.CalledByNativeUC;
import org.chromium.base.helper.ActivityThread;
import org.chromium.base.helper.CanvasHelper;
import org.chromium.base.helper.SystemProperties;
import org.chromium.base.library_loader.LibraryLoader;
import org.chromium.base.library_loader.ProcessInitException;
import org.chromium.base.utils.SystemInfo;
import org.chromium.base.utils.WebViewFPS;

public class WebViewEntry {
    /**
     * A non-null value means initializeNonChromium has finished, so later calls to it return
     * immediately.
     */
    private static Context appContext = null;

    private static String dexPath = null;
    private static String odexPath = null;
    /**
     * Stored without a trailing separator; startChromium passes it to the command line as
     * root_library_path.
     */
    private static String corelibPath = null;

    private static String paksResourceDir = null;
    /**
     * Together with isolateDisabled this yields the three modes reported by getProcessMode.
     */
    private static boolean multiProcessEnabled = false;
    private static boolean isolateDisabled = false;
    private static String packageName = null;
    /**
     * Can only become true while isolation stays enabled, as computed in initializeCoreEngine.
     */
    private static boolean speedupEnabled = false;
    public static final boolean rendererDebugLog = UCBuild.ENABLE_RENDERER_DEBUG_LOG;
    /**
     * Only markInitialized sets this; initializeCoreEngine reads it for its early exit and its
     * return value but never assigns it.
     */
    private static boolean initialized = false;
    private static boolean tracingEnabled = false;

    private static long startTimeMillis = 0;
    private static long firstLoadTime = 0;
    private static long loadUrlStartTime = 0;
    private static boolean sandboxReadyReported = false;
    private static boolean loadUrlStarted = false;
    /**
     * Read once, when the class loads, from a system property; when true it turns on speedup in
     * isolated multi-process mode even without the map option.
     */
    private static boolean speedupDebug = SystemProperties.getBoolean("debug.uc.service_speedup", false);
    private static boolean speedupBlocked = false;
    /**
     * Set either by the Android Q failure path in initializeCoreEngine or by markInitFailed, and
     * never cleared.
     */
    private static boolean initFailed = false;

    /**
     * Returns its argument unchanged, so a caller can store the time and use it in the same
     * expression.
     */
    public static long setFirstLoadTime(long innerFirstLoadTime) {
        firstLoadTime = innerFirstLoadTime;
        return innerFirstLoadTime;
    }

    public static void saveProcessPolicy(int processPolicy) {
        savePolicyToPrefs(processPolicy);
    }

    /**
     * The method is synchronized so that concurrent callers run the setup once. appContext is
     * assigned only after SystemInfo.setup returns, so if setup throws, appContext stays null and
     * the next call tries again.
     */
    private static synchronized void initializeNonChromium(Context context) {
        if (appContext != null) {
            return;
        }
        StartupTrace.traceEventBegin("WebViewEntry.initializeNoneChromium");
        StartupStats.recordTime(152);
        WebViewFPS.enableDebugIfNeeded();
        SystemInfo.setup(context);
        appContext = context;
        StartupStats.recordTime(153);
        StartupTrace.traceEventEnd("WebViewEntry.initializeNoneChromium");
    }

    public static void logWebViewMessage(String message) {
        org.chromium.android_webview.c_2.c(message);
    }

    public static void setHardwareAccelerated(boolean isHardwareAccelerated) {
        UCBuild.IS_HW_ACCELERATED = isHardwareAccelerated;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns true at once after markInitialized has run. Otherwise it runs the full sequence, and
     * any failure from the non-Chromium setup onward reaches the caller as a RuntimeException.
     */
    public static boolean initializeCoreEngine(HashMap<String, String> newParamsHashMap, Context context) {
        if (initialized) {
            return true;
        }

        String dexPathFromEntry;
        String odexPathFromEntry;
        String corelibPathFromEntry;
        String multiProcessParams;
        String timeoutParams;
        StartupTrace.traceEventBegin("WebViewEntry.initializeCoreEngine");
        StartupStats.recordTime(154);
        // Each option is a plain string lookup, so a missing key yields null; a null multi-process
        // option later disables multi process.
        dexPathFromEntry = newParamsHashMap.get("ucm_dex_path");
        odexPathFromEntry = newParamsHashMap.get("ucm_odex_path");
        corelibPathFromEntry = newParamsHashMap.get("ucm_corelib_path");
        paksResourceDir = newParamsHashMap.get("ucm_paks_resource_dir");
        org.chromium.android_webview.c_2.b(paksResourceDir);
        String dataDirectorySuffix = newParamsHashMap.get("ucm_private_data_dir_suffix");
        org.chromium.android_webview.c_2.a(dataDirectorySuffix);
        Context applicationContext = context.getApplicationContext();
        // ActivityThread is given the application only when the application context really is an
        // Application instance.
        if (applicationContext instanceof Application) {
            ActivityThread.setApplication((Application) applicationContext);
        }

        // The main looper is bound as the UI thread before StartupTaskController.init runs.
        ThreadUtils.setUiThread(Looper.getMainLooper());

        StartupTaskController.init(context);

        dexPath = dexPathFromEntry;
        odexPath = odexPathFromEntry;
        // Strips one trailing separator, for example "/data/lib/" becomes "/data/lib"; a null or
        // separator-free path is kept as is.
        if (corelibPathFromEntry != null && corelibPathFromEntry.endsWith(File.separator)) {
            corelibPath = corelibPathFromEntry.substring(0, corelibPathFromEntry.lastIndexOf(File.separator));
        } else {
            corelibPath = corelibPathFromEntry;
        }

        StartupTrace.traceEventBegin("WebViewEntry.initializeCoreEngine.multiProcess");
        StartupStats.recordTime(150);

        multiProcessParams = newParamsHashMap.get("ucm_multi_process");
        // Both flags are reset here, so each run decides the process mode from scratch.
        multiProcessEnabled = false;
        isolateDisabled = false;

        // In builds with renderer debug logging and a policy other than -1, the build policy
        // overrides the map. Policy 0 disables multi process, and any other value enables it
        // without isolation.
        if (rendererDebugLog && UCBuild.WEBVIEW_SANDBOX_RENDERER_POLICY != -1) {
            multiProcessEnabled = true;
            if (UCBuild.WEBVIEW_SANDBOX_RENDERER_POLICY == 0) {
                disableMultiProcess("android debug prop");
            } else if (UCBuild.WEBVIEW_SANDBOX_RENDERER_POLICY == 1) {
                enableMultiProcessNoIsolate("android debug prop");
            } else {
                enableMultiProcessNoIsolate("isolated has been disabled at compile time");
            }
        } else {
            if (multiProcessParams == null) {
                disableMultiProcess("multiProcessParam is empty");
            } else {
                // Multi process stays disabled when this check fails.
                if (org.chromium.content.browser.t_2.a("WebViewEntry", dexPath, odexPath, corelibPath)) {
                    final String illegalConfigurationMessage = checkSandboxServices(context);
                    if (illegalConfigurationMessage != null) {
                        disableMultiProcess(illegalConfigurationMessage);
                    } else {
                        // Integer.valueOf throws NumberFormatException for a non-numeric option;
                        // this call is outside the try block, so the exception reaches the caller
                        // directly. A value of 0 disables multi process, 1 and 2 enable it without
                        // isolation, and any other number keeps isolation on.
                        switch (Integer.valueOf(multiProcessParams)) {
                            case 0:
                                disableMultiProcess("ucm_multi_process " + multiProcessParams);
                                break;
                            case 1:
                                enableMultiProcessNoIsolate("ucm_multi_process " + multiProcessParams);
                                multiProcessEnabled = true;
                                break;
                            case 2:
                                multiProcessEnabled = true;
                                enableMultiProcessNoIsolate("isolated has been disabled at compile time");
                                break;
                            // This is the only branch here that leaves isolateDisabled false,
                            // which gives isolated multi process (mode 2, or 1 with speedup).
                            default:
                                multiProcessEnabled = true;
                                break;
                        }
                    }
                }

            }
        }

        // Log information
        SDKLogger.getInstance().crucialLog("WebViewEntry", "initializeCoreEngine");
        if (multiProcessEnabled) {
            SDKLogger.getInstance().enableStartupTrace();
        }
        SDKLogger.getInstance().recordStartupTrace("initCoreEngine", true);
        // Wall-clock start time, returned later by getStartTime.
        startTimeMillis = System.currentTimeMillis();

        // Enable multi process
        if (multiProcessEnabled) {
            packageName = context.getPackageName();
            String shouldSpeedupParam = newParamsHashMap.get("ucm_multi_process_enable_service_speedup");
            // Only the exact string "true" turns the option on; null or any other text counts as
            // false.
            boolean shouldSpeedup = shouldSpeedupParam != null ? shouldSpeedupParam.equals("true") : false;
            // Example: with isolation on, the debug property off and the option "true", speedup is
            // enabled; once isolation is off, speedup is always false.
            speedupEnabled = !isolateDisabled && (speedupDebug || shouldSpeedup);
            timeoutParams = newParamsHashMap.get("ucm_multi_process_fallback_timeout");
            SDKLogger.getInstance().crucialLog("WebViewEntry", new StringBuilder()
                    .append("---\n")
                    .append("| multi process settings\n")
                    .append("|      process mode: ").append(isolateDisabled ? "normal" : "isolate")
                    .append(isolateDisabled ? "" : "\n|    should speedup: " + speedupEnabled).append("\n")
                    .append("|  fallback timeout: ").append(timeoutParams).append("\n")
                    .append("|      package name: ").append(packageName).append("\n")
                    .append("|          dex path: ").append(dexPath).append("\n")
                    .append("|         odex path: ").append(odexPath).append("\n")
                    .append("|     core lib path: ").append(corelibPath).append("\n")
                    .append("---").toString()
            );
            org.chromium.content.browser.t_2.a(dexPath, odexPath, corelibPath, timeoutParams, speedupEnabled);

            org.chromium.android_webview.c_2.a(applicationContext, packageName, isolateDisabled);
            // Runs on AsyncTask's shared thread pool, so initialization continues without waiting
            // for it.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new PrewarmRunnable(applicationContext));
        }
        StartupStats.recordTime(151);
        StartupTrace.traceEventEnd("WebViewEntry.initializeCoreEngine.multiProcess");

        // Engage the HW acceleration flag.
        UCBuild.IS_HW_ACCELERATED = true;

        try {
            StartupStats.recordTime(152);
            // This call does nothing if the non-Chromium setup has already run, for example
            // through getAppContextOrInit.
            initializeNonChromium(context);
            StartupStats.recordTime(153);
            StartupTrace.traceEventBegin("WebViewEntry.initializeCoreEngine.LibraryLoader");
            StartupStats.recordTime(50);
            LibraryLoader libraryLoader;
            try {
                // A ProcessInitException is wrapped here, and the outer catch wraps it again, so
                // the caller sees a RuntimeException whose cause is a RuntimeException.
                libraryLoader = LibraryLoader.get(3);
                libraryLoader.loadNow();
            } catch (ProcessInitException e) {
                throw new RuntimeException("Error loading library", e);
            }

            StartupStats.recordTime(51);
            StartupTrace.traceEventEnd("WebViewEntry.initializeCoreEngine.LibraryLoader");

            // On Android Q and later, initFailed is set before the throw, so isInitFailed reports
            // true even after the exception has propagated.
            if (BuildInfo.isAtLeastQ()) {
                boolean result = CanvasHelper.initDrawWebViewFunctor();
                if (!result) {
                    SDKLogger.getInstance().crucialLog("WebViewEntry", "[android Q]initReflect failed and fallback to sw");
                    initFailed = true;
                    throw new RuntimeException("Android Q init failed!");
                }
            }
            // Wait until the glue layer finish its initialization.
            long startWaitTime = StartupStats.currentTime();
            WebViewProviderHolder.getInstance();
            // The wait is measured only around the getInstance call and recorded as a startup
            // delta.
            long waitTime = StartupStats.currentTime() - startWaitTime;
            StartupConstants.log(22, "WebViewEntry.waitProviderInitFinished wait:" + waitTime);
            StartupStats.recordDelta(204, waitTime);

            //Initialize upstream code's setting.
            StartupTrace.traceEventBegin("StartupTask.initNativeSettings");
            StartupStats.recordTime(154);
            // The native context setup and the command-line switch run only after the library has
            // loaded and the provider is ready.
            ContextUtils.initApplicationContextForNative();
            libraryLoader.switchCommandLineForWebView();
            StartupStats.recordTime(155);
            StartupTrace.traceEventEnd("StartupTask.initNativeSettings");

            // The startup task controller is told that the core engine is ready only after the
            // whole sequence has succeeded.
            StartupTaskController.onCoreEngineInitialized();


        } catch (Throwable e) {
            // Every Throwable, Errors included, is wrapped, so callers see a single exception
            // type.
            throw new RuntimeException(e);
        }

        StartupStats.recordTime(49);
        StartupTrace.traceEventEnd("WebViewEntry.initializeCoreEngine");

        // Yields false unless markInitialized ran during the sequence above.
        return initialized;
    }

    /**
     * Returns a message describing why the sandboxed services are not usable, or null if they are.
     */
    private static String checkSandboxServices(Context context) {
        // For each of the two metadata keys, the key must be present and its value with "0"
        // appended must name an existing service in this package. For example, a value "x.Service"
        // requires the service "x.Service0". The first failure found decides the message.
        String packageName = context.getPackageName();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle metadata = applicationInfo.metaData;
            // A missing metadata bundle is reported before any key is read, so the loop below can
            // read metaData without a null check.
            if (metadata == null) {
                return "can not get application info metadata, package: " + packageName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "can not get application info, package: " + packageName;
        }

        String[] serviceNames = {"org.chromium.content.browser.SANDBOXED_SERVICES_NAME", "org.chromium.content.browser.SANDBOXED_PRIVILEGED_SERVICES_NAME"};
        for (String name : serviceNames) {
            String value = applicationInfo.metaData.getString(name);
            if (value == null) {
                return "can not find service metadata: " + name;
            }
            ComponentName componentName = new ComponentName(packageName, value + "0");
            try {
                context.getPackageManager().getServiceInfo(componentName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return "Illegal meta data value: the child service doesn't exist, package: " + packageName + ", service: " + value;
            }
        }

        return null;
    }

    /**
     * Must run after initializeCoreEngine has set corelibPath, otherwise the switch gets a null
     * value. The DelayedStartRunnable is posted to the main thread with a 2000 ms delay.
     */
    public static void startChromium() {
        StartupTrace.traceEventBegin("WebViewEntry.startChromiumBegin");
        CommandLine.getInstance().appendSwitchWithValue("root_library_path", corelibPath);
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedStartRunnable(), 2000);
        StartupTrace.traceEventEnd("WebViewEntry.startChromiumBegin");
    }

    private static void savePolicyToPrefs(int policy) {
        // Obtains a context first, running the non-Chromium setup if needed; apply writes the
        // preference asynchronously.
        SharedPreferences prefs = getAppContextOrInit().getSharedPreferences("UC_PROCESS_POLICY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("process_policy", policy);
        editor.apply();
    }

    private static void disableMultiProcess(String reason) {
        multiProcessEnabled = false;
        SDKLogger.getInstance().crucialLog("WebViewEntry", "disable multi process - " + reason);
    }

    /**
     * Acts only while multi process is on and isolation is still enabled, so repeated calls change
     * nothing. When needSave is true it persists policy 1, the value getProcessMode returns for
     * non-isolated mode.
     */
    public static void fallbackToNonIsolate(boolean needSave) {
        if (multiProcessEnabled) {
            if (!isolateDisabled) {
                SDKLogger.getInstance().crucialLog("WebViewEntry", "fallbackToNonIsolateIfNeeded - saveState " + needSave);
                isolateDisabled = true;
                org.chromium.android_webview.c_2.a(getAppContextOrInit(), packageName, isolateDisabled);
                if (needSave) {
                    savePolicyToPrefs(1);
                }
            }
        }
    }

    public static void markInitialized() {
        initialized = true;
    }

    /**
     * Changes only isolateDisabled; callers set multiProcessEnabled themselves where needed.
     */
    private static void enableMultiProcessNoIsolate(String reason) {
        isolateDisabled = true;
        SDKLogger.getInstance().crucialLog("WebViewEntry", "enable multi process, but disable isolate - " + reason);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getDexPath() {
        return dexPath;
    }

    public static String getOdexPath() {
        return odexPath;
    }

    public static String getCorelibPath() {
        return corelibPath;
    }

    public static boolean isMultiProcess() {
        return multiProcessEnabled;
    }

    public static boolean isNonIsolateMode() {
        return isolateDisabled;
    }

    @CalledByNativeUC
    public static boolean isHardwareAccelerated() {
        return UCBuild.IS_HW_ACCELERATED;
    }

    /**
     * Returns 0 without multi process, 1 for multi process without isolation
     * (or with active speedup), and 2 for isolated multi process.
     */
    public static int getProcessMode() {
        if (!multiProcessEnabled) {
            return 0;
        } else if (isolateDisabled) {
            return 1;
        } else {
            return (speedupEnabled && !speedupBlocked) ? 1 : 2;
        }
    }

    public static long getStartTime() {
        return startTimeMillis;
    }

    public static long getFirstLoadTime() {
        return firstLoadTime;
    }

    /**
     * Only the first call uploads an event, with the elapsed time since startLoadUrlTimer recorded
     * loadUrlStartTime; the flag is set on every call.
     */
    public static void reportSandboxReady() {
        if (!sandboxReadyReported) {
            SDKLogger.getInstance().uploadEvent("sandbox", "sandreadyfromurl", String.valueOf(System.currentTimeMillis() - loadUrlStartTime));
        }
        sandboxReadyReported = true;
    }

    /**
     * Acts only in multi-process mode and only on the first call. It posts a
     * LoadUrlTimeoutRunnable to the main thread with a 13000 ms delay and then records the start
     * time.
     */
    public static void startLoadUrlTimer() {
        if (!multiProcessEnabled) {
            return;
        }
        if (!loadUrlStarted) {
            loadUrlStarted = true;
            SDKLogger.getInstance().recordStartupTrace("loadUrl", false);
            new Handler(Looper.getMainLooper()).postDelayed(new LoadUrlTimeoutRunnable(), 13000);
            loadUrlStartTime = System.currentTimeMillis();
        }
    }

    /**
     * This is one-way: once blocked, isolated multi process with speedup reports mode 2 instead of
     * 1.
     */
    public static void blockSpeedup() {
        speedupBlocked = true;
    }

    public static void markInitFailed() {
        initFailed = true;
    }

    public static boolean isInitFailed() {
        return initFailed;
    }

    public static boolean isSpeedupEnabled() {
        return speedupEnabled;
    }

    public static boolean isIsolateDisabled() {
        return isolateDisabled;
    }

    public static boolean isSandboxReady() {
        return sandboxReadyReported;
    }

    /**
     * Falls back to ActivityThread.currentApplication when no context has been set;
     * initializeNonChromium's own check keeps this from running the setup twice.
     */
    private static Context getAppContextOrInit() {
        if (appContext == null) {
            initializeNonChromium(ActivityThread.currentApplication());
        }
        return appContext;
    }
}
