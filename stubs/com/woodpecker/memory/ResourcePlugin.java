package com.woodpecker.memory;

import com.woodpecker.memory.config.ResourceConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Stand-in for the vendor's leak-monitor plugin: keeps weak references to destroyed objects that
 * are not white-listed, and counts those that are still reachable when checked.
 */
public final class ResourcePlugin {
    private final ResourceConfig config;
    private final ArrayList<WeakReference<Object>> destroyed = new ArrayList<>();
    private boolean started;
    private int monitored;

    public ResourcePlugin(ResourceConfig config) {
        this.config = config;
    }

    public synchronized void start() {
        started = true;
    }

    /** Counts one more object under watch. */
    public synchronized void monitorObject() {
        monitored++;
    }

    public synchronized void destroyedObject(Object object) {
        if (started && object != null && !config.whiteList.containsKey(object.getClass().getName())) {
            destroyed.add(new WeakReference<>(object));
        }
    }

    /** Destroyed objects that are still alive. */
    public synchronized int leakCount() {
        int count = 0;
        for (Iterator<WeakReference<Object>> it = destroyed.iterator(); it.hasNext(); ) {
            if (it.next().get() == null) {
                it.remove();
            } else {
                count++;
            }
        }
        return count;
    }
}
