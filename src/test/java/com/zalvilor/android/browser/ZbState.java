package com.zalvilor.android.browser;

import org.robolectric.util.ReflectionHelpers;

/** Drops the browser's process-wide singletons, which would otherwise outlive a test's application. */
public final class ZbState {
    public static void reset(Class<?>... singletons) {
        ReflectionHelpers.setStaticField(Browser.class, "instance", null);
        for (Class<?> type : singletons) ReflectionHelpers.setStaticField(type, "instance", null);
    }
}
