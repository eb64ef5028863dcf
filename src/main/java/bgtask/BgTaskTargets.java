package bgtask;

import com.uc.browser.bgprocess.IntlRemoteBackgroundProcess;

/**
 * The services that host the browser's background work.
 */
public final class BgTaskTargets {
    private BgTaskTargets() {
    }

    public static final class Holder {
        /** The background process, which runs the modules of id0.ServiceManager. */
        public static final Class<?> TARGET = IntlRemoteBackgroundProcess.class;

        private Holder() {
        }
    }
}
