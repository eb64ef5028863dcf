/*
 * Finds duplicate files among media-category entries by comparing MD5 hashes. It skips the work
 * unless the needed storage permissions are held, the intent has an action and the feature switch
 * is on. Entries are listed from five category queries and each file is hashed. Hashes are reused
 * from a SQLite table keyed by path, size and modification time, and fresh hashes are written back
 * to it. Files sharing a hash are grouped, and groups of two or more are flattened into one list
 * with separator beans between them. The list is cached softly under type 2, a StorageEvent is
 * posted to the main thread, and the duration and total size are reported.
 */
package com.dorrorex.junkclean.worker;

import a8.FeatureSwitch;

import cleanevents.ListenerRegistry;
import a9.StorageEvent;
import cleanevents.CleanRefreshListener;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import bz.AppContext;

import c8.FileEntry;

import com.dorrorex.bean.FileBean;

import d9.SearchResultCache;

import e9.DeleteTypeNames;

import f9.PermissionUtil;

import g9.DuplicateCache;
import g9.EntryComparator;
import g9.FileComparator;

import j9.ConnectConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import l9.MainThread;

import s8.FileQuery;

import androidx.core.content.PermissionChecker;

import ta.AppInfo;

import y8.JunkMd5Cache;

import z8.JunkFileGroup;

public class DuplicateScanService extends IntentService {
    public static final int DEFAULT_FLAG = 0;

    public DuplicateScanService() {
        super("DuplicateScanService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // With no application context set yet, the intent is dropped without scanning.
        Context context = AppContext.context;
        if (context == null) {
            return;
        }
        String[] permissions = ConnectConstants.permissions;
        // Only the first four entries of ConnectConstants.permissions are checked, so that array
        // must hold at least four.
        for (int i = 0; i < 4; i++) {
            String permission = permissions[i];
            // Example: on SDK 33 both legacy external-storage permissions are skipped and
            // READ_MEDIA_* must be granted. On SDK 29 the READ_MEDIA_* entries are skipped and
            // WRITE_EXTERNAL_STORAGE is checked. A result other than 0 (PERMISSION_GRANTED)
            // aborts.
            int sdkInt = Build.VERSION.SDK_INT;
            // Permissions that do not apply to this SDK level are skipped; any other missing one stops the scan.
            if ((sdkInt < 30 || !"android.permission.WRITE_EXTERNAL_STORAGE".equals(permission))
                    && (sdkInt < 33 || !"android.permission.READ_EXTERNAL_STORAGE".equals(permission)) && ((sdkInt >= 33
                    || !"android.permission.READ_MEDIA_IMAGES".equals(permission)
                    && !"android.permission.READ_MEDIA_VIDEO".equals(permission)
                    && !"android.permission.READ_MEDIA_AUDIO".equals(permission))
                    && PermissionChecker.checkSelfPermission(context.getApplicationContext(), permission) != 0)) {
                return;
            }
        }
        if (intent.getAction() == null) {
            return;
        }
        if (!FeatureSwitch.instance.config.isEnabled()) {
            return;
        }
        // Only the "action_search_duplicate_file" action does anything; any other action falls
        // through with no work.
        String string2 = intent.getAction();
        if (string2.equals("action_search_duplicate_file")) {
            // Double-checked lazy creation, so every scan shares one DuplicateCache and its
            // scanning flag.
            if (DuplicateCache.instance == null) {
                synchronized (DuplicateCache.class) {
                    if (DuplicateCache.instance == null) {
                        DuplicateCache.instance = new DuplicateCache();
                    }
                }
            }
            AtomicBoolean scanning = DuplicateCache.instance.scanning;
            // While a scan is marked as running, further intents return at once instead of
            // starting a second scan.
            if (!scanning.get()) {
                scanning.getAndSet(true);
                long startTime = SystemClock.uptimeMillis();
                // The value 2 is passed consistently as this scan's type: to the start and finish
                // reports, to JunkFileGroup.fromBeans and as the result cache key.
                DeleteTypeNames.onSearchStarted(2);
                // hashMap maps each MD5 to the entries sharing it. hashMap2 maps each MD5 to the
                // sortKey of the first entry seen with it, which later orders the groups.
                HashMap hashMap = new HashMap<>();
                HashMap hashMap2 = new HashMap<>();
                ArrayList<FileEntry> arrayList = new ArrayList<>();
                // Categories are concatenated in the order 2, 3, 1, 4, 6. That order decides which
                // entry first reaches a hash and so supplies its group's sortKey.
                List<FileEntry> list = FileQuery.list(DuplicateCache.queryForCategory(2));
                List<FileEntry> list2 = FileQuery.list(DuplicateCache.queryForCategory(3));
                List<FileEntry> list3 = FileQuery.list(DuplicateCache.queryForCategory(1));
                List<FileEntry> list4 = FileQuery.list(DuplicateCache.queryForCategory(4));
                List<FileEntry> list5 = FileQuery.list(DuplicateCache.queryForCategory(6));
                arrayList.addAll(list);
                arrayList.addAll(list2);
                arrayList.addAll(list3);
                arrayList.addAll(list4);
                arrayList.addAll(list5);
                for (FileEntry fileEntry : arrayList) {
                    // Entries without a path are skipped before any file access.
                    if (TextUtils.isEmpty(fileEntry.path)) {
                        continue;
                    }
                    File file = new File(fileEntry.path);
                    SystemClock.uptimeMillis();
                    JunkMd5Cache md5Cache = JunkMd5Cache.Holder.INSTANCE;
                    String absolutePath = file.getAbsolutePath();
                    long length = file.length();
                    long lastModified = file.lastModified();
                    // A cached hash is used only when path, size and last-modified time all match,
                    // so an edited file is rehashed.
                    SQLiteDatabase readableDatabase = md5Cache.dbHelper.getReadableDatabase();
                    Cursor cursor = null;
                    String string3;
                    try {
                        cursor = readableDatabase.query("junk_md5", new String[]{"md5"},
                                "path =? and size = ? and last_modify = ?",
                                new String[]{absolutePath, String.valueOf(length), String.valueOf(lastModified)},
                                null, null, null);
                        // If several rows match, the first row's md5 is used.
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            string3 = cursor.getString(cursor.getColumnIndex("md5"));
                        } else {
                            string3 = null;
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // On a cache miss the file is streamed through MD5 in 8 KB chunks.
                    if (string3 == null) {
                        String appInfoTag = AppInfo.tag;
                        try {
                            MessageDigest digest = MessageDigest.getInstance("MD5");
                            InputStream stream = new FileInputStream(file);
                            try {
                                byte[] buffer = new byte[8192];
                                int read;
                                // The loop ends at end of stream. An empty file therefore gets the
                                // digest of zero bytes, so all empty files land in one group.
                                while ((read = stream.read(buffer)) > 0) {
                                    digest.update(buffer, 0, read);
                                }
                                string3 = AppInfo.toHex(digest.digest());
                            } catch (IOException e) {
                                string3 = null;
                            } finally {
                                try {
                                    stream.close();
                                } catch (IOException e) {}
                            }
                        } catch (NoSuchAlgorithmException | FileNotFoundException e) {
                            string3 = null;
                        }
                        // The result is cached even when hashing failed.
                        JunkMd5Cache writeCache = JunkMd5Cache.Holder.INSTANCE;
                        String writePath = file.getAbsolutePath();
                        long writeLength = file.length();
                        long writeLastModified = file.lastModified();
                        SQLiteDatabase writableDatabase = writeCache.dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("path", writePath);
                        values.put("size", writeLength);
                        values.put("last_modify", writeLastModified);
                        values.put("md5", string3);
                        // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so an existing row
                        // for the same key is overwritten.
                        writableDatabase.insertWithOnConflict("junk_md5", null, values, 5);
                    }
                    // Only files with a hash are grouped; a null hash means the file cannot be
                    // matched with others.
                    if (string3 != null) {
                        ArrayList sameMd5Files;
                        if (!hashMap.containsKey(string3)) {
                            sameMd5Files = new ArrayList<>();
                            hashMap.put(string3, sameMd5Files);
                            hashMap2.put(string3, fileEntry.sortKey);
                        } else {
                            sameMd5Files = (ArrayList) hashMap.get(string3);
                        }
                        sameMd5Files.add(fileEntry);
                    }
                }
                // Groups are ordered by EntryComparator applied to the (hash, first sortKey)
                // entries, not by insertion order.
                TreeSet treeSet = new TreeSet<>(new EntryComparator());
                treeSet.addAll(hashMap2.entrySet());
                ArrayList resultList = new ArrayList<>();
                FileComparator fileComparator = new FileComparator();
                Iterator iterator = treeSet.iterator();
                while (iterator.hasNext()) {
                    ArrayList group = (ArrayList) hashMap.get(((Map.Entry) iterator.next()).getKey());
                    // A hash held by one file is not a duplicate, and that group is dropped.
                    if (group.size() > 1) {
                        Collections.sort(group, fileComparator);
                        if (group.size() > 0) {
                            for (int i2 = 0; i2 < group.size(); ++i2) {
                                // Entries that fail conversion or lack a path are skipped, but i2
                                // still counts them. Example: a group of three gets groupPosition
                                // -1, 0, 1, and a group of two gets -1, 1.
                                FileBean fileBean = PermissionUtil.toFileBean((FileEntry) group.get(i2));
                                if (fileBean != null && !TextUtils.isEmpty(fileBean.filePath)) {
                                    if (i2 == 0) {
                                        fileBean.groupPosition = -1;
                                    } else if (i2 == group.size() - 1) {
                                        fileBean.groupPosition = 1;
                                    } else {
                                        fileBean.groupPosition = 0;
                                    }
                                    resultList.add(fileBean);
                                }
                            }
                            if (iterator.hasNext()) {
                                // Separator entry between duplicate groups.
                                FileBean separator = new FileBean();
                                separator.type = -1;
                                resultList.add(separator);
                            }
                        }
                    }
                }
                // The flattened beans, separators included, become one JunkFileGroup whose
                // totalSize is reported below.
                JunkFileGroup junkFileGroup = JunkFileGroup.fromBeans(resultList, 2);
                SearchResultCache searchResultCache = SearchResultCache.Holder.INSTANCE;
                // The cache holds the result only softly, so the garbage collector may clear it
                // and readers must handle a cleared reference.
                SoftReference<JunkFileGroup> reference = new SoftReference<>(junkFileGroup);
                searchResultCache.cache.put(2, reference);
                CopyOnWriteArraySet<CleanRefreshListener> listeners = ListenerRegistry.listeners;
                MainThread.post(new StorageEvent(0));
                // The elapsed time is in uptime milliseconds since startTime.
                DeleteTypeNames.onSearchFinished(2, SystemClock.uptimeMillis() - startTime, junkFileGroup.totalSize);
                // Clearing the flag lets the next intent run a new scan.
                scanning.getAndSet(false);
            }
        }
    }
}
