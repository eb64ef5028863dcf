package com.zalvilor.android.browser.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListView;

import com.zalvilor.android.browser.BrowserActivity;
import com.zalvilor.android.browser.BrowserSettings;
import com.zalvilor.android.browser.DatabaseManager;
import com.zalvilor.android.browser.PRChannel;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.ZbState;
import com.zalvilor.android.browser.search.SearchEnginePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZbSettingsTest {
    @Before
    public void freshSingletons() {
        ZbState.reset(DatabaseManager.class, BrowserSettings.class, PRChannel.class, SearchEnginePreference.class);
    }

    private static void clickRow(BrowserPreferencesPage page, String key) {
        ListView list = page.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
                list.performItemClick(null, i, 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }

    @Test
    public void theMenusSettingsOpenTheListWhoseChoicesReachBrowserSettings() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().visible().get();
        browser.getController().getUi().toggleMenu();
        shadowOf(Looper.getMainLooper()).idle();
        browser.findViewById(R.id.setting_button_id).performClick();
        Intent started = shadowOf(browser).getNextStartedActivity();
        BrowserPreferencesPage page = Robolectric.buildActivity(BrowserPreferencesPage.class, started).setup().get();

        clickRow(page, "search_engine");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView engines = dialog.getListView();
        engines.performItemClick(null, 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("bing", BrowserSettings.getInstance().getSearchEngineName());

        clickRow(page, "web_browsing");
        assertTrue(page.getFragmentManager().findFragmentById(android.R.id.content)
                instanceof WebBrowsingPreferencesFragment);
        clickRow(page, "user_agent");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void clearingDataShowsItsToast() {
        BrowserPreferencesPage page = Robolectric.buildActivity(BrowserPreferencesPage.class).setup().get();
        clickRow(page, "privacy_security");
        clickRow(page, "history");
        assertEquals(page.getString(R.string.clear_data_success), ShadowToast.getTextOfLatestToast());
    }
}
