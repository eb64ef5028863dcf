package home;

import java.util.ArrayList;

import flowenv.FlowContext;

/**
 * The flow contexts that show the feed's home, in the order they registered.
 */
public class HomeRegistry {
    private static final HomeRegistry INSTANCE = new HomeRegistry();
    private final ArrayList<FlowContext> contexts = new ArrayList<FlowContext>();

    public static HomeRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(FlowContext flowContext) {
        if (!contexts.contains(flowContext)) {
            contexts.add(flowContext);
        }
    }
}
