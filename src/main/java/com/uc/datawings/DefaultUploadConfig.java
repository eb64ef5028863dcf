package com.uc.datawings;

import com.uc.datawings.upload.RequestAdapter;

import java.util.HashMap;

/**
 * Transport and upload fields from the host's upload provider; without one there is no adapter.
 */
final class DefaultUploadConfig extends DataWingsEnv.UploadConfig {
    private final DataWingsEnv.EnvConfig config;

    DefaultUploadConfig(DataWingsEnv.EnvConfig config) {
        this.config = config;
    }

    @Override
    public RequestAdapter getUploadAdapter() {
        DataWingsEnv.Builder.UploadProvider provider = config.getUploadProvider();
        return provider == null ? null : provider.getUploadAdapter();
    }

    @Override
    public HashMap<String, String> getUploadHeaders() {
        DataWingsEnv.Builder.UploadProvider provider = config.getUploadProvider();
        return provider == null ? new HashMap<String, String>() : provider.getUploadHeaders();
    }
}
