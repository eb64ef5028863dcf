package dexinfo;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import io.IoStreamUtils;

/**
 * What the app knows of its internal dexes, read from the asset "dexinfo": one line per dex,
 * "name=index,size", where index is N of classesN.dex in the APK, or empty for a dex shipped in
 * the moduleDexes assets, and size is the expected size of the extracted file in bytes.
 */
public final class DexInfoManager {
    public static volatile boolean isInitialized;
    public static volatile boolean initSuccess;
    public static final HashMap<String, String> dexIndexMap = new HashMap<>();
    public static final HashMap<String, Long> dexSizeMap = new HashMap<>();

    private DexInfoManager() {
    }

    public static boolean init(Context context) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open("dexinfo"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                String name = line.substring(0, eq).trim();
                String[] parts = line.substring(eq + 1).split(",");
                if (parts[0].trim().length() > 0) {
                    dexIndexMap.put(name, parts[0].trim());
                }
                if (parts.length > 1) {
                    dexSizeMap.put(name, Long.parseLong(parts[1].trim()));
                }
            }
            return true;
        } catch (IOException | NumberFormatException e) {
            return false;
        } finally {
            IoStreamUtils.closeQuietly(reader);
        }
    }

    /** A dex that the APK itself holds as one of its classesN.dex files. */
    public static boolean isMultiDex(String dexName) {
        return dexIndexMap.containsKey(dexName);
    }
}
