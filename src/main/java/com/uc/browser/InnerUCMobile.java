/*
 * Main browser activity that forwards lifecycle, key, touch, permission and result callbacks to
 * the MainFrameHolder singleton and to StatsManager messages, then ends the whole process on exit.
 * Key events pass through a fixed chain: main frame, fullscreen window, dialog window, bottom bar,
 * web back navigation, active view, and only then the default handler. Teardown lives in shutdown,
 * which is reached from onDestroy and again one second after finish, and is guarded by the exiting
 * flag so its body runs at most once per instance. Static state such as ShellFlags, ScreenSize and
 * KeyTracker is read and written here as well as elsewhere.
 */
package com.uc.browser;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ShellFlags;

import platform.FeatureFlags;
import process.ProcessUtils;

import com.MelvaLor.main.NotificationService;
import com.google.android.play.core.assetpacks.WebCoreAccess;
import com.uc.framework.ActivityEx;
import com.uc.sdk.ulog.ULog;

import appstate.AppStartupState;

import activity.ActivityHelper;

import launcher.ActivityStarter;

import ui.BottomBarView;
import ui.ContentWindow;
import ui.ProcessGuard;

import dispatch.EventDispatcher;

import prefs.PreferenceStore;

import stats.StatReporter;

import h30.DimenUtils;

import util.CollectionUtils;

import permission.PermissionRegistry;

import permissionrequest.PermissionRequester;

import offnet.OffnetController;

import install.InstallCheckTask;

import service.ServiceLocator;

import mainframe.ActivityResultRouter;
import mainframe.MainFrameHolder;
import mainframe.StartupFlags;
import mainframe.StartupTask;

import handler.NamedHandler;
import sysutil.PackageQuery;

import errors.ErrorReporter;

import permissionclient.PermissionCallback;

import web.WebBackNavigator;

import screen.ScreenSize;

import rk.StatsManager;
import rk.StringResolver;

import barcode.BarcodeService;

import cleanup.TempFileCleaner;

import input.KeyTracker;

import result.ActivityResultInfo;

import startup.StartupStepManager;

import visibility.ActivityVisibility;

import dispatch.IntentRegistry;

import setting.SettingMigrator;

import lifecycle.LifecycleRegistry;

import manager.ServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InnerUCMobile extends ActivityEx {

    /**
     * Static, so it survives activity recreation within one process; onStart uses it to mark the
     * BeforeInnerUcmobileStart step only on the first start.
     */
    public static boolean firstStartDone;

    /**
     * Current orientation.
     */
    public int orientation = -1;

    /**
     * Set at the top of shutdown, so the second caller (onDestroy and the delayed runnable from
     * finish can both arrive) returns at once.
     */
    public boolean exiting = false;

    /**
     * Stops everything in a fixed order and finally kills the current process; each risky block
     * swallows its Throwable so a failure in one step never prevents the later steps or the kill.
     */
    public final void shutdown() {
        if (exiting) return;
        exiting = true;
        MainFrameHolder mainFrame = MainFrameHolder.getInstance();
        try {
            // The exit payload is reported only when the main frame finished starting.
            if (mainFrame.started) {
                StatsManager.getInstance().sendMessage(StringResolver.obtain(1066, mainFrame.exitPayload), 0);
            }
        } catch (Throwable ignored) {
        }

        // Raises both dispatcher threads to maximum priority, skipping either one that is null,
        // ahead of the bounded wait below.
        Thread workerThread = EventDispatcher.workerThread;
        if (workerThread != null) {
            workerThread.setPriority(Thread.MAX_PRIORITY);
        }
        Thread backgroundThread = EventDispatcher.backgroundThread;
        if (backgroundThread != null) {
            backgroundThread.setPriority(Thread.MAX_PRIORITY);
        }
        // Hands the main frame's handler to the dispatcher under keys 0, 1 and 3.
        EventDispatcher.register(0, mainFrame.mainHandler);
        EventDispatcher.register(1, mainFrame.mainHandler);
        EventDispatcher.register(3, mainFrame.mainHandler);
        try {
            // The guard is stopped only while active; the notification service flags are cleared
            // before the stop request is sent.
            if (ProcessGuard.active) {
                ProcessGuard.getInstance().stopGuard();
            }
            NotificationService.alive = false;
            NotificationService.stopping = false;
            Intent intent = new Intent(mainFrame.context, NotificationService.class);
            mainFrame.context.stopService(intent);
        } catch (Throwable ignored) {
        }

        StartupFlags.clearAll();
        try {
            // Give the queued exit work up to two seconds to finish.
            synchronized (mainFrame.lock) {
                // The wait happens only when pendingWaits is positive; it is a single timed wait,
                // not a loop, so one notify or the 2000 ms timeout ends it, and an interrupt is
                // swallowed.
                if (mainFrame.pendingWaits > 0) {
                    mainFrame.lock.wait(2000);
                }
            }
        } catch (Throwable ignored) {
        }

        try {
            ServiceManager.release();
            TempFileCleaner.clean();
            StatReporter.report(4);
            // The web core is destroyed only if it is ready.
            if (WebCoreAccess.isReady()) {
                WebCoreAccess.get().onDestroy();
            }
            ShellFlags.mainFrameStarted = false;
        } catch (Throwable ignored) {
        }
        // Logs are flushed before the kill because nothing after killProcess runs.
        if (ULog.isEnabled()) {
            ULog.getInstance();
            ULog.flush();
        }
        LifecycleRegistry.Instance.get();
        Process.killProcess(Process.myPid());
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Remember when the user leaves through back or home.
        KeyTracker keyTracker = KeyTracker.getInstance();
        // Back and home record the leave time only while awaitingLeave is set and then clear it,
        // so only the first such key counts; onStop applies the same rule.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_HOME)
                && keyTracker.awaitingLeave) {
            keyTracker.leaveTime = SystemClock.uptimeMillis();
            keyTracker.awaitingLeave = false;
        }

        // The main frame gets the first chance to consume any key.
        if (MainFrameHolder.getInstance().handleKeyEvent(event)) {
            return true;
        }

        ContentWindow fullscreen = MainFrameHolder.getInstance().getFullscreenWindow();
        // A fullscreen window receives the event exclusively: its result is returned even when
        // false, so later handlers never see the key.
        if (fullscreen != null) {
            return fullscreen.dispatchKeyEvent(event);
        }

        // While back blocked, key-back never get dispatched to inner views.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                ShellFlags.backKeyBlocked) {
            return false;
        }

        ContentWindow contentWindow = MainFrameHolder.getInstance().getDialogWindow();
        // The dialog window consumes only when it returns true; otherwise the key falls through.
        if (contentWindow != null) {
            if (contentWindow.dispatchKeyEvent(event)) {
                return true;
            }
        }

        BottomBarView bottomBarView = MainFrameHolder.getInstance().getBottomBar();
        // The bottom bar is asked only when it is not ignoring keys and is visible.
        if (bottomBarView != null && !bottomBarView.ignoreKeys) {
            if (bottomBarView.getVisibility() == View.VISIBLE) {
                if (bottomBarView.dispatchKeyEvent(event)) {
                    return true;
                }
            }
        }

        // Any key-down switches offnet mode off when the web core is ready, without consuming the
        // key.
        if (event.getAction() == KeyEvent.ACTION_DOWN && WebCoreAccess.isReady() && OffnetController.getInstance().isOn()) {
            OffnetController.getInstance().setState("OFFNET_ON", false);
        }

        // Only back key-up walks web history; the matching key-down falls through to the later
        // handlers.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            WebBackNavigator navigator = WebBackNavigator.getInstance();
            if (navigator != null && navigator.canGoBack()) {
                navigator.goBack();
                return true;
            }
        }

        // If an active view exists, its result is final and the default dispatch is skipped.
        if (MainFrameHolder.getInstance().getActiveView() != null) {
            return MainFrameHolder.getInstance().getActiveView().dispatchKeyEvent(event);
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent e) {
        // Touch-down applies the same offnet switch as key-down; the touch is always passed on.
        if (e.getAction() == MotionEvent.ACTION_DOWN && WebCoreAccess.isReady() && OffnetController.getInstance().isOn()) {
            OffnetController.getInstance().setState("OFFNET_ON", false);
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public final void finish() {
        // Set before finishing so that any later instance created in this process finishes
        // immediately in onCreate.
        ShellFlags.mainActivityFinishing = true;
        super.finish();
        // Shutdown runs one second later on the main looper; the exiting guard keeps it from
        // repeating the work if onDestroy already ran it.
        new NamedHandler(getClass().getName() + "281", getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                shutdown();
            }
        }, 1000L);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultRouter router = ActivityResultRouter.getInstance();
        // A matching callback that is not persistent is removed before it is invoked, so it fires
        // once; persistent callbacks stay registered for later results.
        ActivityResultRouter.Callback callback = router.callbacks.get(requestCode);
        if (callback != null) {
            if (!callback.persistent) {
                router.callbacks.remove(requestCode);
            }
            ActivityResultRouter.Callback.getHandler(callback).onActivityResult(requestCode, resultCode, data);
        } else {
            // Unclaimed results for 1001 or 1002 go to the barcode service and are then still
            // reported below like every other unclaimed result.
            if (requestCode == 1001 ||
                    requestCode == 1002) {
                ServiceLocator.get(BarcodeService.class).handleInfoflowBarcode(requestCode, resultCode, data);
            }

            ActivityResultInfo result = new ActivityResultInfo();
            result.requestCode = requestCode;
            result.resultCode = resultCode;
            result.data = data;
            StatsManager.getInstance().sendMessage(StringResolver.obtain(1144, result), 0);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        MainFrameHolder.getInstance().onActivityAttached(this);
    }

    @Override
    public final void onBackPressed() {
        // Only a message is sent; super is not called, so the platform's default back handling
        // does not run here.
        StatsManager.getInstance().sendMessage(StringResolver.create(1162), 0);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The stored orientation starts at -1, so the first change is always processed; repeats of
        // the same orientation are ignored.
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;

            if (WebCoreAccess.get() != null) {
                WebCoreAccess.get().onOrientationChanged();
            }

            // Derives orientation from the stored size, mapping width >= height to landscape. The
            // layout is recomputed only when this disagrees with the new configuration.
            int logicalOrientation = ScreenSize.width >= ScreenSize.height
                    ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
            if (orientation != logicalOrientation) {
                // Keeps the width gap between the real screen and the stored size, floored at 0;
                // e.g. screen 1080 and stored 1000 gives 80, and after rotation to a 2340-wide
                // screen the stored width becomes 2260.
                int invisibleWidth = Math.max(0, DimenUtils.getScreenWidth() - ScreenSize.width);
                FeatureFlags.applyLayout(this);
                ScreenSize.height = DimenUtils.getScreenHeight();
                ScreenSize.width = DimenUtils.getScreenWidth() - invisibleWidth;

                // The main frame relayout happens only when the shell flag asks for it.
                if (ShellFlags.refreshLayoutOnRotation) {
                    MainFrameHolder.getInstance().refreshLayout();
                }
            }

            // The tablet layout is chosen when the minimum screen size is at least 791 and the
            // screen height is at least that size; e.g. 800 with height 1280 gives true, 600 gives
            // false.
            int size = DimenUtils.getMinScreenSize();
            boolean layoutSwitch = false;
            if (DimenUtils.getScreenHeight() >= size &&
                    size >= 791) {
                layoutSwitch = true;
            }
            ActivityStarter.tabletLayout = layoutSwitch;

            // The new orientation is reported even when the layout was not recomputed.
            StringResolver stringResolver = StringResolver.create(1024);
            stringResolver.value = newConfig.orientation;
            StatsManager.getInstance().sendMessage(stringResolver, 0);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Marks the start step before super.onCreate and the end step after all setup.
        StartupStepManager.getInstance().markStep(StartupStepManager.Step.BeforeInnerUcmobileCreate);
        super.onCreate(savedInstanceState);
        // A pending finish from an earlier instance makes this one finish without any setup.
        if (ShellFlags.mainActivityFinishing) {
            finish();
            return;
        }
        AppStartupState.activity = this;

        ActivityHelper.init(this, null);
        // The install check is registered only in the main or sub process and only when the named
        // package is installed with version code 10 or higher.
        if (ProcessUtils.isMainProcess() || ProcessUtils.isSubProcess(this)) {
            PackageInfo packageInfo = PackageQuery.getInstance().getPackageInfo("com.uc.inner.hy");
            if (packageInfo != null && packageInfo.versionCode >= 10) {
                EventDispatcher.register(1, new InstallCheckTask(4, this));
            }
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Window window = getWindow();
        // Hardware acceleration is forced only in immersive mode.
        if (FeatureFlags.immersive) {
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        window.setFormat(PixelFormat.RGBA_8888);
        FeatureFlags.apply(window, null, 1);

        // Settings are migrated synchronously before the main frame sees the activity, so it
        // starts with migrated values.
        ServiceLocator.get(SettingMigrator.class).syncSettingMigration();
        MainFrameHolder.getInstance().onActivityCreated(this);

        StartupStepManager.getInstance().markStep(StartupStepManager.Step.BeforeInnerUcmobileCreateEnd);
    }

    @Override
    public final void onDestroy() {
        shutdown();
        super.onDestroy();
    }

    @Override
    public final void onLowMemory() {
        // Web core memory hooks are forwarded only when an instance exists.
        StringResolver stringResolver = StringResolver.create(1036);
        StatsManager.getInstance().sendMessage(stringResolver, 0);
        if (WebCoreAccess.get() != null) {
            WebCoreAccess.get().onLowMemory();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        MainFrameHolder mainFrame = MainFrameHolder.getInstance();
        // Any new intent marks the day's first start as used.
        PreferenceStore.setBoolean("is_first_start_today", false);
        Intent pendingIntent = null;
        if (intent != null) {
            try {
                // Reading an extra fails early when the extras cannot be unmarshalled.
                intent.getStringExtra("IntentType");
            } catch (Exception e) {
                // Dropping the extras keeps later reads of this intent from throwing.
                intent.replaceExtras((Bundle) null);
            }
        }
        // The intent marked with on_new_intent is one taken from the registry, not the incoming
        // one; handling is left to the main frame, and only once it has started.
        ArrayList intents = IntentRegistry.getInstance().intents;
        if (!intents.isEmpty()) {
            pendingIntent = (Intent) CollectionUtils.getFromEnd(intents, 1);
        }
        if (pendingIntent != null) {
            pendingIntent.putExtra("on_new_intent", true);
        }
        if (mainFrame.started) {
            mainFrame.handleNewIntent();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MainFrameHolder.getInstance().onActivityPaused();
    }

    @TargetApi(value = Build.VERSION_CODES.M)
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A pending request from the requester takes precedence; otherwise a registered callback
        // receives both arrays in a bundle under code 10, and if neither matches the result is
        // dropped.
        if (PermissionRequester.Instance.get().isPending(requestCode)) {
            PermissionRequester.Instance.get().deliverResult(permissions, grantResults);
        } else {
            Map<?, ?> callbacks = PermissionRegistry.Instance.get().callbacks;
            if (callbacks.containsKey(requestCode)) {
                PermissionCallback callback = (PermissionCallback) callbacks.get(requestCode);
                if (callback != null) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("key_permissions", permissions);
                    bundle.putIntArray("key_int_results", grantResults);
                    callback.dispatch(10, bundle);
                    return;
                }
            }
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        MainFrameHolder.getInstance();
        Intent intent = getIntent();
        // The current launch intent is included in the restart message.
        StatsManager.getInstance().sendMessage(StringResolver.obtain(1030, intent), 0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MainFrameHolder.getInstance().onActivityResumed();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // super is not called; the boolean is written only when the bundle is empty, so the saved
        // bundle is never empty.
        if (outState.isEmpty()) {
            outState.putBoolean("bug:fix", true);
        }
    }

    @Override
    public final void onStart() {
        if (!firstStartDone) {
            StartupStepManager.getInstance().markStep(StartupStepManager.Step.BeforeInnerUcmobileStart);
            firstStartDone = true;
        }
        super.onStart();
        MainFrameHolder mainFrame = MainFrameHolder.getInstance();
        StatReporter.record("_utime_bs");
        StringResolver event = StringResolver.create(1029);
        StatsManager.getInstance().sendMessage(event, 0);
        // Startup work is posted only once the resumed flag is set.
        if (ShellFlags.mainActivityResumed) {
            EventDispatcher.post(new StartupTask(mainFrame));
        }
        // Marked visible after the start message is sent.
        ActivityVisibility.setVisible(true);
    }

    @Override
    public final void onStop() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        try {
            // If the top task's activity belongs to another package, the user has left the app and
            // the leave time is recorded; any failure is reported rather than thrown, so onStop
            // always completes.
            List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(1);
            if (!list.isEmpty() && !list.get(0).topActivity.getPackageName().equals(getPackageName())) {
                KeyTracker keyTracker = KeyTracker.getInstance();
                if (keyTracker.awaitingLeave) {
                    keyTracker.leaveTime = SystemClock.uptimeMillis();
                    keyTracker.awaitingLeave = false;
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        super.onStop();
        MainFrameHolder.getInstance().onActivityStopped();
    }

    @Override
    public final void onTrimMemory(int level) {
        // The trim level is both reported and forwarded to the web core when one exists.
        StringResolver stringResolver = StringResolver.create(1037);
        stringResolver.level = level;
        StatsManager.getInstance().sendMessage(stringResolver, 0);
        if (WebCoreAccess.get() != null) {
            WebCoreAccess.get().onTrimMemory(level);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        MainFrameHolder.getInstance();
        // The new focus state is carried in the message value.
        StringResolver resolver = StringResolver.create(1063);
        resolver.value = hasFocus;
        StatsManager.getInstance().sendMessage(resolver, 0);
    }

}
