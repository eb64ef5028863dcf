package com.ralsadex.tlog;

import java.util.Map;

/**
 * One TLog upload: the request of HttpProvider, its priority, and the log body either gzipped
 * (sent as file parts) or gzipped and Base64-encoded (sent as text fields).
 */
public interface TLogProvider extends HttpProvider, StrategyProvider {

    default Map<String, byte[]> getZippedParams() {
        return null;
    }

    default Map<String, String> getEncodedParams() {
        return null;
    }
}
