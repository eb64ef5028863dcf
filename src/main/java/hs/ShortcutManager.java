package hs;

import com.uc.framework.uac.impl.ContextHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import errors.ErrorReporter;
import rk.StatsManager;
import rk.StringResolver;

/**
 * The sites of the desktop shortcut folder, kept as JSON in the app's files. Saving tells the
 * folder to draw itself again (message 1164).
 */
public final class ShortcutManager {
    private ArrayList<ShortcutItem> shortcuts;
    /** How many times the list was saved; a reader can tell that its copy is older. */
    public volatile int saveCount;

    private ShortcutManager() {
    }

    public static final class Holder {
        private static final ShortcutManager sInstance = new ShortcutManager();

        private Holder() {
        }

        public static ShortcutManager getInstance() {
            return sInstance;
        }
    }

    private static File file() {
        return new File(ContextHolder.appContext.getFilesDir(), "shortcut_folder.json");
    }

    /** The list in use, read from disk the first time. */
    public synchronized ArrayList<ShortcutItem> getShortcuts() {
        if (shortcuts == null) {
            shortcuts = load();
        }
        return shortcuts;
    }

    /** The list as saved on disk; empty when nothing is saved. */
    public ArrayList<ShortcutItem> load() {
        ArrayList<ShortcutItem> items = new ArrayList<>();
        File file = file();
        if (!file.isFile()) {
            return items;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            JSONArray array = new JSONArray(new String(bytes, 0, read, StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                ShortcutItem item = new ShortcutItem();
                item.title = json.optString("title");
                item.url = json.optString("url");
                item.iconPath = json.optString("icon");
                items.add(item);
            }
        } catch (IOException | JSONException e) {
            ErrorReporter.report(e);
        }
        return items;
    }

    public synchronized void saveShortcuts(ArrayList<ShortcutItem> items) {
        shortcuts = items;
        saveCount++;
        JSONArray array = new JSONArray();
        try {
            for (ShortcutItem item : items) {
                array.put(new JSONObject().put("title", item.title).put("url", item.url).put("icon", item.iconPath));
            }
        } catch (JSONException e) {
            ErrorReporter.report(e);
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file())) {
            out.write(array.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            ErrorReporter.report(e);
            return;
        }
        StatsManager.getInstance().sendMessage(StringResolver.create(1164), 0);
    }
}
