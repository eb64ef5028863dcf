/*
 * Loads module dex files bundled with the app into the running class loader, on demand, sharing
 * one load task per dex object. loadSync first checks whether the dex's entry class already
 * resolves. It then initializes DexInfoManager once under its class lock and hands the work to a
 * DexLoadTask kept per dex in a concurrent map. The task serializes callers with a ReentrantLock
 * and extracts the dex under a per-dex file lock in dataDir/dexlock. It checks the file's size
 * against DexInfoManager, installs it with DexClassLoaderHelper, and retries once with a forced
 * re-copy. loadAsync instead hands the dex's registry key to DexLoadManager and reports through a
 * callback.
 */
package com.uc.browser.internaldex;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.fragment.app.a_2;

import paths.PathUtils;

import files.FileUtils;

import dalvik.system.PathClassLoader;

import ij.StatEventFactory;

import stats.StatEvent;
import stats.StatReporter;

import text.StringAppender;

import fileutil.IoFileUtils;
import io.IoStreamUtils;

import config.BuildConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import dexinfo.DexClassLoaderHelper;
import dexinfo.DexInfoManager;

import process.ProcessUtils;

import registry.DexRegistry;
import registry.LoadListener;

import dexload.DexLoadCallback;
import dexload.DexLoadManager;

public class UCInternalDexLoader {
    private static final String TAG = "UCInternalDexLoader";
    public static final String DEX_LOCK_DIR_PATH = "dexlock";

    public interface LoadCallback {
    }

    public static final String INTERNAL_DEX_DIR_PATH = "internaldex";

    /**
     * Return codes of loadDex and loadSync; a task's loadState starts at 0 and is only ever set to
     * 1 or 2, while 3 is returned on interruption without being stored.
     */
    public static final int LOAD_DEX_STATE_FAILED = 1;
    public static final int LOAD_DEX_STATE_SUCCESSED = 2;
    public static final int LOAD_DEX_STATE_TIMEOUT = 3;
    private static final int LOAD_DEX_MAX_TRY_COUNT = 2;
    public static final boolean IS_VM_ART = true;
    private static final String INTERNAL_DEX_PATH = INTERNAL_DEX_DIR_PATH + "/dex";
    private static final String INTERNAL_DEX_OPTIMIZE_PATH = INTERNAL_DEX_DIR_PATH + "/odex";

    private static String sLastException;

    /**
     * One DexLoadTask per dex object, created by the first loadSync that gets past the early
     * returns; sharing it lets concurrent callers wait on the same lock and see the stored
     * loadState.
     */
    private static final ConcurrentHashMap<UCInternalDex, DexLoadTask> sExecutorMap = new ConcurrentHashMap<>();

    private static final String LOCK_FILE_SUFFIX = ".lock";
    public static final String EXTRA_INFO_KEY_IS_FIRST_LOAD_DEX = "first_load_dex";
    /**
     * Copied from DexInfoManager.initSuccess on each loadSync call that gets past the
     * already-loaded check, and printed in the load log line.
     */
    private static boolean isInitDexInfoSuccessed = false;

    public static boolean isDexInfoInitialized() {
        return isInitDexInfoSuccessed;
    }

    /**
     * Public wrapper over prepareDir, used for the dex, optimized-output and lock directories.
     */
    public static void ensureDir(File dir) {
        prepareDir(dir);
    }

    /**
     * Holds the load state of one dex; loadDex is its entry point, and the static helpers do the
     * file work under a cross-process lock.
     */
    public static final class DexLoadTask {
        public final ReentrantLock lock;
        public final Context context;
        private UCInternalDex dex;
        /**
         * Stays 0 until the first loadDex finishes, then becomes 1 or 2; once it is 2, later calls
         * return at once.
         */
        public int loadState;

        public DexLoadTask(Context context, UCInternalDex internalDex) {
            this.context = context;
            dex = internalDex;
            lock = new ReentrantLock();
        }

        public static boolean extractDex(Context context, UCInternalDex internalDex, boolean needRefresh, HashMap<String, String> extraInfo) {
            String dexFileName;
            // Name of the dex file on disk: multi-dex entries use classes plus their index from
            // dexIndexMap, so index 2 gives classes2.dex; other dexes use the dex name plus .dex.
            if (DexInfoManager.isMultiDex(internalDex.getDexName())) {
                String multiDexName = internalDex.getDexName();
                dexFileName = StringAppender.append(new StringBuilder("classes"), (String) DexInfoManager.dexIndexMap.get(multiDexName), ".dex");
            } else {
                dexFileName = internalDex.getDexName() + ".dex";
            }
            StringBuilder dexDirBuilder = new StringBuilder().append(context.getApplicationInfo().dataDir);
            String separator = File.separator;
            String internalDexDirPath = StringAppender.append(dexDirBuilder, separator, INTERNAL_DEX_PATH);
            StringBuilder oDexDirBuilder = new StringBuilder();
            String oDexDirPath = a_2.b(context.getApplicationInfo().dataDir, separator, INTERNAL_DEX_OPTIMIZE_PATH, oDexDirBuilder);
            ensureDir(new File(internalDexDirPath));
            ensureDir(new File(oDexDirPath));
            String dexName = internalDex.getDexName();
            File dexFile = new File(PathUtils.join(internalDexDirPath, separator, dexFileName));
            // A forced refresh discards the existing copy, so the loop below treats the file as
            // missing and copies it again.
            if (needRefresh && dexFile.exists()) {
                dexFile.delete();
            }

            boolean extracted = false;
            int tryCount = 0;
            // The last try only removes a dex file whose size still does not match.
            while (tryCount < 3) {
                tryCount++;
                // A missing file or a non-file gives -1, which fails the positive-length test, so
                // the attempt falls through to a copy.
                long dexLength = dexFile.isFile() ? dexFile.length() : -1L;
                if (dexLength > 0L) {
                    long expectedLength = -1L;
                    // The expected size is looked up by dex name; with no entry, expectedLength
                    // stays -1 and no existing file can match it.
                    Long dexSize = (Long) DexInfoManager.dexSizeMap.get(dexName);
                    if (dexSize != null) {
                        expectedLength = dexSize;
                    }
                    // Trace: a missing file is copied on try 1, checked on try 2 and accepted if
                    // its length matches; a mismatch on try 2 triggers a second copy, and try 3
                    // deletes the file if it is still wrong.
                    if (dexLength == expectedLength) {
                        break;
                    }
                }

                if (tryCount != 3) {
                    copyDex:
                    {
                        // Multi-dex entries are read straight out of the installed APK at
                        // sourceDir; if it cannot be opened as a zip, the labeled break skips the
                        // copy, but the attempt still counts as an extraction.
                        if (DexInfoManager.isMultiDex(dexName)) {
                            String classes = StringAppender.append(new StringBuilder("classes"), (String) DexInfoManager.dexIndexMap.get(dexName), ".dex");
                            File targetFile = FileUtils.newFile(internalDexDirPath, classes);
                            String sourceDir = context.getApplicationInfo().sourceDir;

                            ZipFile apkFile;
                            try {
                                apkFile = new ZipFile(sourceDir);
                            } catch (IOException e) {
                                break copyDex;
                            }

                            ZipEntry entry = apkFile.getEntry(classes);
                            // The copy is skipped when the APK has no such entry, the entry is a
                            // directory, or the target's parent directory cannot be ensured.
                            if (entry != null && !entry.isDirectory()
                                    && IoFileUtils.ensureDir(targetFile.getParent())) {
                                InputStream input = null;
                                FileOutputStream output = null;

                                try {
                                    input = apkFile.getInputStream(entry);
                                    output = new FileOutputStream(targetFile);
                                    IoStreamUtils.copyStream(input, output);
                                } catch (IOException e) {
                                    // A failed copy is caught by the size check on the next try.
                                } finally {
                                    IoStreamUtils.close(input);
                                    IoStreamUtils.close(output);
                                }
                            }

                            IoStreamUtils.closeZipFile(apkFile);
                        } else {
                            // Other dexes are copied by IoFileUtils.copy from a source path built
                            // from moduleDexes and the dex name.
                            File targetFile = FileUtils.newFile(internalDexDirPath, dexName + ".dex");
                            StringBuilder assetPathBuilder = new StringBuilder("moduleDexes");
                            IoFileUtils.copy(a_2.b(File.separator, dexName, ".dex", assetPathBuilder), targetFile.getPath());
                        }
                    }

                    // Set after every copy attempt, whether or not the copy worked; continue sends
                    // control back to the size check.
                    extracted = true;
                    continue;
                }

                if (dexFile.exists()) {
                    dexFile.delete();
                }
                break;
            }

            // After a copy, any file at the optimized-output path built for this dex name is
            // deleted, and first_load_dex=1 is recorded in extraInfo for the caller.
            if (extracted) {
                StringBuilder oDexPathBuilder = com.adjust.sdk.network.a_2.a(oDexDirPath);
                String oDexFilePath = a_2.b(File.separator, dexName, ".dex", oDexPathBuilder);
                File oDexFile = new File(oDexFilePath);
                if (oDexFile.exists()) {
                    oDexFile.delete();
                }

                extraInfo.put("first_load_dex", "1");
            }

            String extractedDexPath = StringAppender.append(com.adjust.sdk.network.a_2.a(internalDexDirPath), File.separator, dexFileName);
            File extractedDex = new File(extractedDexPath);
            extractedDex.getPath();
            // Only existence is checked here, so a dex deleted on the last try makes the method
            // return false.
            if (!extractedDex.exists())
                return false;

            ArrayList dexList = new ArrayList();
            dexList.add(extractedDex);

            try {
                // The dex is added to the loader that loaded this class; if that loader is not a
                // PathClassLoader, the cast fails and, like any install failure, is caught and
                // turned into false.
                PathClassLoader classLoader = (PathClassLoader) UCInternalDexLoader.class.getClassLoader();
                File oDexDir = new File(oDexDirPath);
                // Installation is serialized across threads on the helper class.
                synchronized (DexClassLoaderHelper.class) {
                    if (!dexList.isEmpty()) {
                        DexClassLoaderHelper.Installer.install(classLoader, dexList, oDexDir);
                    }
                }
                return true;
            } catch (Throwable throwable) {
                return false;
            }
        }


        /**
         * @param extraInfo   保存了一些优化dex所需要的信息，这里主要是是标识这个dex是不是第一次加载
         */
        public static void extractDexWithLock(Context context, UCInternalDex internalDex, boolean needRefresh, HashMap<String, String> extraInfo) {
            // Holds an exclusive lock on dataDir/dexlock/<dex name>.lock for the whole extraction,
            // so processes sharing the data directory do not copy or install the same dex at once.
            FileLock fileLock = null;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(context.getApplicationInfo().dataDir);
            stringBuilder.append("/");
            stringBuilder.append("dexlock");
            stringBuilder.append("/");
            stringBuilder.append(internalDex.getDexName());
            stringBuilder.append(".lock");
            String lockPath = stringBuilder.toString();
            ensureDir(new File(lockPath).getParentFile());

            try {
                FileOutputStream fileOutputStream = new FileOutputStream(lockPath);
                // lock() blocks until no other process holds the file; extractDex's result is not
                // used, and an IOException while opening or locking skips extraction silently.
                fileLock = fileOutputStream.getChannel().lock();
                extractDex(context, internalDex, needRefresh, extraInfo);
            } catch (IOException e) {
            } finally {
                try {
                    if (fileLock != null) {
                        fileLock.release();
                    }
                } catch (IOException e) {
                    // A failure to release the lock is rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }
        }

        /**
         * Returns 2 on success, 1 after two failed attempts and 3 if interrupted while waiting; a
         * positive timeout bounds the lock wait in milliseconds, while zero or less waits without
         * limit.
         */
        public final int loadDex(long timeout) {
            boolean locked = false;
            try {
                synchronized (this) {
                    if (timeout > 0L) {
                        locked = this.lock.tryLock(timeout, TimeUnit.MILLISECONDS);
                    } else {
                        this.lock.lock();
                        locked = true;
                    }
                }

                // Another caller already loaded the dex while this one waited.
                if (this.loadState == 2) {
                    return this.loadState;
                }

                SystemClock.uptimeMillis();
                HashMap extraInfo = new HashMap();

                // Attempt 0 reuses any existing file, and attempt 1 passes needRefresh so the dex
                // is deleted and copied again; success is judged by whether the entry class
                // resolves, not by the extraction result.
                for (int i = 0; i < 2; ++i) {
                    extractDexWithLock(this.context, this.dex, i != 0, extraInfo);
                    boolean dexLoadState = UCInternalDexLoader.isDexLoaded(this.context, this.dex);
                    if (dexLoadState) {
                        this.loadState = 2;
                        break;
                    }
                }

                if (this.loadState != 2) {
                    this.loadState = 1;
                }

                // Priority 4 is Log.INFO for success and 6 is Log.ERROR otherwise.
                Log.println(this.loadState == 2 ? 4 : 6, TAG,
                        "extract dex, dex name: " + this.dex.getDexName() + " result: " + this.loadState + " process: "
                        + ProcessUtils.getProcessName() + " init dex info successed: " + UCInternalDexLoader.isDexInfoInitialized()
                        + " isVmArt: " + UCInternalDexLoader.IS_VM_ART);
                return this.loadState;
            } catch (InterruptedException e) {
                return 3;
            } finally {
                // Unlock only when the lock was acquired, since ReentrantLock.unlock throws for a
                // thread that does not hold it.
                if (locked) {
                    this.lock.unlock();
                }
            }
        }
    }

    /**
     * Counts the dex as loaded when its entry class resolves through the context's class loader;
     * any Throwable, such as ClassNotFoundException or a linkage error, counts as not loaded.
     */
    public static boolean isDexLoaded(Context context, UCInternalDex internalDex) {
        Class dexClass = null;

        try {
            dexClass = context.getClassLoader().loadClass(internalDex.getEntryName());
        } catch (Throwable ignored) {
        }

        return dexClass != null;
    }

    /**
     * Finds this dex's key in DexRegistry.dexes by value, then asks DexLoadManager to prepare and
     * load that key; a non-null callback is cast to LoadListener when the result arrives, so it
     * must implement that interface.
     */
    public static void loadAsync(Context context, UCInternalDex internalDex, LoadCallback loadCallback) {
        DexLoadManager.getInstance().prepare(DexRegistry.dexes.keyAt(DexRegistry.dexes.indexOfValue(internalDex)));
        DexLoadManager.getInstance().load(new DexLoadCallback() {
            @Override
            public final void onLoaded(boolean result) {
                if (loadCallback != null)
                    ((LoadListener) loadCallback).onResult(result);
            }
        }, DexRegistry.dexes.keyAt(DexRegistry.dexes.indexOfValue(internalDex)));
    }

    public static int loadSync(Context context, UCInternalDex internalDex) {
        // A zero delay makes loadDex wait for the task lock with no time limit.
        return loadSync(context, internalDex, 0L);
    }

    public static int loadSync(Context context, UCInternalDex internalDex, long delay) {
        if (isDexLoaded(context, internalDex)) {
            return LOAD_DEX_STATE_SUCCESSED;
        }

        // Double-checked initialization under the DexInfoManager class lock lets only one thread
        // run init; isInitialized is set even when init fails, so a failed init is not retried.
        if (!DexInfoManager.isInitialized) {
            synchronized (DexInfoManager.class) {
                if (!DexInfoManager.isInitialized) {
                    long dur = System.currentTimeMillis();
                    DexInfoManager.initSuccess = DexInfoManager.init(context);
                    if (!DexInfoManager.initSuccess) {
                        Log.println(6, "DexInfoManager", "init dex info fail, processName: " + ProcessUtils.getProcessName());
                        // On failure the elapsed milliseconds are sent as a stat event when stats
                        // are enabled.
                        dur = System.currentTimeMillis() - dur;
                        if (BuildConfig.statEnabled) {
                            StatEvent event = StatEventFactory.create("ev_ct", "perfor", "ev_ac", "initdexinfo");
                            event.put("_idit", String.valueOf(dur));
                            StatReporter.report("nbusi", event);

                        }
                    }
                    DexInfoManager.isInitialized = true;
                }
            }
        }

        isInitDexInfoSuccessed = DexInfoManager.initSuccess;
        // On ART a multi-dex entry is reported as loaded without extraction or a class check.
        if (IS_VM_ART && DexInfoManager.isMultiDex(internalDex.getDexName())) {
            return LOAD_DEX_STATE_SUCCESSED;
        }

        // Timing values below are read but not used.
        System.currentTimeMillis();
        // putIfAbsent keeps the first task registered for this dex, so racing callers share one
        // task and its lock, and a task built by a losing caller is dropped.
        sExecutorMap.putIfAbsent(internalDex, new DexLoadTask(context, internalDex));
        int ret = sExecutorMap.get(internalDex).loadDex(delay);

        internalDex.getDexName();
        System.currentTimeMillis();

        return ret;
    }

    /**
     * A plain file in the way is deleted, then mkdirs creates the directory and any missing
     * parents; the results of delete and mkdirs are not checked.
     */
    private static void prepareDir(File dir) {
        if (!dir.isDirectory()) {
            if (dir.exists()) {
                dir.delete();
            }
            dir.mkdirs();
        }
    }
}
