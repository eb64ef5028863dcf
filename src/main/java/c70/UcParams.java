package c70;

import config.ConfigCenter;

/**
 * The request parameters that the servers ask the app to send (such as "uc_param_str", the
 * list of parameter codes), as the remote configuration last gave them.
 */
public class UcParams {
    public String getParam(String key, String defaultValue) {
        return ConfigCenter.getInstance().getString(key, defaultValue);
    }

    public static final class Holder {
        private static final UcParams INSTANCE = new UcParams();

        private Holder() {
        }

        public static UcParams get() {
            return INSTANCE;
        }
    }
}
