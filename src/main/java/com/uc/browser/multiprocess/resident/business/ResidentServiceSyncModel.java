/*
 * Holds three process-wide string caches that are filled by IPC messages and read through static
 * getters. handleMessage accepts only type 65536: ids 7, 8 and 9 store a key/value pair in
 * valueMap, flagMap or extraMap, and id 6 records the latest "dn". getValue and getExtra prefer a
 * cached entry and fall back to UbiStorage or PrefsHelper only for keys never received, so a
 * cached "" hides whatever is stored locally.
 */
package com.uc.browser.multiprocess.resident.business;

import com.uc.datawings.DataWings;

import resident.ResidentMessage;
import ipc.IpcHost;
import resident.ResidentServiceModule;

import java.util.concurrent.ConcurrentHashMap;

import storage.UbiStorage;

import config.PrefsHelper;

import q30.StringUtils2;

/**
 * 用于数据同步.
 * 读取的时候，缓存中没有的key会从本地进行一次读取
 */
public class ResidentServiceSyncModel extends ResidentServiceModule {

    public ResidentServiceSyncModel(IpcHost context) {
        super(context);
    }

    /**
     * These maps are static, so every instance and every caller in the process shares them;
     * ConcurrentHashMap lets message handling and readers on other threads use them without
     * locking.
     */
    public static final ConcurrentHashMap<String, String> valueMap = new ConcurrentHashMap<String, String>();
    public static final ConcurrentHashMap<String, String> flagMap = new ConcurrentHashMap<String, String>();
    public static final ConcurrentHashMap<String, String> extraMap = new ConcurrentHashMap<String, String>();

    public static String lastDn = null;

    /**
     * Example: before any id-7 message for "k", getValue("k") reads UbiStorage; after one that
     * carried no value, it returns "".
     */
    public static String getValue(String key) {
        if (!valueMap.containsKey(key)) {
            return UbiStorage.getString(key);
        }
        String value = valueMap.get(key);
        return value == null ? "" : value;
    }

    public static String getExtra(String key) {
        if (!extraMap.containsKey(key)) {
            return PrefsHelper.getString(key, "");
        }
        String value = extraMap.get(key);
        return value != null ? value : "";
    }

    @Override
    public final void handleMessage(ResidentMessage message) {
        if (message.getType() != 65536) {
            return;
        }
        switch (message.getId()) {
            case 7:
                String key = message.getData().getString("key");
                String value = message.getData().getString("value");
                // ConcurrentHashMap rejects null, so a missing value is stored as "" and a
                // message without a key is ignored.
                if (key != null) {
                    valueMap.put(key, value == null ? "" : value);
                }
                break;
            case 8:
                key = message.getData().getString("key");
                value = message.getData().getString("value");
                if (key != null) {
                    flagMap.put(key, value == null ? "" : value);
                }
                break;
            case 9:
                key = message.getData().getString("key");
                value = message.getData().getString("value");
                if (key != null) {
                    extraMap.put(key, value == null ? "" : value);
                }
                break;
            case 6:
                String dn = message.getData().getString("dn");
                // Both checks run before lastDn is overwritten, so they compare the previous dn
                // with the new one; a change from empty to non-empty gives lastDbEmpty true and
                // nowDbEmpty false.
                boolean lastDbEmpty = StringUtils2.isEmpty(lastDn);
                boolean nowDbEmpty = StringUtils2.isEmpty(dn);
                lastDn = dn;

                if (lastDbEmpty && !nowDbEmpty) {
                    ConcurrentHashMap<String, DataWings> instances = DataWings.instances;
                }
                break;
        }
    }
}
