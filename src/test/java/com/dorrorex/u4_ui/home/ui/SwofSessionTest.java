package com.dorrorex.u4_ui.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.dorrorex.SwofHost;
import com.dorrorex.bean.RecordBean;
import com.mini.browser.R;
import config.ConfigManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import selection.FileSelectionManager;

@RunWith(RobolectricTestRunner.class)
public class SwofSessionTest {
    @After
    public void tearDown() {
        FileSelectionManager.getInstance().sendRecords.clear();
        ConfigManager.getInstance().connected = false;
        SwofHost.close();
    }

    @Test
    public void showsTheSentFilesAndLeavesThePeerOnConfirm() throws Exception {
        SwofHost.open();
        RecordBean record = new RecordBean();
        record.name = "song.mp3";
        record.size = 2048;
        record.progressPercent = 40;
        FileSelectionManager.getInstance().sendRecords.add(record);
        ConfigManager.getInstance().connected = true;

        SessionActivity session = Robolectric.buildActivity(SessionActivity.class,
                new Intent().putExtra("isSendTab", true)).setup().get();
        SwofHost.waitFor(() -> session.sessionFragment.viewPager != null);
        assertEquals(1, session.sessionFragment.viewPager.getCurrentItem());
        ListView sent = new ListView(session);
        String row = ((TextView) session.sessionFragment.adapters[1].getView(0, null, sent)).getText().toString();
        assertTrue(row, row.startsWith("song.mp3") && row.endsWith("40%"));
        assertEquals(View.VISIBLE, session.disconnectButton.getVisibility());

        session.findViewById(R.id.btn_disconnect).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SwofHost.waitFor(() -> !ConfigManager.getInstance().connected);
        assertFalse(ConfigManager.getInstance().connected);
        assertEquals(View.GONE, session.disconnectButton.getVisibility());
    }
}
