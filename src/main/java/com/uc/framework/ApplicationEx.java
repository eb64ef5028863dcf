package com.uc.framework;

import android.app.Application;

import java.io.File;

/**
 * The framework's Application base: exposes the file behind a preferences name so that the app
 * can open it with its own preferences implementation.
 */
public class ApplicationEx extends Application {
    public File getSharedPrefsFile(String name) {
        return getSharedPreferencesPath(name);
    }
}
