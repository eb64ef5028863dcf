package com.zalvilor.android.browser.adblock;

import android.content.Context;

import com.zalvilor.android.browser.network.NameValuePair;
import com.zalvilor.android.browser.network.Network;
import com.zalvilor.android.browser.util.Constants;
import com.zalvilor.android.browser.util.NetworkUtils;
import com.zalvilor.android.browser.util.SharedPreferencesUtils;
import com.zalvilor.android.browser.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the ad-block rule list in the app's files and refreshes it from the server at most once a
 * day; the server answers a request carrying the current watermark with the new list, its
 * watermark on the first line.
 */
public class AdBlockDataUpdator {

    private static final String TAG = "AdBlockDataUpdator";
    private static final String RULE_FILE = "adblock_rules.txt";
    private static final long UPDATE_INTERVAL_MILLIS = 24 * 60 * 60 * 1000L;

    private static AdBlockDataUpdator instance;

    private Context context;

    public static synchronized AdBlockDataUpdator getInstance() {
        if (instance == null) {
            instance = new AdBlockDataUpdator();
        }
        return instance;
    }

    public synchronized void attach(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The stored rules, or null before any list was fetched. */
    public synchronized String getRuleData() {
        File file = ruleFile();
        if (file == null || !file.exists()) {
            return null;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] data = new byte[(int) in.length()];
            in.readFully(data);
            return new String(data, "UTF-8");
        } catch (IOException e) {
            Logger.warn(TAG, "cannot read rules", e);
            return null;
        }
    }

    /** Fetches a newer list in the background when the last check is a day old. */
    public void checkUpdate() {
        long last = SharedPreferencesUtils.getLong2(SharedPreferencesUtils.ADBLOCK_UPDATE_TIMESTAMP, 0);
        if (context == null || System.currentTimeMillis() - last < UPDATE_INTERVAL_MILLIS
                || !NetworkUtils.isNetworkAvailable()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                update();
            }
        }).start();
    }

    private void update() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("wm",
                SharedPreferencesUtils.getString3(SharedPreferencesUtils.ADBLOCK_RULE_WATERMARK, "")));
        try {
            String body = Network.request(context, Constants.ADBLOCK_RULE_URL, params);
            SharedPreferencesUtils.saveLong(SharedPreferencesUtils.ADBLOCK_UPDATE_TIMESTAMP,
                    System.currentTimeMillis());
            int end = body == null ? -1 : body.indexOf('\n');
            if (end <= 0) {
                return;
            }
            synchronized (this) {
                try (FileOutputStream out = new FileOutputStream(ruleFile())) {
                    out.write(body.substring(end + 1).getBytes("UTF-8"));
                }
            }
            SharedPreferencesUtils.saveString(SharedPreferencesUtils.ADBLOCK_RULE_WATERMARK,
                    body.substring(0, end).trim());
        } catch (IOException e) {
            Logger.warn(TAG, "rule update failed", e);
        }
    }

    private File ruleFile() {
        return context == null ? null : new File(context.getFilesDir(), RULE_FILE);
    }
}
