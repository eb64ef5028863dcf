/*
 * Hosts the barcode scanner screen and forwards almost all of its work to a CaptureController.
 * Before any resources are used, attachBaseContext makes split APK code loadable for this
 * activity, either by a first install or by reloading the installer's known splits. onCreate reads
 * the two intent extras, builds CaptureControllerImpl, inflates the layout, and only then calls
 * onContentViewCreated. Touch, key, click, activity-result and lifecycle callbacks each go to the
 * controller when it is non-null. Touch and key events fall back to the default handling when the
 * controller does not consume them.
 */
package com.uc.module.barcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mini.browser.R;
import com.uc.framework.ActivityEx;

import java.io.File;
import java.util.HashSet;

import capture.CaptureControllerImpl;

import captureapi.CaptureController;

import registry.Registry;

import serviceapi.TouchEventDelegate;
import serviceapi.WindowAnimationService;

import splits.SplitInstaller;
import splits.SplitLoader;
import splits.SplitStorage;

/**
 * Activity hosting the barcode scanner. Intent extras select full-screen mode
 * and custom handling of the scan result.
 */
public final class CaptureActivity extends ActivityEx implements View.OnClickListener {
    /**
     * Null until onCreate runs, which is why every forwarding callback checks it first.
     */
    private CaptureController controller;
    
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // With no installer yet, splits are installed for both the application context and this
        // activity; otherwise the installer's known splits are loaded into this activity.
        SplitInstaller installer = SplitInstaller.instance.get();
        if (installer == null) {
            if (getApplicationContext() != null) {
                SplitInstaller.install(getApplicationContext(), false);
            }
            SplitInstaller.install(this, false);
        } else {
            SplitLoader loader = installer.loader;
            HashSet<String> splitNames;
            // The names are copied under the set's own lock so the loop below iterates a snapshot
            // that other threads cannot change.
            synchronized (installer.splitNames) {
                splitNames = new HashSet<>(installer.splitNames);
            }
            // Holding the loader's lock keeps two loads from running at once.
            synchronized (loader) {
                // Loading the verified split APKs touches the disk; relax StrictMode meanwhile.
                StrictMode.ThreadPolicy policy = null;
                // If reading the policy throws, policy stays null and the finally block restores
                // nothing.
                try {
                    policy = StrictMode.getThreadPolicy();
                    StrictMode.allowThreadDiskReads();
                    StrictMode.allowThreadDiskWrites();
                } catch (Exception ignored) {
                }
                try {
                    HashSet<File> splitFiles = new HashSet<>();
                    for (String name : splitNames) {
                        SplitStorage storage = loader.storage;
                        // Each split resolves to "<name>.apk" inside a "verified-splits" directory
                        // under the storage base dir, so a split named "scan" maps to
                        // verified-splits/scan.apk.
                        File dir = new File(storage.getBaseDir(), "verified-splits");
                        SplitStorage.ensureDir(dir);
                        splitFiles.add(SplitStorage.getFile(dir, String.valueOf(name).concat(".apk")));
                    }
                    // A failed load is swallowed and the activity carries on.
                    loader.load(this, splitFiles);
                } catch (Exception ignored) {
                } finally {
                    // The saved policy is put back even when loading failed.
                    if (policy != null) {
                        StrictMode.setThreadPolicy(policy);
                    }
                }
            }
        }
    }
    
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // The controller gets the event first; returning true means it consumed the event.
        if (this.controller == null || !this.controller.dispatchTouchEvent(ev)){
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    @Override
    public final void finish() {
        super.finish();
        Registry.get(WindowAnimationService.class).getClass();
        Registry.get(WindowAnimationService.class).getClass();
        // The exit transition is set after super.finish() so it applies to this activity's close.
        overridePendingTransition(R.anim.barcode_window_zoom_in, R.anim.barcode_slide_out_to_right);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (this.controller != null)
            this.controller.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onBackPressed() {
        // Back always goes through finish(), so the same exit transition plays.
        finish();
    }

    @Override
    public void onClick(View view) {
        if (this.controller != null)
            this.controller.onClick(view);
    }

    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        Window window = getWindow();
        // Keeps the screen on while the scanner is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        boolean isFullScreen = intent.getBooleanExtra("com.MelvaLor.Barcode.scan.fullScreen", false);
        if (isFullScreen)
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        boolean isUseCustom = intent.getBooleanExtra("com.MelvaLor.Barcode.scan.needCustomHandle", false);
        // The controller is built before the layout is set and told about the content view only
        // after inflation succeeds.
        this.controller = new CaptureControllerImpl(this, isUseCustom);

        try {
            setContentView(R.layout.capture);
        } catch (Throwable e) {
            Registry.get(TouchEventDelegate.class).processFatalException(e);
            finish();
            return;
        }

        if (this.controller != null)
            this.controller.onContentViewCreated();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.controller != null)
            this.controller.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.controller == null || !this.controller.handleKeyDown(keyCode))
            return super.onKeyDown(keyCode, event);
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.controller != null)
            this.controller.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.controller != null)
            this.controller.onResume();
    }
}
