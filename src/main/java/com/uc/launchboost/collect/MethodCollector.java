package com.uc.launchboost.collect;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashSet;

/**
 * Launch boost: remembers the activity classes the last launch created, and on the next launch
 * loads them on a background thread before they are needed.
 */
public final class MethodCollector {
    private static final LinkedHashSet<String> sCollected = new LinkedHashSet<>();
    private static volatile boolean sInitialized;

    private MethodCollector() {
    }

    public static void init(final Application application) {
        if (sInitialized) {
            return;
        }
        sInitialized = true;
        final File file = new File(application.getFilesDir(), "launchboost_classes");
        new Thread(() -> {
            try {
                for (String name : new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split("\n")) {
                    if (!name.isEmpty()) {
                        Class.forName(name, false, application.getClassLoader());
                    }
                }
            } catch (IOException | ClassNotFoundException | LinkageError ignored) {
            }
        }, "launchboost").start();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (sCollected) {
                    if (sCollected.add(activity.getClass().getName())) {
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            out.write(String.join("\n", sCollected).getBytes(StandardCharsets.UTF_8));
                        } catch (IOException ignored) {
                        }
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
