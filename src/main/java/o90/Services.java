package o90;

import java.util.HashSet;
import java.util.Set;

/**
 * The modules whose remote-command (UAC) methods the browser serves: a module registers its flag
 * when it starts.
 */
public final class Services {
    private final Set<Integer> mRegistered = new HashSet<>();

    public synchronized void register(int uacFlag) {
        mRegistered.add(uacFlag);
    }

    public static final class Holder {
        private static final Services INSTANCE = new Services();

        private Holder() {
        }

        public static Services get() {
            return INSTANCE;
        }
    }
}
