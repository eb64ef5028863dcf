package util;

import java.util.ArrayList;

import ta.StorageManager;

/**
 * The storage roots that the cleaner looks at; a root is enabled while it is present.
 */
public class StoragePaths {
    public final ArrayList<StoragePath> paths = new ArrayList<>();

    public static class StoragePath {
        public String path;
        public boolean enabled;
    }

    public static StoragePaths getInstance() {
        StoragePaths roots = new StoragePaths();
        for (StorageManager.VolumeInfo volume : StorageManager.getInstance().volumes) {
            StoragePath root = new StoragePath();
            root.path = volume.path;
            root.enabled = new java.io.File(volume.path).exists();
            roots.paths.add(root);
        }
        return roots;
    }
}
