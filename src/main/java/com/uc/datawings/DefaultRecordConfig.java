package com.uc.datawings;

import java.util.HashMap;

/**
 * Record fields from the host's record provider; without one, records carry only their own fields.
 */
final class DefaultRecordConfig extends DataWingsEnv.RecordConfig {
    private final DataWingsEnv.EnvConfig config;

    DefaultRecordConfig(DataWingsEnv.EnvConfig config) {
        this.config = config;
    }

    @Override
    public HashMap<String, String> getRecordBodies(boolean isMetric) {
        DataWingsEnv.Builder.RecordProvider provider = config.getRecordProvider();
        return provider == null ? null : provider.getRecordBodies(isMetric);
    }

    @Override
    public HashMap<String, String> getRecordHeaders() {
        DataWingsEnv.Builder.RecordProvider provider = config.getRecordProvider();
        return provider == null ? new HashMap<String, String>() : provider.getRecordHeaders();
    }
}
