package com.MelvaLor.model.applist;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.uc.framework.uac.impl.ContextHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import dispatch.EventDispatcher;

/**
 * Collects the installed apps and posts them to the statistics server, while the rule is on:
 * {"src": what caused it, "apps": [package names]}.
 */
public final class AppListStatsCollector {
    public static final AppListStatsCollector INSTANCE = new AppListStatsCollector();

    public enum Source {
        ALSSRC_BOOT, ALSSRC_CHANGED, ALSSRC_ALARM
    }

    private AppListStatsCollector() {
    }

    public void collect(Source source) {
        final String url = AppListStatsConfig.serverUrl();
        if (AppListStatsConfig.load().state != AppListStatsConfig.State.ALSS_ON || TextUtils.isEmpty(url)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            JSONArray apps = new JSONArray();
            for (PackageInfo info : ContextHolder.appContext.getPackageManager().getInstalledPackages(0)) {
                apps.put(info.packageName);
            }
            body.put("src", source.name());
            body.put("apps", apps);
        } catch (JSONException e) {
            return;
        }
        final byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        final int tries = 1 + AppListStatsConfig.retries();
        EventDispatcher.execute(() -> {
            for (int i = 0; i < tries; i++) {
                if (post(url, bytes)) {
                    return;
                }
            }
        });
    }

    private static boolean post(String url, byte[] body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            return connection.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
