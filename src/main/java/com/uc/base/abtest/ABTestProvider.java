/*
 * Answers a content query, whose last path segment names an experiment, with a one-row, one-column
 * cursor holding the name from item.getAssigned(). First it makes sure the experiment's bucket
 * number is stored in local preferences. The number comes from ABTestStorage under
 * UacSettings.SOURCE, or from a local random draw when that has none, and is written
 * synchronously.
 */
package com.uc.base.abtest;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.uc.framework.uac.impl.UacSettings;

import cp.ABTestStorage;

import java.util.Random;

import process.ProcessUtils;

import q40.ABTestRegistry;

import xj.ABTestItem;

import prefs.SharedPrefs;

public class ABTestProvider extends ContentProvider {
    @Override
    public final boolean onCreate() {
        return false;
    }

    @Override
    public final Cursor query(@NonNull Uri uri, String[] strings, String s, String[] strings1, String s1) {
        String queryExperiment = uri.getLastPathSegment();
        ABTestRegistry.Experiment experiment = ABTestRegistry.Experiment.ERROR;
        // Names match case-insensitively; an unknown or missing segment keeps Experiment.ERROR.
        for (ABTestRegistry.Experiment e : ABTestRegistry.Experiment.experiments) {
            if (e.name().equalsIgnoreCase(queryExperiment)) {
                experiment = e;
                break;
            }
        }

        MatrixCursor matrixCursor = new MatrixCursor(new String[]{""}, 1);

        ProcessUtils.init();
        ABTestItem item = new ABTestItem(experiment);
        SharedPreferences preferences = ABTestStorage.getPreferences("");
        // The cast requires ABTestStorage.getPreferences to return a SharedPrefs; any other
        // implementation throws ClassCastException.
        SharedPrefs preferencesImpl = (SharedPrefs) preferences;
        int assigned = preferencesImpl.getInt(item.key, -1);
        // A negative stored value means no bucket yet; a locally drawn bucket falls in 0 to 9999.
        if (assigned < 0) {
            SharedPreferences.Editor editor = preferencesImpl.edit();
            assigned = ABTestStorage.getInt(UacSettings.SOURCE, "", item.key, -1);
            if (assigned < 0) {
                // 没取到分组信息，使用本地随机
                assigned = new Random().nextInt(10000);
            }
            editor.putInt(item.key, assigned);

            // 必须同步到 sp 里
            editor.commit();
        }
        Cursor cursor = matrixCursor;
        // Only item.getAssigned() is returned; projection, selection and sort arguments are
        // ignored.
        matrixCursor.addRow(new String[]{item.getAssigned().name()});

        return cursor;
    }

    @Override
    public final String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(@NonNull Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final int delete(@NonNull Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public final int update(@NonNull Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
