package com.ralsadex.mibc.library.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PushDataWarningTest {
    @Test
    public void stillOpenSendsBareHostToBrowserAndCloses() {
        DataConsumptionActivity activity = Robolectric.buildActivity(DataConsumptionActivity.class,
                new Intent().putExtra("url", "example.org/news")).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.org/news", view.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, view.getFlags());
        assertTrue(activity.isFinishing());
    }
}
