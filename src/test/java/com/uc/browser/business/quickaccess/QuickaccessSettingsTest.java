package com.uc.browser.business.quickaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.ShellFlags;

import com.MelvaLor.main.UCMobile;
import com.uc.browser.InnerUCMobile;

import layout.QuickAccessLayout;
import mainframe.MainFrameHolder;
import mainframe.QuickAccessWindow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import quicksetting.QuickAccessManager;
import storage.UbiStorage;

@RunWith(RobolectricTestRunner.class)
public class QuickaccessSettingsTest {
    @Test
    public void listsTheSwitchesOnceTheMainFrameIsUpAndKeepsTheChoice() {
        ShellFlags.mainFrameStarted = false;
        ShellFlags.mainActivityResumed = false;
        Intent intent = new Intent().putExtra("entry", "qss").putExtra("QuickAccessSettingFrom", 3);
        ActivityController<QuickAccessSettingActivity> controller =
                Robolectric.buildActivity(QuickAccessSettingActivity.class, intent).create();
        QuickAccessSettingActivity screen = controller.get();
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(QuickAccessManager.getInstance().ready);

        ViewGroup content = screen.findViewById(android.R.id.content);
        QuickAccessLayout layout = (QuickAccessLayout) content.getChildAt(content.getChildCount() - 1);
        ListView list = (ListView) layout.getChildAt(1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Quick search bar", ((TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0)).getText());
        assertTrue(((CheckBox) ((ViewGroup) row).getChildAt(2)).isChecked());

        list.performItemClick(row, 0, 0);
        controller.resume().pause();
        assertFalse(UbiStorage.getBoolean("fast_search", true));
        assertFalse(QuickAccessManager.getInstance().enabled);
    }

    @Test
    public void handsOverToTheMainWindowWhileTheBrowserRuns() {
        QuickAccessSettingActivity other = Robolectric.buildActivity(QuickAccessSettingActivity.class,
                new Intent().putExtra("entry", "qsn")).create().get();
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());

        ShellFlags.mainFrameStarted = true;
        ShellFlags.mainActivityResumed = true;
        ShellFlags.mainActivityFinishing = false;
        QuickAccessSettingActivity screen = Robolectric.buildActivity(QuickAccessSettingActivity.class,
                new Intent().putExtra("entry", "qss")).create().get();
        assertTrue(screen.isFinishing());
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(UCMobile.class.getName(), open.getComponent().getClassName());
        assertEquals("UCM_OPEN_QUICK_ACCESS_SETTING_WINDOW", open.getStringExtra("tp"));
        UCMobile launcher = Robolectric.buildActivity(UCMobile.class, open).create().get();
        Robolectric.buildActivity(InnerUCMobile.class, shadowOf(launcher).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainFrameHolder.getInstance().getActiveView() instanceof QuickAccessWindow);
    }
}
