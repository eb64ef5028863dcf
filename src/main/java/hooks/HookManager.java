package hooks;

import java.util.ArrayList;
import java.util.List;

/**
 * The hooks that answer the pages' "ucweb" calls (those outside the JS-SDK); the first hook that
 * answers a call wins.
 */
public final class HookManager {
    public final List<Hook> hooks = new ArrayList<>();

    /** A hook's answer to the call action of the page in window windowId, or null. */
    public interface Hook {
        String handle(String action, int windowId, String source, String[] args);
    }

    public String dispatch(String action, int windowId, String source, String[] args) {
        for (Hook hook : hooks) {
            String result = hook.handle(action, windowId, source, args);
            if (result != null) {
                return result;
            }
        }
        return "";
    }
}
