package ta;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageVolume;

import bz.AppContext;

import java.io.File;
import java.util.ArrayList;

/**
 * The storage volumes of the device: the shared storage and any SD cards.
 */
public class StorageManager {
    public final ArrayList<VolumeInfo> volumes = new ArrayList<>();

    public static class VolumeInfo {
        public String path;
        public boolean removable;
    }

    /** Reads the volumes each time, as cards come and go. */
    public static StorageManager getInstance() {
        StorageManager manager = new StorageManager();
        VolumeInfo primary = new VolumeInfo();
        primary.path = Environment.getExternalStorageDirectory().getAbsolutePath();
        manager.volumes.add(primary);
        if (Build.VERSION.SDK_INT >= 30) {
            android.os.storage.StorageManager system = (android.os.storage.StorageManager)
                    AppContext.context.getSystemService(Context.STORAGE_SERVICE);
            for (StorageVolume volume : system.getStorageVolumes()) {
                File dir = volume.getDirectory();
                if (volume.isRemovable() && dir != null) {
                    VolumeInfo card = new VolumeInfo();
                    card.path = dir.getAbsolutePath();
                    card.removable = true;
                    manager.volumes.add(card);
                }
            }
        }
        return manager;
    }
}
