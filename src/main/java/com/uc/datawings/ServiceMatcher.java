package com.uc.datawings;

import matchconfig.MatcherConfig;

/**
 * The matcher of an instance while the host's stats service is connected (t30.ServiceClient). It
 * has no rules of its own, so every record is kept, unsampled and with its own interval. It is
 * active as long as the connection it was made under.
 */
final class ServiceMatcher extends v30.Matcher {
    private final Object connection = t30.ServiceClient.connection;

    ServiceMatcher(DataWings wings) {
        super(noRules(wings.getEnv().getRuntimeStates().getVid()));
    }

    private static MatcherConfig noRules(int vid) {
        MatcherConfig config = new MatcherConfig(vid);
        config.rules = new MatcherConfig.Rule[0];
        return config;
    }

    @Override
    public boolean isActive() {
        return connection != null && connection == t30.ServiceClient.connection;
    }
}
