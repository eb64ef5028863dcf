package cleanevents;

import cleanmonitor.UsageMonitor;

import java.util.concurrent.CopyOnWriteArraySet;

import junktask.JunkTask;

import listener.LifecycleCallback;

/**
 * The screens and monitors of the cleaner that want to hear about its work.
 */
public final class ListenerRegistry {
    public static final CopyOnWriteArraySet<CleanRefreshListener> listeners = new CopyOnWriteArraySet<>();
    public static final CopyOnWriteArraySet<JunkDetailListener> detailListeners = new CopyOnWriteArraySet<>();
    public static final CopyOnWriteArraySet<UsageMonitor> usageMonitors = new CopyOnWriteArraySet<>();
    public static final CopyOnWriteArraySet<LifecycleCallback> lifecycleListeners = new CopyOnWriteArraySet<>();
    /** Detail pages of unused apps, told when an app is uninstalled. */
    public static final CopyOnWriteArraySet<JunkTask> uninstallTasks = new CopyOnWriteArraySet<>();
    /** Detail pages of duplicates, told when a new search of them ended. */
    public static final CopyOnWriteArraySet<JunkTask> oldFileTasks = new CopyOnWriteArraySet<>();
}
