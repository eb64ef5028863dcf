package com.uc.base.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import cp.ABTestStorage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AbtestProviderTest {
    private static String query(String experiment) {
        Uri uri = Uri.parse("content://com.mini.browser.abtest/" + experiment);
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(0);
        }
    }

    @Test
    public void answersTheBucketAndKeepsTheDrawnGroup() {
        assertEquals("CONTROL", query("no_such_experiment"));
        int group = ABTestStorage.getPreferences("").getInt("abtest_group_error", -1);
        assertTrue(group >= 0 && group < 10000);
        query("error");
        assertEquals(group, ABTestStorage.getPreferences("").getInt("abtest_group_error", -1));
    }

    @Test
    public void groupFromTheRemoteConfigurationWinsOverADraw() {
        RuntimeEnvironment.getApplication().getSharedPreferences("config_center", Context.MODE_PRIVATE)
                .edit().putString("abtest_group_error", "42").commit();
        assertEquals("CONTROL", query("ERROR"));
        assertEquals(42, ABTestStorage.getPreferences("").getInt("abtest_group_error", -1));
    }
}
