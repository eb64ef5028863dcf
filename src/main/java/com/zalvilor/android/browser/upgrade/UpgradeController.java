package com.zalvilor.android.browser.upgrade;

import com.zalvilor.android.browser.network.NetworkServices;
import com.zalvilor.android.browser.util.ConfigUtils;
import com.zalvilor.android.browser.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the scheduled actions (remote config, recommended sites) and runs the due ones when the
 * TimeAxis ticks; listeners hear when an action has new data.
 */
public class UpgradeController {

    /**
     * Told when an action brought new data.
     */
    public interface UpgradeListener {
        void a(UpgradeAction action);
    }

    private static UpgradeController instance;

    private final List<UpgradeAction> actions = new ArrayList<>();
    private final Map<Class<? extends UpgradeAction>, List<UpgradeListener>> listeners = new HashMap<>();
    private TimeAxis timeAxis;

    private UpgradeController() {
    }

    public static synchronized UpgradeController getInstance() {
        if (instance == null) {
            instance = new UpgradeController();
        }
        return instance;
    }

    /** Adds the remote config action once. */
    public UpgradeController addConfigUpgrade() {
        addAction(ConfigUpgrade.class);
        return this;
    }

    /**
     * Creates and starts an action of the given class unless one is held already; actions that
     * report back take this controller in their constructor.
     */
    public synchronized UpgradeAction addAction(Class<? extends UpgradeAction> type) {
        for (UpgradeAction action : actions) {
            if (type.isInstance(action)) {
                return action;
            }
        }
        UpgradeAction action;
        try {
            action = type.getConstructor(UpgradeController.class).newInstance(this);
        } catch (NoSuchMethodException e) {
            try {
                action = type.getConstructor().newInstance();
            } catch (Exception e1) {
                throw new IllegalArgumentException("cannot create " + type, e1);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + type, e);
        }
        action.start();
        actions.add(action);
        return action;
    }

    public synchronized void addListener(Class<? extends UpgradeAction> type, UpgradeListener listener) {
        List<UpgradeListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /**
     * Asks for a token when none is held, then lets the time axis run the due actions.
     */
    public synchronized void start() {
        if (!ConfigUtils.shouldRequestConfig()) {
            NetworkServices.getInstance().requestToken(null);
        }
        if (timeAxis == null) {
            timeAxis = new TimeAxis(this);
            timeAxis.start();
        }
    }

    /** True once start() has set the time axis going. */
    public synchronized boolean isStarted() {
        return timeAxis != null;
    }

    /** Executes every action that is due and has no request in flight. */
    public void checkActions() {
        List<UpgradeAction> copy;
        synchronized (this) {
            copy = new ArrayList<>(actions);
        }
        for (UpgradeAction action : copy) {
            if (action.isDue() && action.isFinished()) {
                Logger.debug("upgrade", "Execute due action " + action.getClass().getSimpleName());
                action.execute();
            }
        }
    }

    public void notifyListeners(UpgradeAction action) {
        List<UpgradeListener> list;
        synchronized (this) {
            List<UpgradeListener> registered = listeners.get(action.getClass());
            list = registered != null ? new ArrayList<>(registered) : new ArrayList<UpgradeListener>();
        }
        for (UpgradeListener listener : list) {
            listener.a(action);
        }
    }
}
