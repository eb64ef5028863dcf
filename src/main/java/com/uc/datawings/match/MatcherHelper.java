/*
 * Manages per-product matcher configuration. loadCache reads a stored blob through native storage,
 * checks its 10-byte header and takes the vid from it, and saveCache writes that same header in
 * front of new data and updates the vid. parseConfig uses the cached blob, or else the env's own
 * config string, and turns the JSON hit.vmap section into sorted rules by merging layered arrays.
 * The class also provides a device id that persists across runs and a shared background handler.
 * Loads, saves and id generation all synchronize on the class, so vid updates and native storage
 * access do not interleave.
 */
package com.uc.datawings.match;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.util.Log;

import com.uc.datawings.DataWingsEnv;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import matchconfig.MatcherConfig;
import nativelib.NativeLoader;

public class MatcherHelper {

    /**
     * Bound to the "dws_matcher" thread, which is started once when the class loads; work posted
     * here runs off the caller's thread.
     */
    public static final Handler handler;
    public static int count;

    static {
        HandlerThread thread = new HandlerThread("dws_matcher");
        thread.start();
        handler = new Handler(thread.getLooper());
        count = 0;
    }

    /**
     * Volatile so the unlocked check in getDeviceId sees an id that another thread set under the
     * lock.
     */
    public static volatile String cachedId = null;

    /**
     * Native storage for a product's blob; both natives are called with 10, the length of the
     * header that saveCache prepends.
     */
    private static native byte[] nativeLoad(String name, int offset);

    private static native boolean nativeSave(String name, byte[] data, int offset);

    /**
     * Resolves the id once per process: the first line of dataDir/dws/gcfg/u if it is non-empty,
     * else ANDROID_ID, else a random UUID; a newly chosen id is written back to that file.
     */
    public static String getDeviceId() {
        if (cachedId != null) return cachedId;
        File file;
        synchronized (MatcherHelper.class) {
            // Checked again under the lock so only one thread reads or generates the id; threads
            // that waited return the value it produced.
            if (cachedId != null) return cachedId;
            Context context = DataWingsEnv.getGlobalStateCopy().application;
            String cacheDir = "/dws/gcfg";
            String path = context.getApplicationInfo().dataDir + cacheDir;
            File dir = new File(path);
            if (!dir.exists()) dir.mkdirs();
            file = new File(dir + "/u");
            if (file.exists()) {
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader(file));
                    cachedId = reader.readLine();
                } catch (FileNotFoundException e) {
                    // fall through and generate a new id
                } catch (IOException e) {
                    // fall through and generate a new id
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            // An id read from the file returns here without being rewritten.
            if (cachedId != null && cachedId.length() > 0) return cachedId;

            if (cachedId == null) {
                try {
                    cachedId = Settings.Secure.getString(
                            context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception e) {
                }
            }
            if (cachedId == null) {
                cachedId = UUID.randomUUID().toString();
            }
            if (cachedId == null) {
                cachedId = "" + android.os.Process.myPid() + android.os.Process.myTid() + System.currentTimeMillis();
            }
        }

        // persist the id outside the lock
        BufferedWriter writer = null;
        // Runs after the lock is released and only on the path that chose a new id; a failed write
        // is ignored and the id is still returned, so a later process finds no file and chooses
        // again.
        try {
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(cachedId);
        } catch (IOException e) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
        return cachedId;
    }

    /**
     * Called on handler after a product's matcher was reloaded from a new config file; debug
     * builds log the config version now in use.
     */
    public static void notifyUpdated(String productName) {
        // Products missing from envs, or not in debug mode, log nothing.
        DataWingsEnv env = DataWingsEnv.envs.get(productName);
        if (env != null && env.isDebug()) {
            Log.println(Log.DEBUG, "DataWings", "matcher updated: " + productName + " vid="
                    + env.getRuntimeStates().getVid());
        }
    }

    /**
     * Loads the cached header first when the vid still holds the -1 sentinel; null means the vid
     * still reads as -1 after that attempt.
     */
    public static String getVid2(String productName) {
        DataWingsEnv env = DataWingsEnv.envs.get(productName);
        if (env.getRuntimeStates().getVid() == VID_UNINITIALIZED) {
            loadCache(env);
        }
        return env.getRuntimeStates().getVid() == VID_UNINITIALIZED
                ? null : String.valueOf(env.getRuntimeStates().getVid());
    }

    /**
     * Sentinel for no vid read yet; loadCache never passes -1 to setVid, mapping a decoded -1 to
     * 0.
     */
    private static final int VID_UNINITIALIZED = -1;

    /**
     * Returns the whole buffer, header included, when the header is accepted and sets the vid from
     * it; parseConfig skips the first 10 bytes itself.
     */
    public static byte[] loadCache(DataWingsEnv env) {
        if (env == null) return null;
        synchronized (MatcherHelper.class) {
            int previousVid = env.getRuntimeStates().getVid();
            boolean found = false;
            try {
                NativeLoader.load();
                if (NativeLoader.loaded) {
                    byte[] buf = nativeLoad(env.productName, 10);
                    if (buf != null && buf.length >= 10) {
                        // the header is rejected only when none of the magic bytes match
                        if (buf[0] == 'h' || buf[1] == 'c' || buf[2] == 'f' || buf[3] == 'g') {
                            // Blobs written with a higher encode version than this env reports, or
                            // with a format version above 1, are rejected.
                            if (buf[4] <= env.getEncodeVer()) {
                                if (buf[5] <= 1) {
                                    // Bytes 6 to 9 hold the vid big-endian; each byte is masked
                                    // because Java bytes are signed, e.g. 0x00 0x00 0x01 0xFF
                                    // gives 256 + 255 = 511, while an unmasked buf[9] of 0xFF
                                    // would be -1 and set every bit.
                                    int i0 = (buf[6] << 24) & 0xFF000000;
                                    int i1 = (buf[7] << 16) & 0x00FF0000;
                                    int i2 = (buf[8] << 8) & 0x0000FF00;
                                    int i3 = buf[9] & 0x000000FF;
                                    int vid = i0 | i1 | i2 | i3;
                                    found = true;
                                    env.getRuntimeStates().setVid(vid != -1 ? vid : 0);
                                    // found is already true, so the finally block leaves this vid
                                    // in place.
                                    return buf;
                                }
                            }
                        }
                    }
                }
            }
            finally {
                // On any rejection or exception the earlier vid is put back, with the -1 sentinel
                // turned into 0.
                if (!found) {
                    if (previousVid == VID_UNINITIALIZED) {
                        previousVid = 0;
                    }
                    env.getRuntimeStates().setVid(previousVid);
                }
            }
            return null;
        }
    }

    /**
     * Builds rules for product dws at version ver and returns null only when there is neither a
     * cached blob nor env.getConfig(). It returns an empty rule set when hit or hit.vmap is
     * absent, and malformed JSON throws JSONException.
     */
    public static MatcherConfig parseConfig(DataWingsEnv env,
                                 String dws, String ver, boolean release) throws JSONException {
        byte[] cache = loadCache(env);
        JSONObject o;
        if (cache != null) {
            // The payload after the 10-byte header is decoded with the platform default charset.
            o = new JSONObject(new String(cache, 10, cache.length - 10));
        } else {
            o = null;
        }

        if (o == null) {
            String config = env.getConfig();
            if (config == null) return null;
            o = new JSONObject(config);
        }

        MatcherConfig result = new MatcherConfig(0);
        result.rules = new MatcherConfig.Rule[0];

        o = o.optJSONObject("hit");
        if (o == null) return result;

        o.optInt("vid", 0);

        JSONArray vmap = o.optJSONArray("vmap");
        if (vmap == null) return result;

        // Each vmap entry fills at most one slot by exact name, e.g. dws "app" with ver "1.2"
        // matches "app-1.2"; a repeated name replaces the earlier entry's array.
        String token = dws + "-" + ver;
        int len = vmap.length();
        JSONArray commonCA = null, groupCA = null, dwsCA = null, dwsVerCA = null;
        JSONObject item;
        String name;
        JSONArray config;
        for (int i = 0; i < len; ++i) {
            item = vmap.optJSONObject(i);
            if (item == null) continue;
            name = item.optString("name");
            if (name == null) continue;
            config = item.optJSONArray("config");
            if (config == null) continue;

            if (name.equals(token)) {
                dwsVerCA = config;
            } else if (name.equals(dws)) {
                dwsCA = config;
            } else if (release ? name.equals("release") : name.equals("trial")) {
                groupCA = config;
            } else if (name.equals("common")) {
                commonCA = config;
            }
        }

        Map<String, MatcherConfig.Rule> configs = new HashMap<>();
        // Arrays are merged from least to most specific, so for the same rule key a sample or
        // interval in a later array overwrites an earlier one, e.g. common sample 10 then dws-ver
        // sample 50 leaves 50.
        JSONArray[] cas = new JSONArray[]{commonCA, groupCA, dwsCA, dwsVerCA};
        for (JSONArray ca : cas) {
            if (ca == null) continue;
            len = ca.length();
            for (int i = 0; i < len; ++i) {
                item = ca.optJSONObject(i);
                JSONArray key = item.optJSONArray("key");
                if (key == null) continue;
                // Rules are identified by the key array's JSON text, so ["a","b"] and ["b","a"]
                // become separate rules.
                String hash = key.toString();
                MatcherConfig.Rule mc = configs.get(hash);
                if (mc == null) {
                    int keyLength = key.length();
                    String[] skey = new String[keyLength];
                    for (int k = 0; k < keyLength; ++k) {
                        skey[k] = key.optString(k, "");
                    }
                    mc = new MatcherConfig.Rule();
                    mc.items = new HashMap<>();
                    mc.hash = hash;
                    mc.keys = skey;
                    // A field ending in ']' is indexed, e.g. "list[2]" is stored as "list" in keys
                    // and its raw text is kept in indexedFields at the same position;
                    // indexedFields stays null when no field is indexed and has null slots for
                    // plain fields.
                    for (int k = -1, _k; ++k < keyLength; ) {
                        String field = skey[k];
                        _k = k;
                        if (field.charAt(field.length() - 1) != ']') continue;
                        if (mc.indexedFields == null) {
                            mc.indexedFields = new MatcherConfig.Rule.IndexedField[mc.keys.length];
                        }
                        MatcherConfig.Rule.IndexedField f = new MatcherConfig.Rule.IndexedField();
                        f.raw = field;
                        if (f.name == null) {
                            f.name = field.substring(0, field.indexOf('['));
                        }
                        skey[_k] = f.name;
                        mc.indexedFields[_k] = f;
                    }
                    configs.put(hash, mc);
                }

                JSONObject jo = item.optJSONObject("sample");
                if (jo != null) {
                    for (Iterator<String> keyIterator = jo.keys(); keyIterator.hasNext(); ) {
                        name = keyIterator.next();
                        int s = jo.optInt(name, -1);
                        // optInt returns -1 for missing or non-numeric values, so an explicit -1
                        // in the config is skipped as well.
                        if (s == -1) continue;
                        Map<String, MatcherConfig.Item> items = mc.items;
                        MatcherConfig.Item _item = items.get(name);
                        if (_item == null) {
                            _item = new MatcherConfig.Item(name);
                            items.put(name, _item);
                        }
                        _item.sample = s;
                    }
                }

                jo = item.optJSONObject("interval");
                if (jo != null) {
                    for (Iterator<String> keyIterator = jo.keys(); keyIterator.hasNext(); ) {
                        name = keyIterator.next();
                        int s = jo.optInt(name, -1);
                        if (s == -1) continue;

                        Map<String, MatcherConfig.Item> items = mc.items;
                        MatcherConfig.Item _item = items.get(name);
                        if (_item == null) {
                            _item = new MatcherConfig.Item(name);
                            items.put(name, _item);
                        }
                        // Interval values are multiplied by 1000, e.g. 30 becomes 30000.
                        _item.interval = s * 1000;
                    }
                }
            }
        }
        MatcherConfig.Rule[] array = configs.values().toArray(new MatcherConfig.Rule[configs.size()]);
        // Final order comes from Rule.COMPARATOR, not from the map's iteration order.
        Arrays.sort(array, MatcherConfig.Rule.COMPARATOR);
        result.rules = array;
        return result;
    }

    /**
     * Hands header plus payload to native storage and updates the in-memory vid only when the save
     * succeeds; otherwise the vid is left as it was.
     */
    public static void saveCache(DataWingsEnv env, byte[] cache, int vid, int version) {
        if (env == null) return;
        synchronized (MatcherHelper.class) {
            // version is cast to one byte and vid is split big-endian, e.g. 511 becomes 0x00 0x00
            // 0x01 0xFF; loadCache accepts a format version only up to 1.
            final byte[] head = new byte[]{
                    'h',
                    'c',
                    'f',
                    'g',
                    env.getEncodeVer(),
                    (byte) version,
                    (byte) ((vid >> 24) & 0xFF),
                    (byte) ((vid >> 16) & 0xFF),
                    (byte) ((vid >> 8) & 0xFF),
                    (byte) (vid & 0xFF)
            };
            byte[] data = new byte[head.length + cache.length];
            System.arraycopy(head, 0, data, 0, head.length);
            System.arraycopy(cache, 0, data, head.length, cache.length);
            NativeLoader.load();
            boolean saved = NativeLoader.loaded && nativeSave(env.productName, data, 10);
            if (saved) {
                env.getRuntimeStates().setVid(vid);
            }
        }
    }
}
