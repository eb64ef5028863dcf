package y9;

import android.app.Activity;

import java.util.Stack;

/**
 * The open share screens, the newest on top.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    public final Stack<Activity> activities = new Stack<>();
    /** While set, closing a screen leaves the stack as it is. */
    public volatile boolean paused;
    public volatile boolean cleared;

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public Activity top() {
        return activities.isEmpty() ? null : activities.peek();
    }

    /** The newest open screen of the class, null when none is open. */
    public Activity find(Class<?> type) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (type.isInstance(activities.get(i))) {
                return activities.get(i);
            }
        }
        return null;
    }
}
