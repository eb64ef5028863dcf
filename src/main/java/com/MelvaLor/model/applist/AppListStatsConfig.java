package com.MelvaLor.model.applist;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.ShortcutSupportChecker;

/**
 * The server's rule for the installed-app statistics, as the collapsed process keeps it:
 * applist_switch_rule {"state": 1 on / 0 off, "interval": hours between collections},
 * applist_retry_config (how often a failed upload is tried again) and applist_log_server_url.
 */
public final class AppListStatsConfig {
    public enum State {
        ALSS_OFF, ALSS_ON
    }

    public static final class Rule {
        public State state = State.ALSS_OFF;
        public long intervalHours = 24;
    }

    private AppListStatsConfig() {
    }

    public static Rule load() {
        Rule rule = new Rule();
        String text = ShortcutSupportChecker.getValue("applist_switch_rule");
        if (text != null) {
            try {
                JSONObject json = new JSONObject(text);
                rule.state = json.optInt("state") == 1 ? State.ALSS_ON : State.ALSS_OFF;
                rule.intervalHours = json.optLong("interval", rule.intervalHours);
            } catch (JSONException ignored) {
            }
        }
        return rule;
    }

    public static int retries() {
        try {
            return Math.max(0, Integer.parseInt(ShortcutSupportChecker.getValue("applist_retry_config")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String serverUrl() {
        return ShortcutSupportChecker.getValue("applist_log_server_url");
    }
}
