package org.chromium.android_webview.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

import org.chromium.base.global_settings.GlobalSettings;
import org.chromium.content.browser.ContentViewCore;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebAddToHomescreenTest {
    private static int recordType(String key) throws Exception {
        return new JSONObject(AwShortcutInfoStorage.getPreferences().getString(key, "{}")).optInt("tp");
    }

    @Test
    public void bannerIsShownOverThePageAndRejectingItIsRecorded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        ContentViewCore core = new ContentViewCore(activity, page);
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);

        AwBannerInfoBarDelegate banner = AwBannerInfoBarDelegate.createAwBannerInfoBarDelegate(
                9L, core, "Shop", "", icon, "shop-app", "https://shop.test/app");
        assertTrue(AwBannerInfoBarDelegate.isShowing(banner));
        BannerView view = AwBannerInfoBarDelegate.getBannerView(banner);
        assertEquals("Add to home screen", view.acceptButton.getText().toString());
        assertEquals("shop.test", view.urlText.getText().toString());
        assertEquals(2, recordType("shop-app"));

        banner.onNativeDestroyed();
        view.dismissButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AwBannerInfoBarDelegate.isShowing(banner));
        assertEquals(4, recordType("shop-app"));
    }

    @Test
    public void visitsTriggerTheBannerAndAShortcutIsPinnedWithItsMessage() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        GlobalSettings.getInstance().setValue("crwc_webapp_banner_triger", 2);
        String url = "https://news.test/";
        assertFalse(AwShortcutInfoStorage.shouldShowBanner(url, "news.test"));
        AwShortcutInfoStorage.recordEvent(url, 8, "news.test");
        assertFalse(AwShortcutInfoStorage.shouldShowBanner(url, "news.test"));
        AwShortcutInfoStorage.recordEvent(url, 8, "news.test");
        assertTrue(AwShortcutInfoStorage.shouldShowBanner(url, "news.test"));
        GlobalSettings.getInstance().setValue("webapp_banner_blacklist", "news.test");
        assertFalse(AwShortcutInfoStorage.shouldShowBanner(url, "news.test"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContentViewCore core = new ContentViewCore(activity, new FrameLayout(activity));
        Method add = AwShortcutHelper.class.getDeclaredMethod("addShortcut", ContentViewCore.class, String.class,
                String.class, String.class, Bitmap.class, int.class);
        add.setAccessible(true);
        add.invoke(null, core, "news", url, "News", Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888), 1);
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
        assertEquals("News", shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());
        assertEquals(url, shortcuts.getPinnedShortcuts().get(0).getIntent().getDataString());
        assertEquals("News was added to the home screen", ShadowToast.getTextOfLatestToast());
    }
}
