package flags;

import com.uc.framework.uac.impl.UacTaskFactory;

/**
 * The provider of the feed's local flags, once the debug config turns them on.
 */
public final class FlagContext {
    public static UacTaskFactory provider;

    private FlagContext() {
    }
}
