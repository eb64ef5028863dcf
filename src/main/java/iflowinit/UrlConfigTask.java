package iflowinit;

import config.ConfigUtil;

/**
 * Checks that the feed's server address is configured, once the module's steps have run.
 */
public class UrlConfigTask implements Runnable {
    private final InfoflowInitState state;

    public UrlConfigTask(InfoflowInitState state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.urlsConfigured = !ConfigUtil.getString("master_server_url", "").isEmpty();
    }
}
