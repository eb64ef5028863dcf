package com.ucweb.union.ads.app;

import android.content.Context;

import com.ucweb.union.ads.mediation.controller.NativeController;

import java.util.ArrayList;

import initializer.Initializer;
import services.ServiceInitializer;

/**
 * State of one SDK startup: the initializers to run, what they work with, and who hears the end.
 */
public final class StartupController {
    public StartupCallback callback;
    public ArrayList<Initializer> initializers;
    public Context context;
    public NativeController nativeController;

    public interface StartupCallback {
        void onStartupComplete();
    }

    /** Sends the stat files that an earlier run of the app left behind. */
    public static final class GlobalTask implements Runnable {
        @Override
        public void run() {
            ServiceInitializer.uploadPending();
        }
    }

    /** Trims the pool of recycled native ads to its configured size. */
    public static final class ControllerTask implements Runnable {
        private final StartupController mStartupController;

        public ControllerTask(StartupController startupController) {
            mStartupController = startupController;
        }

        @Override
        public void run() {
            mStartupController.nativeController.clear();
        }
    }
}
