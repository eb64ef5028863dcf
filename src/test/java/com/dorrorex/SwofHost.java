package com.dorrorex;

import android.os.Message;
import cc.AppSession;
import java.util.ArrayList;
import java.util.List;
import o9.ServiceHolder;
import y9.ActivityStack;

/** Plays the host that opens the share screens: hands in a session and records its messages. */
public final class SwofHost implements AppSession {
    public final List<Integer> messages = new ArrayList<>();

    public static SwofHost open() {
        SwofHost host = new SwofHost();
        bz.AppContext.context = org.robolectric.RuntimeEnvironment.getApplication();
        ServiceHolder.getInstance().session = host;
        j9.PermissionRegistry.callbacks.clear(); // requests of screens of earlier tests
        return host;
    }

    /** Lets the main thread and the background work run until the condition holds (5 s at most). */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static void close() {
        ServiceHolder.getInstance().session = null;
        ActivityStack.getInstance().activities.clear();
    }

    @Override public boolean isNightMode() { return false; }
    @Override public String getLanguage() { return ""; }
    @Override public Class<?> getHomeClass() { return android.app.Activity.class; }
    @Override public void sendMessage(Message message) { messages.add(message.what); }
}
