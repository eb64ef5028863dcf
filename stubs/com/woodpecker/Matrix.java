package com.woodpecker;

import android.app.Application;

import com.woodpecker.memory.ResourcePlugin;

import java.util.ArrayList;

/**
 * Stand-in for the vendor's performance-monitor SDK, which can't be had: holds the plugins it is
 * built with and marks itself installed on init.
 */
public final class Matrix {
    private static volatile Matrix sInstance;
    private final Application application;
    private final ArrayList<ResourcePlugin> plugins;

    private Matrix(Application application, ArrayList<ResourcePlugin> plugins) {
        this.application = application;
        this.plugins = plugins;
    }

    public static void init(Matrix matrix) {
        sInstance = matrix;
    }

    public static boolean isInstalled() {
        return sInstance != null;
    }

    public static final class Builder {
        private final Application application;
        private final ArrayList<ResourcePlugin> plugins = new ArrayList<>();

        public Builder(Application application) {
            this.application = application;
        }

        public Builder plugin(ResourcePlugin plugin) {
            plugins.add(plugin);
            return this;
        }

        public Matrix build() {
            return new Matrix(application, plugins);
        }
    }
}
