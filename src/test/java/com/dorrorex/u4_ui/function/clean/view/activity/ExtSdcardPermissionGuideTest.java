package com.dorrorex.u4_ui.function.clean.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.dorrorex.SwofHost;
import com.mini.browser.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import util.PathUtil;

@RunWith(RobolectricTestRunner.class)
public class ExtSdcardPermissionGuideTest {
    @After
    public void tearDown() {
        SwofHost.close();
    }

    private boolean pick(String path, String tree) {
        Intent start = new Intent().putExtra("path", path);
        ExtSdcardPermissionGuideActivity guide =
                Robolectric.buildActivity(ExtSdcardPermissionGuideActivity.class, start).setup().get();
        guide.findViewById(R.id.set_btn).performClick();
        Intent picker = shadowOf(guide).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        shadowOf(guide).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(tree)));
        assertTrue(guide.isFinishing());
        return PathUtil.isWritable(path);
    }

    @Test
    public void keepsTheSdCardTreeThatTheUserGrants() {
        SwofHost.open();
        assertFalse(pick("/storage/1234-5678",
                "content://com.android.externalstorage.documents/tree/primary%3ADownload"));
        assertTrue(pick("/storage/1234-5678",
                "content://com.android.externalstorage.documents/tree/1234-5678%3A"));
    }

    @Test
    public void eachCardHasItsOwnBackground() {
        SwofHost.open();
        ExtSdcardPermissionGuideActivity guide =
                Robolectric.buildActivity(ExtSdcardPermissionGuideActivity.class, new Intent()).setup().get();
        assertNotSame(guide.cardContainer.getChildAt(0).getBackground(), guide.cardContainer.getChildAt(1).getBackground());
    }
}
