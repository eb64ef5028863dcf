package j9;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The permission requests that wait for PermissionActivity.
 */
public final class PermissionRegistry {
    public static final CopyOnWriteArrayList<PermissionCallback> callbacks = new CopyOnWriteArrayList<>();
}
