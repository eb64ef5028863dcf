/*
 * Process-wide singleton that drives SDK startup and routes ad registrations to one mediation
 * controller per ad type. start tells the five controllers synchronously that startup has begun.
 * It then posts a task that runs four initializers in order, hands off follow-up tasks, sets
 * runtime flag 2 and calls onStartupComplete through the StartupController callback.
 * onStartupComplete notifies the controllers, may clear old settings and launches the applist and
 * stat tasks depending on SwitchPreferences. register maps an Ad subclass name through AdType to
 * its controller.
 */
package com.ucweb.union.ads.app;

import android.content.Context;

import com.welvotro.sdk.ISBuildConfig;
import com.welvotro.sdk.SdkApplication;
import com.welvotro.sdk.ads.Ad;
import com.welvotro.sdk.ads.BannerAdView;
import com.welvotro.sdk.ads.Interface.IAppController;
import com.welvotro.sdk.ads.InterstitialAd;
import com.welvotro.sdk.ads.NativeAd;
import com.welvotro.sdk.ads.RewardedVideoAd;
import com.welvotro.sdk.ads.SplashAd;
import com.welvotro.sdk.ads.common.AdDelegate;
import com.welvotro.sdk.utils.InitParam;
import com.ucweb.union.ads.mediation.controller.AdController;
import com.ucweb.union.ads.mediation.controller.BannerController;
import com.ucweb.union.ads.mediation.controller.InterstitialController;
import com.ucweb.union.ads.mediation.controller.NativeController;
import com.ucweb.union.ads.mediation.controller.RewardedVideoController;
import com.ucweb.union.ads.mediation.controller.SplashController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import applist.AppListRunnable;
import componentinit.ComponentInitializer;
import controllerhelper.BannerControllerHelper;
import controllerhelper.InterstitialControllerHelper;
import controllerhelper.NativeControllerHelper;
import controllerhelper.RewardedVideoControllerHelper;
import controllerhelper.SplashControllerHelper;
import executors.SdkExecutors;
import initializer.CoreInitializer;
import initializer.Initializer;
import jstag.JsTagDecoder;
import modules.ModuleInitializer;
import prefs.PreferenceStore;
import process.ProcessInfo;
import registry.Registry;
import runtime.RuntimeDataHolder;
import services.ServiceInitializer;
import settings.SdkSettings;
import startup.StartupRunnable;
import stat.StatRunnable;
import switches.SwitchPreferences;
import threading.ThreadManager;

public final class AppController extends RuntimeDataHolder implements IAppController, StartupController.StartupCallback {
    private static final String TAG = "AppController";
    /**
     * The static block sets INITIAL_STATE before building sInstance. The instance is created
     * eagerly on class load, and instance() returns it without locking.
     */
    public static final int INITIAL_STATE;
    private static final AppController sInstance;
    /**
     * Not final: onStartupComplete sets it to null unless the close switch returns early, and the
     * posted start task reads it.
     */
    private StartupController mStartupController;
    private final BannerController mBannerController;
    private final InterstitialController mInterstitialController;
    private final NativeController mNativeController;
    private final SplashController mSplashController;
    private final RewardedVideoController mRewardedVideoController;
    public enum AdType {
        BANNER(BannerAdView.class),
        NATIVE(NativeAd.class),
        SPLASH(SplashAd.class),
        INTERSTITIAL(InterstitialAd.class),
        REWARDEDVIDEO(RewardedVideoAd.class);

        /**
         * Maps each ad class's fully qualified name to its type. It is filled once in the static
         * block from the names the constructor captures.
         */
        public static final HashMap typesByName = new HashMap();
        private final String className;

        static {
            AdType[] types = values();
            for (AdType type : types) {
                typesByName.put(type.className, type);
            }
        }

        AdType(Class<? extends Ad> adClass) {
            className = adClass.getName();
        }
    }
    static {
        INITIAL_STATE = 0;
        sInstance = new AppController();
    }

    private AppController() {
        // The startup controller calls back into this instance on completion. It starts with an
        // empty list that start later fills with the four initializers.
        StartupController startupController = new StartupController();
        startupController.callback = this;
        startupController.initializers = new ArrayList<>();
        mStartupController = startupController;

        // Each controller gets its own helper. All five are final, so they stay the same for the
        // singleton's lifetime.
        mBannerController = new BannerController(new BannerControllerHelper());
        mInterstitialController = new InterstitialController(new InterstitialControllerHelper());
        mNativeController = new NativeController(new NativeControllerHelper());
        mSplashController = new SplashController(new SplashControllerHelper());
        mRewardedVideoController = new RewardedVideoController(new RewardedVideoControllerHelper());
    }

    public static AppController instance() {
        return sInstance;
    }

    @Override
    public final void onStartupComplete() {
        SdkApplication.initEnd();
        this.mBannerController.processStartupComplete();
        this.mNativeController.processStartupComplete();
        this.mSplashController.processStartupComplete();
        this.mInterstitialController.processStartupComplete();
        this.mRewardedVideoController.processStartupComplete();
        // Stored SdkSettings preferences are wiped only when the loader version code is 280 or
        // less: 280 clears them, 281 leaves them.
        if (ISBuildConfig.LOADER_VERSION_CODE <= 280) {
            PreferenceStore.apply(Registry.get(SdkSettings.class).getPreferences().edit().clear());
        }
        JsTagDecoder.reportResult(1, 0, null);
        PreferenceStore preferences = (SwitchPreferences) Registry.get(SwitchPreferences.class);
        preferences.getBoolean("close", false);
        // When "close" is true the method returns here. That skips the applist and stat tasks and
        // leaves mStartupController set.
        if (preferences.getBoolean("close", false)) {
            return;
        }
        if (preferences.getBoolean("applist", false)) {
            // Both optional tasks run on the shared worker executor, not on the calling thread.
            SdkExecutors.worker.execute(new AppListRunnable(4));
        }
        // Bit 4 of "stat_switch" enables the stat task.
        if ((preferences.getInt(0, "stat_switch") & 4) == 4) {
            // A stat_switch of 6 gives 6 & 4 = 4, so the task runs; 3 gives 0, so it is skipped.
            SdkExecutors.worker.execute(new StatRunnable(1));
        }
        mStartupController = null;
    }

    @Override
    public final void register(Class<? extends Ad> cls, AdDelegate delegate, int Type) {
        AdController mBannerController;
        // The lookup keys on the exact class name, so only the five enum classes themselves map. A
        // subclass of one of them has a different name and is not found.
        switch ((AdType) AdType.typesByName.get(cls.getName())) {
            case BANNER:
                mBannerController = this.mBannerController;
                break;
            case NATIVE:
                mBannerController = this.mNativeController;
                break;
            case SPLASH:
                mBannerController = this.mSplashController;
                break;
            case INTERSTITIAL:
                mBannerController = this.mInterstitialController;
                break;
            case REWARDEDVIDEO:
                // Rewarded video registers here and then falls into default's return, so the
                // shared call at the end is not made for it.
                this.mRewardedVideoController.register(delegate, Type);

            default:
                return;
        }
        // Banner, native, splash and interstitial share this one call through the AdController
        // supertype.
        mBannerController.register(delegate, Type);
    }

    public final void start(final Context context, final InitParam param) {
        // A null context or param makes start do nothing, with no report.
        if (context != null && param != null) {
            ProcessInfo.processName = param.getProcessName();
            JsTagDecoder.appContext = context.getApplicationContext();
            // Controllers hear that startup has begun on the caller's thread, before any
            // initializer runs in the posted task.
            this.mBannerController.processStartupBegin();
            this.mInterstitialController.processStartupBegin();
            this.mNativeController.processStartupBegin();
            this.mSplashController.processStartupBegin();
            this.mRewardedVideoController.processStartupBegin();
            ThreadManager.post(new Runnable() {
                // Holds the enclosing instance explicitly; run reads the startup and native
                // controllers through it.
                private AppController outer;

                {
                    outer = AppController.this;
                }

                @Override
                public final void run() {
                    StartupController startupController = outer.mStartupController;
                    NativeController mNativeController = outer.mNativeController;
                    param.getAppKey();
                    // Built on every run, even when startup is skipped. Their order here is the
                    // order in which initialize is called.
                    Initializer[] listBefore = new Initializer[]{new CoreInitializer(), new ModuleInitializer(), new ServiceInitializer(), new ComponentInitializer()};
                    // Key 2 marks that startup has already run.
                    if (!RuntimeDataHolder.sAppRuntimeData.values.get(2, Boolean.FALSE).booleanValue()) {
                        // The flag check also keeps this block from touching mStartupController
                        // after onStartupComplete may have set it to null, so a second start does
                        // nothing.
                        startupController.context = context;
                        startupController.nativeController = mNativeController;
                        ArrayList<Initializer> initializers = startupController.initializers;
                        Collections.addAll(initializers, listBefore);
                        // Initializers run one after another on this thread. If one throws, the
                        // rest, the follow-up tasks and the flag are all skipped, and flag 2 stays
                        // false.
                        Iterator<Initializer> iterator = initializers.iterator();

                        while (iterator.hasNext()) {
                            (iterator.next()).initialize();
                        }

                        for (Object initializer : initializers) {
                        }
                        // These three tasks are started only after every initializer has returned.
                        SdkExecutors.worker.execute(new StartupRunnable(3));
                        ThreadManager.post(new StartupController.GlobalTask());
                        ThreadManager.post(new StartupController.ControllerTask(startupController));
                        // Set before the callback, so onStartupComplete runs with the startup flag
                        // already true.
                        RuntimeDataHolder.sAppRuntimeData.values.put(2, Boolean.TRUE);

                        // callback is this AppController, set in the constructor, so this ends in
                        // onStartupComplete on the posted task's thread.
                        StartupController.StartupCallback callback = startupController.callback;
                        if (callback != null) {
                            callback.onStartupComplete();
                        }
                    }
                }
            });
        }
    }
}
