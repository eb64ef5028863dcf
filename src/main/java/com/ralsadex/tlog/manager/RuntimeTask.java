package com.ralsadex.tlog.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.ralsadex.tlog.IReportCallback;
import com.ralsadex.tlog.PostTaskProvider;
import com.ralsadex.tlog.nlog.NLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Upload task for a batch of TLogInfo entries. The request body is rebuilt inside getPriority, so
 * that must run before the param getters.
 */
public class RuntimeTask extends PostTaskProvider {
    private static final String TAG = "RuntimeTask";

    private final List<TLogInfo> logs;
    private StringBuilder logBuilder = new StringBuilder();

    public RuntimeTask(IReportCallback postTask, List<TLogInfo> logs, final Context c) {
        super(postTask, c);
        this.logs = logs;
    }

    /**
     * Comma-joined log names with no trailing comma, e.g. "a,b". An empty list gives an empty
     * string.
     */
    public String joinLogNames () {
        StringBuilder names = new StringBuilder();
        for (TLogInfo log : logs) {
            names.append(log.getName());
            names.append(",");
        }
        if (names.length() > 0) {
            names.delete(names.length() - 1, names.length());
        }

        return names.toString();
    }

    public String getLogContent() {
        return logBuilder.toString();
    }

    @Override
    public String getUrl() {
        return UrlConfig.getUrl();
    }

    /**
     * Rebuilds the body as header, names and the closing "]}}". The body is therefore never empty,
     * so this always returns 0 here.
     */
    @Override
    public int getPriority() {
        if (logBuilder.length() > 0) {
            logBuilder.delete(0, logBuilder.length());
        }
        logBuilder.append(buildHeader());
        logBuilder.append(joinLogNames());
        logBuilder.append("]}}");
        return TextUtils.isEmpty(logBuilder.toString()) ? 2 : 0;
    }

    @Override
    public Map<String, byte[]> getZippedParams() {
        NLog.debug(TAG, "TLog report log: %s", getLogContent());
        byte[] logs = null;
        try {
            logs = getLogContent().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            NLog.e(TAG, "TLog UnsupportedEncodingException errors %s", e.getMessage());
        }
        // A null or failed compression leads to null being returned instead of an empty map.
        logs = GZipUtils.compress(logs);
        Map<String, byte[]> params = new HashMap<>();
        if (logs != null) params.put("behaviors", logs);
        return logs == null ? null : params;
    }

    @Override
    public Map<String, String> getEncodedParams() {
        NLog.debug(TAG, "TLog report log: %s", getLogContent());
        byte[] logs = null;
        try {
            logs = getLogContent().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            NLog.e(TAG, "TLog UnsupportedEncodingException errors %s", e.getMessage());
        }
        logs = GZipUtils.compress(logs);
        // Base64 of the gzip bytes, sent with zip set to "true".
        String encoded = new String(Base64.encode(logs, Base64.DEFAULT));
        Map<String, String> params = new HashMap<>();
        params.put("zip", "true");
        params.put("logs", encoded);
        return params;
    }
}
