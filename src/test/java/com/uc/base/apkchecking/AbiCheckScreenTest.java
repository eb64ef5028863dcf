package com.uc.base.apkchecking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AbiCheckScreenTest {
    @Test
    public void tellsTheUserAndClosesOnCancel() {
        AbiCheckingActivity activity = Robolectric.buildActivity(AbiCheckingActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Your device's processor is not supported.", shadowOf(dialog).getMessage().toString());
        // The store signature digests are blank in the code, so there is no reinstall button.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("Cancel", cancel.getText().toString());
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
