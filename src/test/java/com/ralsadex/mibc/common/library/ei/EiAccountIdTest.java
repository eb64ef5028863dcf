package com.ralsadex.mibc.common.library.ei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.net.Uri;

import com.ralsadex.mibc.common.library.TCommon;
import com.ralsadex.mibc.library.TclPusher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EiAccountIdTest {
    @Test
    public void eiOfSiblingAppIsTakenOverAndKept() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(EIProvider.class, "com.sibling.EIProvider");
        ContentValues values = new ContentValues();
        values.put("key", "ei");
        values.put("value", "ei-42");
        app.getContentResolver().insert(Uri.parse("content://com.sibling.EIProvider/account"), values);
        ComponentName sibling = new ComponentName("com.sibling", "com.sibling.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sibling);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sibling,
                new IntentFilter("com.ralsadex.mibc.common.library.Action"));

        TclPusher.init(app);
        assertEquals("ei-42", TCommon.getEI());
        android.database.Cursor own = app.getContentResolver().query(
                Uri.parse("content://com.mini.browser.EIProvider/account"), null, null, new String[]{"ei"}, null);
        own.moveToFirst();
        assertEquals("ei-42", own.getString(own.getColumnIndex("value")));
        own.close();
    }
}
