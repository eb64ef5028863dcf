/*
 * Sets up the Matrix leak-detection resource plugin, whitelisting two class names, and links
 * content window creation and destruction to it. init builds the plugin, registers the window
 * listener, installs Matrix and then starts the plugin; getResourcePlugin returns null until init
 * has run.
 */
package com.uc.browser;

import android.app.Application;
import android.content.Context;

import com.woodpecker.Matrix;
import com.woodpecker.memory.LeakDialogActivity;
import com.woodpecker.memory.ResourcePlugin;
import com.woodpecker.memory.config.ResourceConfig;

import ui.ContentWindow;
import ui.ContentWindowListener;
import ui.ContentWindowRegistry;

import java.util.HashMap;
import java.util.Objects;

public class WpkApmIniter {

    private static final String TAG = "Wpk.apm";

    /**
     * Written only by init; null before then.
     */
    private static ResourcePlugin sResourcePlugin;

    /**
     * 返回内存泄漏监听插件
     */
    public static ResourcePlugin getResourcePlugin() {
        return sResourcePlugin;
    }

    public static void init(Context context) {
        Matrix.Builder builder = new Matrix.Builder((Application) context.getApplicationContext());

        ResourceConfig.Builder resourceConfigBuilder = new ResourceConfig.Builder();
        // Every whitelisted class name maps to 1.
        HashMap<String, Integer> filters = new HashMap<>();
        filters.put("com.uc.module.iflow.main.tab.TabHostWindow", 1);
        filters.put(LeakDialogActivity.class.getName(), 1);
        resourceConfigBuilder.setWhiteList(filters);
        sResourcePlugin = new ResourcePlugin(resourceConfigBuilder.build());
        builder.plugin(sResourcePlugin);

        // The listener does nothing until Matrix is installed; created windows trigger
        // monitorObject and destroyed windows are handed to destroyedObject for tracking.
        ContentWindowRegistry.addListener(new ContentWindowListener() {
            @Override
            public void onCreated(ContentWindow window) {
                if (Matrix.isInstalled()) {
                    Objects.toString(window);
                    getResourcePlugin().monitorObject();
                }
            }

            @Override
            public void onDestroyed(ContentWindow window) {
                if (Matrix.isInstalled()) {
                    Objects.toString(window);
                    getResourcePlugin().destroyedObject(window);
                }
            }
        });

        // The plugin is started only after Matrix.init has installed the built configuration.
        Matrix.init(builder.build());
        sResourcePlugin.start();
    }
}
