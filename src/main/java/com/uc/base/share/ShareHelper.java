/*
 * Static helpers for ranking and finding apps that can receive a share. getSharePriority adds a
 * per-package number read from private SharedPreferences to a fixed bonus table.
 * ShareItemComparator, built with the same context, sorts the query results. isSupportPackageName
 * checks one package by resolving a send Intent. The query methods fetch candidate apps or items
 * through ShareQuery, either synchronously or on a BackgroundTask that hands the result to the
 * callback when it finishes.
 */
package com.uc.base.share;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.uc.base.share.bean.QueryShareItem;
import com.uc.base.share.bean.ShareType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import core.ShareItemComparator;

import query.ShareQuery;

import impl.AllShare.ResultListener;

import task.BackgroundTask;

public class ShareHelper {

    /**
     * Fixed bonus added to the stored priority by getSharePriority; packages not in this map get
     * no bonus.
     */
    public static final HashMap packagePriorities;

    static {
        packagePriorities = new HashMap();
        packagePriorities.put("com.whatsapp", 5);
        packagePriorities.put("com.bbm", 5);
        packagePriorities.put("com.viber.voip", 4);
        packagePriorities.put("com.facebook.katana", 3);
        packagePriorities.put("com.facebook.orca", 3);
        packagePriorities.put("com.vkontakte.android", 3);
        packagePriorities.put("ru.ok.android", 3);
        packagePriorities.put("com.google.android.gm", 2);
        packagePriorities.put("com.android.mms", 1);
    }

    /** 本地存储的优先级加上预置优先级 */
    public static int getSharePriority(Context context, String packageName) {
        // Starts at 0, so a null packageName returns 0, and a null context skips the stored part.
        // Example: a stored 2 for com.whatsapp gives 2 + 5 = 7, and an unlisted package with
        // nothing stored gives 0.
        int priority = 0;
        if (packageName != null) {
            if (context != null) {
                SharedPreferences sp = context.getSharedPreferences("9D1DFDAE30C9B534FB0D781E0702837C", Context.MODE_PRIVATE);
                try {
                    // A non-int value under this key throws ClassCastException, which is swallowed
                    // and leaves the stored part at 0.
                    priority = sp.getInt(packageName, 0);
                } catch (ClassCastException e) { }
            }

            if (packagePriorities.get(packageName) != null) {
                priority += (int) packagePriorities.get(packageName);
            }
        }
        return priority;
    }

    public static boolean isSupportPackageName(@NonNull Context context, @ShareType String shareType, @NonNull String pkg) {
        Intent intent;
        // Email is checked with a mailto SENDTO Intent and no package set, so any app that handles
        // mailto answers for it.
        if ("com.android.email".equals(pkg)) {
            intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType(shareType);
            intent.setPackage(pkg);
        }
        ResolveInfo resolveInfo = context.getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null) {
            return false;
        } else {
            // A target that resolves to an activity other apps may not start is reported as
            // unsupported.
            return resolveInfo.activityInfo.exported;
        }
    }

    public static void queryAllSupportAppsAsync(Context context, @ShareType String shareType, @NonNull final QueryCallback callback) {
        new BackgroundTask() {
            @Override
            public final Object doInBackground(Object[] paramArrays) {
                // Arguments arrive in the order given to execute: context first, then share type.
                return queryAllSupportAppsSync((Context) paramArrays[0], (String) paramArrays[1]);
            }

            @Override
            public final void onPostExecute(Object queryShareItems) {
                ((ResultListener) callback).onResult((List) queryShareItems);
            }
        }.execute(context, shareType);
    }

    public static List<QueryShareItem> queryAllSupportAppsSync(Context context, @ShareType String shareType) {
        ArrayList apps = ShareQuery.queryApps(context, shareType);
        // A null query result is passed straight through, so async callers can receive null.
        if (apps == null) {
            return null;
        }
        // 排序后的副本
        ArrayList sortedApps = new ArrayList<>();
        // Sorting a new list leaves the list returned by ShareQuery in its original order.
        sortedApps.addAll(apps);
        Collections.sort(sortedApps, new ShareItemComparator(context));
        return sortedApps;
    }

    public static void queryShareItemAsync(@NonNull Context context, @ShareType String shareType, @NonNull String packageName, @NonNull final
    QueryCallback callback) {
        new BackgroundTask() {
            @Override
            public final Object doInBackground(Object[] paramArrays) {
                // Arguments are read in execute order: context, share type, package name.
                return queryShareItemSync((Context) paramArrays[0], (String) paramArrays[1], (String) paramArrays[2]);
            }

            @Override
            public final void onPostExecute(Object queryShareItems) {
                ((ResultListener) callback).onResult((List) queryShareItems);
            }
        }.execute(context, shareType, packageName);
    }

    public static List<QueryShareItem> queryShareItemSync(@NonNull Context context, @ShareType String shareType, @NonNull String packageName) {
        return ShareQuery.queryItems(context, shareType, packageName);
    }

    /** 查询结果回调 */
    public interface QueryCallback { }

}
