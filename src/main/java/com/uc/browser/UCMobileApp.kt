/*
 * Starts the browser's processes. attachBaseContext installs crash-loop safe mode, loads secondary
 * dex files when the VM cannot, reads a cached launch-gate result and prepares WebView data
 * directories. onCreate then checks ABI compatibility and sets up stats, log sinks, config
 * listeners, optimization tasks and deferred startup jobs. The SafeModeManager instance and the
 * LaunchGate result created during attach are read again in onCreate and startActivity, so an
 * early exit in one phase shapes the later ones. The class also caches the files, cache and
 * no-backup directories, can serve getSharedPreferences from a per-name cache, and can turn bare
 * outgoing link intents into in-app URL messages, while startup timings go to companion fields
 * read through static getters.
 */
package com.uc.browser

import abicheck.AbiCheckState
import abicheck.AbiCompatChecker
import abicheck.PackageSource
import adlinks.AdLinkOpener
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.fragment.app.OldLogCleanupTask
import appconst.AppDirs
import appconst.OptKeys
import appinit.BusinessLogAdapter
import appinit.BusinessStats
import appinit.ContextInitializer
import appinit.SamplingConfig
import appinit.SamplingRules
import appinit.StatsInitializer
import appinit.StatsSdkConfig
import appinit.TouchEventHandler
import appinit.UploadConfig
import appstart.AppStartChecker
import appstate.AppStartupState
import appstatus.DefaultNetworkCallback
import platform.FeatureFlags
import appstatus.NetworkMonitor
import appstatus.StartReason
import bgtasks.ContextTask
import bgtasks.UnetTask
import bootstrap.AppBootstrap
import browsersafemode.BrowserSafeModeListener
import com.alibaba.android.multidex.LoadDexesActivity
import com.alibaba.android.multidex.LoadDexesDialogActivity
import com.google.android.play.core.assetpacks.StartupState
import com.uc.GlobalConst
import com.uc.base.push.PushBroadcastReceiver
import com.uc.browser.pushnotificationcenter.offlinepush.PushOfflineController
import com.uc.browser.safemode.SafeModeStat
import com.uc.datawings.DataWings
import com.uc.datawings.DataWingsEnv
import com.uc.framework.ApplicationEx
import com.uc.framework.uac.impl.UacContext
import com.uc.launchboost.collect.MethodCollector
import com.uc.sdk.ulog.ULogManager
import config.ConfigCenter
import config.ConfigManager
import configlisteners.ConfigChangeListener
import debug.DebugSwitch
import device.DeviceLevel
import dexcallback.LoadDexesCallback
import dexinstall.DexInstaller
import dexloader.MultiDexState
import dexloader.MultiDexUtils
import dispatch.EventDispatcher
import errors.ErrorHandlers
import errors.ErrorReporter
import fileutil.IoFileUtils
import idle.IdleTask
import idparse.IdParser
import initservice.AppInitService
import intercept.StartActivityInterceptor
import launch.DelayedStartRunnable
import launchgate.AppHolder
import launchgate.LaunchGate
import logbusiness.BusinessLogger
import logcenter.LogCenter
import logfilters.LogFilterProvider
import logsampling.SamplingSink
import logupload.UploadSink
import migration.DataMigrationService
import modules.DynamicModules
import modules.ModuleInfo
import modules.ResModuleLoader
import mpprefs.MultiProcessPrefs
import mpprefs.PrefsFactory
import msgbus.MessageDispatcher
import optimize.BinderPriorityOpt
import optimize.DexOpt
import optimize.FinalizerOpt
import optimize.GcOpt
import optimize.HeapOpt
import optimize.IoThreadOpt
import optimize.JitOpt
import optimize.LooperOpt
import optimize.MainThreadPriorityOpt
import optimize.OptimizeManager
import optimize.SharedPrefsOpt
import optimize.StageRunnable
import optregistry.OptRegistry
import prefs.PrefsHook
import prefs.SharedPrefs
import preload.PreloadManager
import process.ProcessUtils
import procmodel.ProcessModelManager
import procmodelimpl.ProcessModelReporter
import procmodelimpl.SampleRateProvider
import safemodeconfig.SafeModeConfig
import safemodecore.SafeModeManager
import safemodelistener.DefaultSafeModeListener
import service.ServiceLocator
import startup.ActivityLifecycleTracker
import startup.ActivityStackTracker
import startup.CrashSdkBridge
import startup.DelayedStartupTask
import startup.LateStartupTask
import startup.StartupFlags
import startup.StartupStage
import stats.StatReporter
import statsdk.StatsSdk
import storage.StorageInitTask
import storage.UbiStorage
import q30.StringUtils2
import switches.SwitchConfig
import touch.TouchEventDelegate
import tracking.TrackingSwitch
import urlmsg.UrlMessage
import urls.UrlUtils
import wapaths.WaPaths
import webviewfix.WebViewFixState
import webviewfix.WebViewFixTask
import de.TextStyler
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Arrays
import java.util.HashMap
import java.util.Locale
import java.util.Random

/**
 * Android calls attachBaseContext before onCreate, and onCreateInner depends on that order: it
 * reads the SafeModeManager instance that onBaseContextAttachedInner installs.
 */
open class UCMobileApp : ApplicationEx() {

    /**
     * Last directory returned by super.getFilesDir. It is volatile so a value cached on one thread
     * is visible on others, and it is replaced once the directory no longer exists on disk.
     */
    @Volatile
    private var mLastFilesDir: File? = null

    /**
     * Cached result of super.getCacheDir, refreshed the same way as mLastFilesDir.
     */
    @Volatile
    private var mLastCacheDir: File? = null

    /**
     * Cached result of super.getNoBackupFilesDir, refreshed the same way as mLastFilesDir.
     */
    @Volatile
    private var mLastNoBackupFilesDir: File? = null

    /**
     * Decides whether an outgoing intent is consumed instead of started. The
     * StartActivityInterceptor service is asked first, and a true from it ends the check. While
     * isHandleDownloadAd returns false, that service alone decides. If the ad branch were taken,
     * the intent would be consumed (true) even with empty data. Market links would go to the store
     * app after a 100 ms delay when it is installed, or to AdLinkOpener when it is not, and web
     * URLs would go to AdLinkOpener.
     */
    private fun interceptStartActivity(intent: Intent): Boolean {
        val interceptor = ServiceLocator.get(StartActivityInterceptor::class.java)
        if (interceptor.interceptStartActivity(intent)) {
            return true
        }
        return if (!isHandleDownloadAd()) {
            false
        } else {
            val dataString = intent.dataString
            if (StringUtils2.isNotEmpty(dataString)) {
                val pattern = UrlUtils.urlPattern
                if (StringUtils2.isNotEmpty(dataString) && dataString!!.lowercase(Locale.getDefault()).startsWith("market://")) {
                    if (TextStyler.isPackageInstalled("com.android.vending")) {
                        // The rebuilt intent keeps only the original data string and adds the
                        // store package, VIEW action and NEW_TASK. The incoming intent's type,
                        // extras and other flags are dropped.
                        val intent2 = Intent()
                        intent2.setPackage("com.android.vending")
                        intent2.setAction("android.intent.action.VIEW")
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent2.setData(Uri.parse(dataString))
                        Handler(Looper.getMainLooper()).postDelayed(DelayedStartRunnable(2, intent2), 100L)
                    } else {
                        AdLinkOpener.open(dataString)
                    }
                } else if (UrlUtils.isWebUrl(dataString)) {
                    AdLinkOpener.open(dataString)
                }
            }
            true
        }
    }

    /**
     * Constant switch. With false, the ad-link branch in interceptStartActivity is never taken.
     */
    private fun isHandleDownloadAd(): Boolean = false

    /**
     * Runs inside attachBaseContext. Order: bootstrap and crash SDK, safe mode, dex loading,
     * launch gate, WebView directories, storage and the network callback. It returns early in safe
     * mode or when the gate denies launch.
     */
    private fun onBaseContextAttachedInner(application: Application) {
        AppBootstrap.init(application, false)
        UacContext.application = application
        CrashSdkBridge.init(application)
        val applicationInfo = application.applicationInfo
        if (applicationInfo != null && TextUtils.isEmpty(applicationInfo.processName)) {
            application.packageName
        }
        // Safe-mode settings keyed by package name. Only one entry is ever put, so each lookup
        // below finds defaultConfig and the null branches are not taken. Traced values: maxCrashes
        // 3, interval 20 then overwritten to 39, listener DefaultSafeModeListener then replaced by
        // BrowserSafeModeListener, and start and end times 0.
        val hashMap: HashMap<String, SafeModeConfig> = HashMap()
        val packageName: String = application.packageName
        val defaultConfig = SafeModeConfig()
        defaultConfig.listener = DefaultSafeModeListener()
        defaultConfig.maxCrashes = 3
        defaultConfig.interval = 20
        defaultConfig.endTime = 0L
        defaultConfig.startTime = 0L
        val map = hashMap
        map[packageName] = defaultConfig
        var limitConfig: SafeModeConfig? = map[packageName]
        if (limitConfig == null) {
            limitConfig = SafeModeConfig()
            map[packageName] = limitConfig
        }
        limitConfig.maxCrashes = 3
        var intervalConfig: SafeModeConfig? = map[packageName]
        if (intervalConfig == null) {
            intervalConfig = SafeModeConfig()
            map[packageName] = intervalConfig
        }
        intervalConfig.interval = 39
        val browserListener = BrowserSafeModeListener()
        var listenerConfig: SafeModeConfig? = map[packageName]
        if (listenerConfig == null) {
            listenerConfig = SafeModeConfig()
            map[packageName] = listenerConfig
        }
        listenerConfig.listener = browserListener
        // Fills any still-null field with the defaults 20, 3 and DefaultSafeModeListener. For the
        // single entry built above, every field is already set.
        val iterator: Iterator<SafeModeConfig> = map.values.iterator()
        while (iterator.hasNext()) {
            val config = iterator.next()
            if (config.interval == null) {
                config.interval = 20
            }
            if (config.maxCrashes == null) {
                config.maxCrashes = 3
            }
            if (config.listener == null) {
                config.listener = DefaultSafeModeListener()
            }
        }
        // Installs the manager as the process-wide instance before starting it, because
        // onCreateInner and startActivity read it through getInstance. In safe mode the rest of
        // attach is skipped, dex loading included.
        SafeModeManager.setInstance(SafeModeManager(application, map)).start()
        if (SafeModeManager.getInstance().isInSafeMode()) {
            return
        }
        // When the VM cannot load secondary dex files itself, they are installed here, before any
        // code from them is touched.
        val vmCapable = MultiDexState.vmCapable
        if (!vmCapable) {
            val uptimeMillis = SystemClock.uptimeMillis()
            val loadDexesCallback = LoadDexesCallback(application)
            if (!vmCapable) {
                MultiDexUtils.callback = loadDexesCallback
                try {
                    // Installs at most once per process, guarded by InstallState.installed. Any
                    // failure is swallowed so startup continues and the branches below decide what
                    // to show.
                    if (!MultiDexUtils.InstallState.installed) {
                        val installer = DexInstaller.getInstance()
                        installer.install(application)
                        installer.setForce(false)
                    }
                } catch (ignored: Throwable) {
                }
                val packageName2 = application.packageName
                val processName = MultiDexUtils.getProcessName(application, android.os.Process.myPid())
                // Only the main process blocks here. It launches the dex-loading activity and
                // polls every 50 ms until loading ends or 20 s of uptime pass.
                if (processName != null && processName == packageName2 && MultiDexUtils.needLoadDexes(application)) {
                    MultiDexUtils.loadingDexes = true
                    // Marker file in the app's data directory, created if missing. A failed create
                    // is ignored.
                    val file = File(application.applicationInfo.dataDir + File.separatorChar + "multidex_check.mc")
                    if (!file.exists()) {
                        try {
                            file.createNewFile()
                        } catch (ignored: IOException) {
                        }
                    }
                    val intent = Intent(application, LoadDexesActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    application.startActivity(intent)
                    StartupState.dexLoadingShown = true
                    val loadingStart = SystemClock.uptimeMillis()
                    while (true) {
                        if (!MultiDexUtils.isDexesLoading(application)) {
                            break
                        }
                        try {
                            Thread.sleep(50L)
                        } catch (ignored: InterruptedException) {
                        }
                        // A 20000 ms ceiling. After it, or once loading ends, the loading flag is
                        // cleared and startup proceeds.
                        if (SystemClock.uptimeMillis() - loadingStart > 20000L) {
                            break
                        }
                    }
                    MultiDexUtils.setDexesLoading(application, false)
                    // ContextTask runs 1 s later on the looper of the calling thread, which for
                    // attachBaseContext is the main thread.
                    Handler().postDelayed(ContextTask(1, application), 1000L)
                } else if (processName != null && processName != packageName2 + ":dexwelcome") {
                    if (processName == packageName2 && !MultiDexState.vmCapable &&
                        (PrefsFactory.get(application, "multidex_info", false, false) as MultiProcessPrefs)
                            .getInt("check_space_count", 0) <= 3
                    ) {
                        val availableSpace = MultiDexUtils.getAvailableSpace()
                        if (availableSpace < 30) {
                            val intent2 = Intent(application, LoadDexesDialogActivity::class.java)
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent2.putExtra("check_no_space", true)
                            application.startActivity(intent2)
                        }
                    }
                    MultiDexUtils.setDexesLoading(application, false)
                } else {
                    // Reached for the dexwelcome process or when the process name is null. The
                    // work runs on a new thread at Thread.MAX_PRIORITY (10).
                    val thread = Thread(androidx.room.BackgroundTypedTask(2, application))
                    thread.setPriority(10)
                    thread.start()
                }
            }
            // Main-process warning log with four values: whether the loading screen was shown,
            // whether PlaybackServiceShell resolves, milliseconds since dex handling began, and
            // the process name.
            if (ProcessUtils.isMainProcess()) {
                var playbackShellFound = false
                try {
                    Class.forName("com.ucmusic.notindex.PlaybackServiceShell")
                    playbackShellFound = true
                } catch (ignored: ClassNotFoundException) {
                }
                val elapsed = SystemClock.uptimeMillis() - uptimeMillis
                ProcessUtils.getProcessName()
                Log.println(Log.WARN, "aaa", "1: " + StartupState.dexLoadingShown + " 2: " + playbackShellFound + " 3: " + elapsed + " 4: " + ProcessUtils.getProcessName())
            }
        }
        val skipCheck = AbiCheckState.skipCheck
        application.packageManager
        // The gate result is computed once per process under the LaunchGate class lock and cached.
        // onCreateInner and startActivity reuse it. A denied gate ends attach here, so
        // GlobalConst.gDataDir stays unset and WebView, storage and network setup do not run.
        val cachedResult = LaunchGate.cachedResult
        var allowed = false
        synchronized(LaunchGate::class.java) {
            val result = LaunchGate.cachedResult
            if (result.get() == null) {
                result.set(LaunchGate.evaluate(application))
            }
            allowed = result.get()
        }
        if (!allowed) {
            return
        }
        GlobalConst.gDataDir = application.applicationInfo.dataDir
        val sdkInt: Int
        // Below API 28, WebViewFixTask is scheduled at most once per process. The scheduled flag
        // is checked and set under the class lock.
        synchronized(WebViewFixState::class.java) {
            sdkInt = Build.VERSION.SDK_INT
            if (sdkInt < 28 && !WebViewFixState.scheduled) {
                WebViewFixState.scheduled = true
                EventDispatcher.execute(WebViewFixTask(0))
            }
        }
        if (sdkInt >= 28) {
            // From API 28 each process using WebView needs its own data directory. The main
            // process removes a leftover webview_data.lock, and every other process gets a suffix.
            if (ProcessUtils.isMainProcess()) {
                try {
                    val dir: File = UacContext.application.getDir("webview", 0)
                    if (dir.exists()) {
                        if (dir.isDirectory) {
                            val lockFile = File(dir, "webview_data.lock")
                            if (lockFile.exists() && lockFile.isFile) {
                                lockFile.delete()
                            }
                        }
                    }
                } catch (e: RuntimeException) {
                    val level = ErrorReporter.level
                }
            } else {
                val processName = ProcessUtils.getProcessName()
                if (!TextUtils.isEmpty(processName)) {
                    // The suffix is the text after the last colon, so "pkg:push" gives "push".
                    // With no colon, or a colon at the end, the whole process name is used.
                    // setDataDirectorySuffix throws once WebView has been used in the process, so
                    // this must run this early.
                    val lastIndexOf = processName.lastIndexOf(":")
                    val suffix = if (lastIndexOf >= 0 && lastIndexOf < processName.length - 1) {
                        processName.substring(lastIndexOf + 1)
                    } else {
                        processName
                    }
                    try {
                        WebView.setDataDirectorySuffix(suffix)
                    } catch (e: RuntimeException) {
                        val level = ErrorReporter.level
                    }
                }
            }
        }
        EventDispatcher.execute(StorageInitTask(1, application))
        MethodCollector.init(application)
        // compareAndSet lets the default network callback register at most once per process. Any
        // exception during registration is swallowed.
        if (NetworkMonitor.registered.compareAndSet(false, true)) {
            try {
                val systemService = application.getSystemService("connectivity")
                (systemService as ConnectivityManager).registerDefaultNetworkCallback(DefaultNetworkCallback())
            } catch (e: Exception) {
                e.message
            }
        }
    }

    /**
     * Runs from onCreate after attach. It stops early, adding a crash header, in safe mode, in the
     * dexwelcome process and when the ABI check fails. Otherwise it initializes context holders,
     * stats, log sinks and filters, ulog, config listeners, the process model, optimization tasks
     * and deferred tasks, in that order.
     */
    private fun onCreateInner(application: Application) {
        if (SafeModeManager.getInstance().isInSafeMode()) {
            CrashSdkBridge.getCrashApi().addHeaderInfo("safe_mode", "true")
            return
        }
        if (!MultiDexState.vmCapable) {
            val packageName = application.packageName
            val processName = MultiDexUtils.getProcessName(application, android.os.Process.myPid())
            // The dexwelcome process skips all application initialization below.
            if (processName != null && processName == packageName + ":dexwelcome") {
                CrashSdkBridge.getCrashApi().addHeaderInfo("multidex_exception", "true")
                return
            }
        }
        val skipCheck = AbiCheckState.skipCheck
        application.packageManager
        // The same cached gate result. Here it only decides whether the skip marker is consulted:
        // a denied gate leaves skipped false and forces the full ABI check.
        val cachedResult = LaunchGate.cachedResult
        var allowed = false
        synchronized(LaunchGate::class.java) {
            val result = LaunchGate.cachedResult
            if (result.get() == null) {
                result.set(LaunchGate.evaluate(application))
            }
            allowed = result.get()
        }
        var skipped = false
        if (allowed) {
            val skipState = AbiCheckState.skipCheck
            // skipCheck holds null until first read. The first reader resolves it from the marker
            // file under filesDir/skip_abi_check, or false when filesDir is null, and later reads
            // reuse the value.
            synchronized(skipState) {
                if (skipState.get() == null) {
                    val filesDir = application.filesDir
                    if (filesDir != null) {
                        val skipDir = File(filesDir, "skip_abi_check")
                        skipState.set(File(skipDir, "261013140805").exists())
                    } else {
                        skipState.set(false)
                    }
                }
                skipped = skipState.get()
            }
        }
        val notCompatible: Boolean
        if (skipped) {
            notCompatible = false
        } else {
            notCompatible = AbiCompatChecker(application, PackageSource(application, application.packageManager)).isIncompatible()
            if (!notCompatible) {
                // Remember the successful check so later starts can skip it
                val filesDir = application.filesDir
                if (filesDir != null) {
                    val skipDir = File(filesDir, "skip_abi_check")
                    if (skipDir.exists()) {
                        // Emptying the directory drops markers with any other name, so only the
                        // current marker can let a later start skip the check. A failed create
                        // only means the check runs again next time.
                        IoFileUtils.clearDir(skipDir)
                    } else {
                        skipDir.mkdirs()
                    }
                    try {
                        File(skipDir, "261013140805").createNewFile()
                    } catch (ignored: IOException) {
                    }
                }
            }
        }
        if (notCompatible) {
            CrashSdkBridge.getCrashApi().addHeaderInfo("app_not_compatible", "true")
            return
        }
        // Failures during context and module setup are caught and passed to
        // StartupFlags.recordInit instead of aborting. The stats and logging setup after it runs
        // either way.
        var error: Throwable?
        try {
            val applicationContext: Context? = application.applicationContext
            if (applicationContext != null) {
                AppStartupState.context = applicationContext
            }
            AppHolder.application = application
            FeatureFlags.application = application
            ContextInitializer.init(application)
            DynamicModules.init(application)
            ServiceLocator.get(AppInitService::class.java).init(application)
            error = null
        } catch (th: Throwable) {
            error = th
        }
        StartupFlags.recordInit(application, error)
        StatsInitializer.init()
        val activityRecords = ActivityStackTracker.records
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        // One BusinessStats is shared by the adapter feeding BusinessLogger and by its Sink. Both
        // are added to LogCenter.
        val businessStats = BusinessStats()
        StatsSdk.init(application, StatsSdkConfig())
        TouchEventDelegate.install(application, TouchEventHandler())
        val businessLogger = BusinessLogger(BusinessLogAdapter(businessStats))
        val logDispatcher = LogCenter.get()
        logDispatcher.addSink(businessLogger)
        logDispatcher.addSink(businessStats.Sink(businessLogger))
        // When "IsNoFootmark" is true, tracking, stat reporting and DataWings are disabled and
        // their data is deleted: dataDir/dws, the WA directory and the WA root's "wa" folder. No
        // upload or sampling sink is added. Otherwise both sinks are registered.
        if (UbiStorage.getBoolean("IsNoFootmark", false)) {
            TrackingSwitch.disabled = true
            StatReporter.disabled = true
            DataWings.noFootmark = true
            val dataDir = application.applicationInfo.dataDir
            DataWingsEnv.getInstance()
            IoFileUtils.deletePath(dataDir + "/dws")
            IoFileUtils.deleteFile(AppDirs.getWaDir())
            val waConfig = WaPaths.config
            IoFileUtils.deleteFile(File(WaPaths.getRootPath() + "/wa"))
        } else {
            val uploadConfig = UploadConfig()
            LogCenter.get().addSink(UploadSink(application, uploadConfig))
            val samplingConfig = SamplingConfig()
            samplingConfig.rules = Arrays.asList(*SamplingRules.defaults)
            samplingConfig.index = -1
            samplingConfig.random = Random()
            LogCenter.get().addSink(SamplingSink(application, samplingConfig))
        }
        StartupFlags.onInitDone()
        val configManager = ConfigManager.getInstance()
        val configListener = ConfigChangeListener()
        ConfigCenter.getInstance().addListener(configListener)
        val filterDispatcher = LogCenter.get()
        filterDispatcher.addFilter(LogFilterProvider.Factory.getInstance().primaryFilter())
        filterDispatcher.addFilter(LogFilterProvider.Factory.getInstance().secondaryFilter())
        // With the ULOG debug switch on, only the level is set to 6, and init and old-log cleanup
        // are skipped. Otherwise ulog is built without console output, at level 2, with a file cap
        // of 512000 bytes (500 KiB), and OldLogCleanupTask is queued.
        if (DebugSwitch.ULOG.isOn()) {
            ULogManager.setLevel(6)
        } else {
            val builder = ULogManager.Builder(application)
            builder.consoleLog = false
            builder.level = 2
            builder.maxFileSize = 512000L
            builder.debugMode = false
            ULogManager.init(builder.build())
            EventDispatcher.execute(OldLogCleanupTask(3, application))
        }
        // The resource module loads only in the main process, only when the launch mode value is 2
        // or the start is a user or external launch, and only once the RESM module reports ready.
        if (ProcessUtils.isMainProcess() &&
            (StartupFlags.LaunchMode.value == 2 || StartReason.isUserLaunch(application) || StartReason.isExternalLaunch(application)) &&
            DynamicModules.isReady(DynamicModules.findModule(ModuleInfo.Name.RESM.name))
        ) {
            ResModuleLoader.load(UacContext.application)
        }
        val processModelManager = ProcessModelManager.getInstance()
        val processModelReporter = ProcessModelReporter()
        val sampleRateProvider = SampleRateProvider()
        // SampleRateProvider is subscribed to "process_model_sample_rate" switch changes before it
        // is handed to the process model manager.
        SwitchConfig.getInstance().addListener("process_model_sample_rate", sampleRateProvider)
        processModelManager.init(application, processModelReporter, sampleRateProvider)
        PreloadManager.start()
        val optimizeManager = OptimizeManager.getInstance()
        // Optimization tasks run only at device level 2 and above. Each is registered with
        // OptRegistry. Stage 1 runs synchronously in every process, and stage 2 is posted in the
        // main process. The manager also watches activity lifecycles there when stage 2 or 3
        // exists.
        if (DeviceLevel.getLevel() >= 2) {
            val tasks = optimizeManager.tasks
            tasks.add(BinderPriorityOpt(OptKeys.binderPriorityKey, -2))
            tasks.add(SharedPrefsOpt(OptKeys.sharedPrefsKey))
            tasks.add(JitOpt(OptKeys.jitKey, 0))
            tasks.add(IoThreadOpt(OptKeys.ioThreadKey))
            tasks.add(FinalizerOpt(OptKeys.finalizerKey))
            tasks.add(MainThreadPriorityOpt(OptKeys.mainThreadPriorityKey, -2))
            tasks.add(DexOpt(OptKeys.dexKey))
            tasks.add(GcOpt(OptKeys.gcKey))
            tasks.add(HeapOpt(OptKeys.heapKey))
            tasks.add(LooperOpt(OptKeys.looperKey))
            val iterator = tasks.iterator()
            while (iterator.hasNext()) {
                val task = iterator.next()
                OptRegistry.register(task)
            }
            if (!tasks.isEmpty()) {
                optimizeManager.context = application
                val mainProcess = ProcessUtils.isMainProcess()
                optimizeManager.runStage(1)
                if (mainProcess && optimizeManager.hasStage(2)) {
                    EventDispatcher.post(0, StageRunnable(optimizeManager, application), null)
                }
                if (mainProcess && (optimizeManager.hasStage(2) || optimizeManager.hasStage(3))) {
                    application.registerActivityLifecycleCallbacks(optimizeManager)
                }
            }
        }
        ErrorHandlers.setHandler(IdParser())
        if (ProcessUtils.isMainProcess()) {
            // Deferred startup work, main process only, posted 5000 ms after this point.
            EventDispatcher.postDelayed(1, DelayedStartupTask(), 5000L)
        }
        EventDispatcher.execute(UnetTask(3, application))
        // A negative recovery level is not reported. A level of 0 or more is recorded as a
        // successful recovery.
        val recoveryLevel = SafeModeManager.getInstance().getRecoveryLevel()
        if (recoveryLevel >= 0) {
            SafeModeStat.statRecoverySucceed(recoveryLevel)
        }
        if (ProcessUtils.isMainProcess()) {
            EventDispatcher.post(-4, IdleTask(2), null)
            // The push shows its notifications here: its receiver of the push business's
            // broadcasts, and the offline push channels.
            ContextCompat.registerReceiver(application, PushBroadcastReceiver.PushBroadcastReceiverHolder.getInstance(),
                IntentFilter("com.MelvaLor.taobao.push"), ContextCompat.RECEIVER_NOT_EXPORTED)
            PushOfflineController(application)
        }
        ServiceLocator.get(DataMigrationService::class.java).asynProcessDataMigration()
        val startupStage = StartupStage.current
        // LateStartupTask is queued in every process that reaches this point.
        EventDispatcher.execute(LateStartupTask(application))
    }

    /**
     * Final, so subclasses cannot reorder the timing around attach. sStartupTime and
     * sBeforeAppStartTime are stamped right after super. The attach cost spans only
     * onBaseContextAttachedInner: starting at 1000 and returning at 1350 gives 350 ms.
     */
    final override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
        sStartupTime = SystemClock.uptimeMillis()
        sBeforeAppStartTime = SystemClock.uptimeMillis()
        val uptimeMillis = SystemClock.uptimeMillis()
        onBaseContextAttachedInner(this)
        sAppAttachBaseContextCostTime = SystemClock.uptimeMillis() - uptimeMillis
        sBeforeAppStartOnAttachedTime = SystemClock.uptimeMillis()
    }

    /**
     * Returns the cached directory. It asks super again only when the cache is null or the path no
     * longer exists, so a deleted cache directory is looked up afresh.
     */
    override fun getCacheDir(): File? {
        if (!checkDirExists(mLastCacheDir)) {
            mLastCacheDir = super.getCacheDir()
        }
        return mLastCacheDir
    }

    override fun getFilesDir(): File? {
        if (!checkDirExists(mLastFilesDir)) {
            mLastFilesDir = super.getFilesDir()
        }
        return mLastFilesDir
    }

    override fun getNoBackupFilesDir(): File? {
        if (!checkDirExists(mLastNoBackupFilesDir)) {
            mLastNoBackupFilesDir = super.getNoBackupFilesDir()
        }
        return mLastNoBackupFilesDir
    }

    /**
     * With PrefsHook disabled, the platform implementation is used. When enabled, one SharedPrefs
     * per name is kept in sSharedPrefs for the process's life. The first call for a name finds its
     * file through getSharedPrefsFile(String), fetched by reflection once and cached in
     * PrefsHook.getFileMethod. If the lookup or invoke fails, the error is reported and the
     * instance is built with a null file.
     */
    override fun getSharedPreferences(name: String?, mode: Int): SharedPreferences {
        val preferences: SharedPreferences
        if (!PrefsHook.isEnabled()) {
            preferences = super.getSharedPreferences(name, mode)
        } else {
            val map = sSharedPrefs
            val sharedPrefs: SharedPrefs
            synchronized(map) {
                val cached: SharedPrefs? = map[name]
                if (cached == null) {
                    if (PrefsHook.getFileMethod == null) {
                        try {
                            PrefsHook.getFileMethod = this@UCMobileApp::class.java.getMethod("getSharedPrefsFile", String::class.java)
                        } catch (e: NoSuchMethodException) {
                            ErrorReporter.report(e)
                        }
                    }
                    val method: Method? = PrefsHook.getFileMethod
                    val file: File?
                    if (method != null) {
                        file = try {
                            method.invoke(this, name) as File?
                        } catch (e: IllegalAccessException) {
                            ErrorReporter.report(e)
                            null
                        } catch (e: InvocationTargetException) {
                            ErrorReporter.report(e)
                            null
                        }
                    } else {
                        file = null
                    }
                    val created = SharedPrefs(file, mode)
                    sSharedPrefs[name] = created
                    // A newly created instance is returned at once, without the reload check
                    // below.
                    return created
                }
                sharedPrefs = cached
            }
            // Bit 4 is Context.MODE_MULTI_PROCESS. With it set, a cached instance reloads when
            // isChanged reports a change, under the instance's own lock so callers don't reload at
            // the same time.
            if (mode and 4 != 0) {
                synchronized(sharedPrefs) {
                    if (sharedPrefs.isChanged()) {
                        sharedPrefs.reload()
                    }
                }
            }
            preferences = sharedPrefs
        }
        return preferences
    }

    /**
     * Total cost runs from sStartupTime in attach to the end of onCreateInner: attach stamped at
     * 1000 and onCreate done at 2400 gives 1400 ms.
     */
    final override fun onCreate() {
        super.onCreate()
        sBeforeAppCreateBeginTime = SystemClock.uptimeMillis()
        val uptimeMillis = SystemClock.uptimeMillis()
        onCreateInner(this)
        sAppOnCreateCostTime = SystemClock.uptimeMillis() - uptimeMillis
        sAppTotalCostTime = SystemClock.uptimeMillis() - sStartupTime
        sAppFinishTime = SystemClock.uptimeMillis()
    }

    /**
     * Null intents, and every launch while in safe mode, are dropped without starting anything.
     * When the gate denies launch, the intent goes straight to the platform unchanged.
     */
    override fun startActivity(intent: Intent?) {
        if (intent == null) {
            return
        }
        if (SafeModeManager.getInstance().isInSafeMode()) {
            return
        }
        val skipCheck = AbiCheckState.skipCheck
        packageManager
        val cachedResult = LaunchGate.cachedResult
        var allowed = false
        synchronized(LaunchGate::class.java) {
            val result = LaunchGate.cachedResult
            if (result.get() == null) {
                result.set(LaunchGate.evaluate(this))
            }
            allowed = result.get()
        }
        if (!allowed) {
            super.startActivity(intent)
            return
        }
        // The anonymous Runnable runs inline on the caller's thread, so the return inside it ends
        // the whole call.
        object : Runnable {
            override fun run() {
                if (ProcessUtils.isMainProcess()) {
                    if ("android.intent.action.VIEW" == intent.action) {
                        val dataString: String? = intent.dataString
                        val type: String? = intent.type
                        val flags: Int = intent.flags
                        val component: ComponentName? = intent.component
                        val extras: BaseBundle? = intent.extras
                        if (!TextUtils.isEmpty(dataString) &&
                            (dataString!!.startsWith("http") || dataString.startsWith("market://")) &&
                            TextUtils.isEmpty(type) && flags == Intent.FLAG_ACTIVITY_NEW_TASK && component == null
                        ) {
                            if (interceptStartActivityFor(this@UCMobileApp, intent)) {
                                return
                            }
                            // With no extras, or with extras naming this app's own package as
                            // application_id, the URL is sent as message 1100 carrying a
                            // UrlMessage, and no activity is started.
                            if (extras == null || (extras.containsKey("com.android.browser.application_id") &&
                                        this@UCMobileApp.applicationContext.packageName == extras.getString("com.android.browser.application_id"))
                            ) {
                                val urlMessage = UrlMessage()
                                urlMessage.url = dataString
                                val message = Message.obtain()
                                message.what = 1100
                                message.obj = urlMessage
                                MessageDispatcher.getInstance().send(message)
                                return
                            }
                        }
                    }
                    // Intents not consumed above, in the main process, pass through
                    // AppStartChecker before starting.
                    AppStartChecker.onStartActivity(intent)
                }
                // NEW_TASK is added because starting an activity from an Application context
                // requires it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                super@UCMobileApp.startActivity(intent)
            }
        }.run()
    }

    companion object {
        private const val TAG = "UCMobileApp"

        /**
         * Process-wide cache of hooked preferences keyed by name, null included.
         * getSharedPreferences locks on this map for lookup and insert.
         */
        private val sSharedPrefs = HashMap<String?, SharedPrefs>()

        /**
         * Uptime stamps and durations in milliseconds, set by attachBaseContext and onCreate. They
         * stay 0 until those run.
         */
        private var sStartupTime: Long = 0
        private var sBeforeAppStartTime: Long = 0
        private var sBeforeAppCreateBeginTime: Long = 0
        private var sAppOnCreateCostTime: Long = 0
        private var sAppAttachBaseContextCostTime: Long = 0
        private var sAppTotalCostTime: Long = 0
        private var sBeforeAppStartOnAttachedTime: Long = 0
        private var sAppFinishTime: Long = 0

        @JvmStatic
        private fun checkDirExists(file: File?): Boolean {
            // False for a null file or a path that no longer exists.
            return file != null && file.exists()
        }

        @JvmStatic
        fun interceptStartActivityFor(app: UCMobileApp, intent: Intent): Boolean {
            return app.interceptStartActivity(intent)
        }

        @JvmStatic
        fun getBeforeAppStartTime(): Long = sBeforeAppStartTime

        @JvmStatic
        fun getBeforeAppCreateBeginTime(): Long = sBeforeAppCreateBeginTime

        @JvmStatic
        fun getAppTotalCostTime(): Long = sAppTotalCostTime

        @JvmStatic
        fun getAppFinishTime(): Long = sAppFinishTime

        @JvmStatic
        fun getStartupTime(): Long = sStartupTime

        @JvmStatic
        fun getAppOnCreateCostTime(): Long = sAppOnCreateCostTime

        @JvmStatic
        fun getAppAttachBaseContextCostTime(): Long = sAppAttachBaseContextCostTime

        @JvmStatic
        fun getBeforeAppStartOnAttachedTime(): Long = sBeforeAppStartOnAttachedTime
    }
}
