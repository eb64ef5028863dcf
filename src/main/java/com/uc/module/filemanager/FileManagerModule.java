/*
 * Builds and wires the file manager module, then forwards host events to it. The constructor
 * clones the caller's environment onto a fresh one made from its context. It attaches a new window
 * controller, wraps that environment and a new AppContext in params, gives the params to the
 * controller, starts an initializer and registers the environment. Foreground, orientation and
 * theme changes are each posted as a message to the StatsManager singleton with argument 0. The SD
 * card manager window opens through the same controller.
 */
package com.uc.module.filemanager;

import bz.AppContext;

import h40.FileManagerEnvironment;
import h40.FileManagerParams;
import h40.FileManagerWindowController;

import k90.FileDataSource;
import k90.FileManagerApi;
import k90.SdcardCallback;

import f90.FileManagerInitializer;

import g90.FileManagerRegistry;

import j90.FileManagerEvents;
import j90.FileManagerWindows;

import m90.FileDataSourceImpl;

import rk.StatsManager;
import rk.StringResolver;

public class FileManagerModule implements FileManagerApi {
    private FileManagerWindowController windowController;
    private FileManagerEnvironment environment;

    public FileManagerModule(FileManagerEnvironment environment) {
        this.environment = new FileManagerEnvironment(environment.context);
        windowController = new FileManagerWindowController();

        // The controller is set after copyState, so whatever the copy carried over, the module's
        // own controller is the one stored.
        FileManagerEnvironment.copyState(environment, this.environment);
        this.environment.setWindowController(windowController);

        FileManagerParams params = new FileManagerParams();
        params.setEnvironment(this.environment);
        params.setAppContext(new AppContext());

        // The controller has its params before the initializer starts and before the environment
        // is registered.
        windowController.setParams(params);
        new FileManagerInitializer(params).start();
        FileManagerRegistry.register(this.environment);
    }

    @Override
    public FileDataSource getFileDataSource() {
        // The data source comes from the factory on each call and is not held by the module.
        return FileDataSourceImpl.create();
    }

    @Override
    public void onForgroundChange(boolean forground) {
        StatsManager.getInstance().sendMessage(StringResolver.obtain(FileManagerEvents.FOREGROUND_CHANGE, forground), 0);
    }

    @Override
    public void onOrientationChange() {
        StatsManager.getInstance().sendMessage(StringResolver.create(FileManagerEvents.ORIENTATION_CHANGE), 0);
    }

    @Override
    public void onThemeChange() {
        StatsManager.getInstance().sendMessage(StringResolver.create(FileManagerEvents.THEME_CHANGE), 0);
    }

    @Override
    public void showSdcardManagerWindow(SdcardCallback callback) {
        windowController.open(FileManagerWindows.SDCARD_MANAGER, 0, 0, callback);
    }
}
