package junk;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import bz.AppContext;

import cleanevents.CleanRefreshListener;
import cleanevents.JunkDetailListener;
import cleanevents.ListenerRegistry;

import cleantask.CleanTask;

import com.dorrorex.bean.AppBean;
import com.dorrorex.bean.FileBean;
import com.dorrorex.filemanager.filestore.FileStoreContentProvider;
import com.dorrorex.filemanager.utils.AppParseHelper;
import com.dorrorex.junkclean.worker.DuplicateScanService;

import d9.SearchResultCache;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import junktask.JunkTask;

import l9.MainThread;

import permission.PermissionChecker;

import prefs.Prefs;

import scancache.ScanCache;

import storage.ExternalStorageRoot;

import util.SizeFormatter;

import z8.JunkFileGroup;

/**
 * The cleaner's searches and cleaning. A walk over the shared storage finds the files (and
 * records them in the file-category index); the searches pick from them: 0 junk files, 1 app
 * packages, 2 duplicates (DuplicateScanService), 3 large files, 4 unused apps, 5 downloads.
 */
public class JunkCleanManager {
    public static final long LARGE_FILE = 50L * 1024 * 1024;
    public static final long UNUSED_FOR = 30L * 24 * 60 * 60 * 1000;
    private static final String[] JUNK_EXTENSIONS = {"tmp", "temp", "log", "bak"};
    /** Index tables by extension (see FileStoreContentProvider). */
    private static final String[][] CATEGORIES = {
            {"audio", "mp3", "m4a", "aac", "wav", "ogg", "flac", "amr"},
            {"video", "mp4", "mkv", "avi", "3gp", "mov", "webm"},
            {"image", "jpg", "jpeg", "png", "gif", "webp", "bmp"},
            {"app", "apk"},
            {"archive", "zip", "rar", "7z", "tar", "gz"},
            {"document", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt"}};

    /** What each search found last. */
    public final ConcurrentHashMap<Integer, JunkFileGroup> scanResults = new ConcurrentHashMap<>();
    /** The detail pages waiting for each type. */
    public final HashMap<Integer, List<CleanTask>> tasksByType = new HashMap<>();
    /** The home screen's monitor, by the type it registered for. */
    public final HashMap<Integer, CleanTask> typeListeners = new HashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /** The types being searched now. */
    private final java.util.Set<Integer> running = java.util.Collections.synchronizedSet(new java.util.HashSet<Integer>());

    public static final class JunkManagerHolder {
        public static final JunkCleanManager instance = new JunkCleanManager();
    }

    /** The monitor hears about the type, which is searched now. */
    public void register(int type, CleanTask monitor) {
        synchronized (typeListeners) {
            typeListeners.put(type, monitor);
        }
        scan(type);
    }

    /** A detail page waits for the type; what is known is handed over at once. */
    public void addTask(JunkTask task) {
        synchronized (tasksByType) {
            List<CleanTask> tasks = tasksByType.get(task.type);
            if (tasks == null) {
                tasks = new ArrayList<>();
                tasksByType.put(task.type, tasks);
            }
            if (!tasks.contains(task)) {
                tasks.add(task);
            }
        }
    }

    /** Searches the type in the background and tells who waits for it. */
    public void scan(final int type) {
        if (!running.add(type)) {
            return;
        }
        for (JunkDetailListener listener : ListenerRegistry.detailListeners) {
            listener.onScanStateChanged(type, true);
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                if (ScanCache.ScanCacheHolder.instance.cachedEntries.isEmpty()) {
                    walk();
                    // the walk filled the index that the duplicate search reads
                    if (type != 2) {
                        MainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                scan(2);
                            }
                        });
                    }
                }
                if (type == 2) {
                    searchDuplicates();
                    return;
                }
                final JunkFileGroup group = JunkFileGroup.fromBeans(search(type), type);
                scanResults.put(type, group);
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(type, group);
                    }
                });
            }
        });
    }

    /** Hands a result to the waiting monitor and pages and tells the screens the search ended. */
    public void deliver(int type, JunkFileGroup group) {
        running.remove(type);
        CleanTask monitor;
        synchronized (typeListeners) {
            monitor = typeListeners.get(type);
        }
        if (monitor != null) {
            monitor.onScanResult(type, group);
        }
        List<CleanTask> tasks;
        synchronized (tasksByType) {
            List<CleanTask> waiting = tasksByType.get(type);
            tasks = waiting == null ? new ArrayList<CleanTask>() : new ArrayList<>(waiting);
        }
        for (CleanTask task : tasks) {
            task.onScanResult(type, group);
        }
        for (JunkDetailListener listener : ListenerRegistry.detailListeners) {
            listener.onScanStateChanged(type, false);
        }
    }

    /** Walks the shared storage, keeps its files for the searches and records them in the index. */
    public void walk() {
        ScanCache cache = ScanCache.ScanCacheHolder.instance;
        ArrayList<File> files = new ArrayList<>();
        synchronized (ScanCache.class) {
            cache.pendingEntries = files;
        }
        collect(new File(ExternalStorageRoot.rootPath), files, 0);
        synchronized (ScanCache.class) {
            cache.cachedEntries.clear();
            cache.cachedEntries.addAll(files);
            cache.pendingEntries = null;
        }
        Context context = AppContext.context;
        FileStoreContentProvider store = FileStoreContentProvider.INSTANCE;
        synchronized (store) {
            if (store.dbHelper == null) {
                store.attachInfo(context, null);
            }
        }
        for (File file : files) {
            String table = categoryOf(file.getName());
            if (table != null) {
                ContentValues row = new ContentValues();
                row.put("path", file.getAbsolutePath());
                row.put("name", file.getName());
                row.put("size", file.length());
                row.put("modified", file.lastModified());
                store.insert(Uri.parse("content://filestore/" + table), row);
            }
        }
    }

    private static void collect(File dir, ArrayList<File> into, int depth) {
        File[] children = dir.listFiles();
        if (children == null || depth > 12) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, into, depth + 1);
            } else {
                into.add(child);
            }
        }
    }

    /** The index table of a file name, null for a kind it does not keep. */
    public static String categoryOf(String name) {
        String ext = extension(name);
        for (String[] category : CATEGORIES) {
            for (int i = 1; i < category.length; i++) {
                if (category[i].equals(ext)) {
                    return category[0];
                }
            }
        }
        return null;
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    private ArrayList<FileBean> search(int type) {
        ArrayList<FileBean> found = new ArrayList<>();
        if (type == 4) {
            return unusedApps();
        }
        String downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        PackageManager pm = AppContext.context.getPackageManager();
        for (File file : new ArrayList<>(ScanCache.ScanCacheHolder.instance.cachedEntries)) {
            String name = file.getName();
            if (name.startsWith(".")) {
                // hidden files such as .nomedia steer other apps; they are never junk
                continue;
            }
            String ext = extension(name);
            boolean match;
            switch (type) {
                case 0:
                    match = file.length() == 0 || java.util.Arrays.asList(JUNK_EXTENSIONS).contains(ext);
                    break;
                case 1:
                    match = ext.equals("apk");
                    break;
                case 3:
                    match = file.length() >= LARGE_FILE;
                    break;
                case 5:
                    match = file.getAbsolutePath().startsWith(downloads + "/");
                    break;
                default:
                    match = false;
            }
            if (!match || !file.exists()) {
                continue;
            }
            FileBean bean = type == 1 ? packageBean(pm, file) : new FileBean();
            bean.filePath = file.getAbsolutePath();
            if (bean.name == null) {
                bean.name = name;
            }
            bean.size = file.length();
            bean.modifiedTime = file.lastModified();
            bean.summary = SizeFormatter.formatSize(bean.size);
            found.add(bean);
        }
        return found;
    }

    private static AppBean packageBean(PackageManager pm, File apk) {
        AppBean app = new AppBean();
        PackageInfo archive = AppParseHelper.parsePackageInfo(pm, apk.getAbsolutePath());
        if (archive != null) {
            archive.applicationInfo.sourceDir = apk.getAbsolutePath();
            archive.applicationInfo.publicSourceDir = apk.getAbsolutePath();
            app.name = archive.applicationInfo.loadLabel(pm) + ".apk";
            app.packageName = archive.packageName;
            app.versionName = archive.versionName;
            app.versionCode = archive.versionCode;
            try {
                PackageInfo installed = pm.getPackageInfo(archive.packageName, 0);
                app.installed = true;
                app.needUpdate = archive.versionCode > installed.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                app.installed = false;
            }
        }
        return app;
    }

    /** Apps of the user not opened for a month; needs usage access. */
    private ArrayList<FileBean> unusedApps() {
        ArrayList<FileBean> found = new ArrayList<>();
        Context context = AppContext.context;
        if (Build.VERSION.SDK_INT < 22 || !PermissionChecker.isGranted(context)) {
            return found;
        }
        long now = System.currentTimeMillis();
        UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        Map<String, UsageStats> stats = usage.queryAndAggregateUsageStats(now - 365L * 24 * 60 * 60 * 1000, now);
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            UsageStats used = stats.get(info.packageName);
            long lastUse = used == null ? 0 : used.getLastTimeUsed();
            if (now - lastUse < UNUSED_FOR) {
                continue;
            }
            AppBean app = new AppBean();
            app.name = String.valueOf(info.loadLabel(pm));
            app.packageName = info.packageName;
            app.filePath = info.sourceDir;
            app.size = new File(info.sourceDir).length();
            app.installed = true;
            app.lastUseTime = lastUse;
            app.summary = SizeFormatter.formatSize(app.size);
            found.add(app);
        }
        return found;
    }

    /**
     * Duplicates come from DuplicateScanService, which ends by rebuilding the cleaner screens;
     * its result is taken over then, and refreshes before it puts in a new result are passed over.
     * The original of each group stays out of "select old files".
     */
    private void searchDuplicates() {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                final SoftReference<JunkFileGroup> before = SearchResultCache.Holder.INSTANCE.cache.get(2);
                ListenerRegistry.listeners.add(new CleanRefreshListener() {
                    @Override
                    public void refreshItems() {
                        if (SearchResultCache.Holder.INSTANCE.cache.get(2) == before) {
                            return;
                        }
                        ListenerRegistry.listeners.remove(this);
                        SoftReference<JunkFileGroup> found = SearchResultCache.Holder.INSTANCE.cache.get(2);
                        JunkFileGroup group = found == null ? null : found.get();
                        if (group == null) {
                            group = JunkFileGroup.fromBeans(new ArrayList<FileBean>(), 2);
                        }
                        int index = 0;
                        for (FileBean bean : group.files) {
                            bean.summary = bean.type < 0 ? null : SizeFormatter.formatSize(bean.size);
                            bean.selectableIndex = bean.groupPosition == -1 ? -1 : index++;
                        }
                        scanResults.put(2, group);
                        deliver(2, group);
                        for (JunkTask task : ListenerRegistry.oldFileTasks) {
                            task.onScanResult(2, group);
                        }
                    }
                });
                Context context = AppContext.context;
                context.startService(new Intent("action_search_duplicate_file").setClass(context, DuplicateScanService.class));
            }
        });
    }

    /**
     * Removes the chosen junk files one by one in the background, telling the result page after
     * each; the removed bytes are added to the cleaner's total.
     */
    public void clean() {
        final ArrayList<FileBean> chosen = new ArrayList<>(JunkSelectionManager.selectedItems);
        JunkSelectionManager.cleanDone.set(false);
        JunkSelectionManager.cleanedSize.set(0);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                for (final FileBean item : chosen) {
                    JunkSelectionManager.cleaningItem = item.name;
                    File file = new File(item.filePath);
                    if (!file.exists() || file.delete()) {
                        JunkSelectionManager.cleanedSize.addAndGet(item.size);
                        JunkSelectionManager.selectedItems.remove(item);
                        removeFromResults(item);
                    }
                    refreshScreens();
                }
                Prefs.add("keyJunkCleanSize", JunkSelectionManager.cleanedSize.get());
                JunkSelectionManager.selectedSize.set(0);
                JunkSelectionManager.cleanDone.set(true);
                refreshScreens();
            }
        });
    }

    /** Takes an item that went away out of the search results and tells the screens. */
    public void removeFromResults(final FileBean item) {
        for (Map.Entry<Integer, JunkFileGroup> entry : scanResults.entrySet()) {
            final int type = entry.getKey();
            JunkFileGroup group = entry.getValue();
            if (group.files.remove(item)) {
                group.totalSize -= item.size;
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        for (JunkDetailListener listener : ListenerRegistry.detailListeners) {
                            listener.onItemRemoved(type, item);
                        }
                    }
                });
            }
        }
    }

    private static void refreshScreens() {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                for (CleanRefreshListener listener : ListenerRegistry.listeners) {
                    listener.refreshItems();
                }
            }
        });
    }
}
