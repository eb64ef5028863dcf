package com.zalvilor.android.browser.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvilor.android.browser.BrowserActivity;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.ZbState;
import com.zalvilor.android.browser.bean.DownloadUrlEntity;
import com.zalvilor.android.browser.preferences.BrowserPreferencesPage;
import com.zalvilor.android.browser.util.FileUtils;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ZbDownloadsTest {
    /** Robolectric's download cursor answers getInt for the status alone; a device's reads every number column. */
    @Implements(DownloadManager.class)
    public static class DeviceCursorDownloadManager extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            return new CursorWrapper(super.query(query)) {
                @Override
                public int getInt(int column) {
                    return column == getColumnIndex(DownloadManager.COLUMN_STATUS) ? super.getInt(column) : (int) getLong(column);
                }
            };
        }
    }

    @Test
    @Config(shadows = DeviceCursorDownloadManager.class)
    public void confirmedDownloadIsQueuedAndListed() throws Exception {
        ZbState.reset();
        ReflectionHelpers.setField(BrowserDownloadManager.getInstance(), "downloadEntities", null);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        BrowserDownloadManager.getInstance().startDownload(browser, "http://files.example/report.apk");
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("report.apk", ((TextView) popup.getContentView().findViewById(R.id.tv_file_name)).getText().toString());
        popup.getContentView().findViewById(R.id.tv_download_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, BrowserDownloadManager.getInstance().getDownloadEntities().size());
        DownloadManager.Request request = shadowOf(dm).getRequest(
                BrowserDownloadManager.getInstance().getDownloadEntities().get(0).getRefrence());
        assertEquals("report.apk", shadowOf(request).getTitle().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith(File.separator + "report.apk"));
        assertEquals(app.getString(R.string.downloading), ShadowToast.getTextOfLatestToast());

        ActivityController<DownloadActivity> screen = Robolectric.buildActivity(DownloadActivity.class).setup();
        DownloadActivity list = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView downloading = list.findViewById(R.id.pager_view).findViewById(R.id.downloads_recycler);
        downloading.measure(0, 0);
        downloading.layout(0, 0, 320, 400);
        assertEquals(1, downloading.getAdapter().getItemCount());
        TextView name = downloading.getChildAt(0).findViewById(R.id.download_apk_name);
        assertEquals("report.apk", name.getText().toString());

        // the list is left, the download finishes, and the list shows it as downloaded
        screen.pause().stop().destroy();
        File apk = new File(shadowOf(request).getDestination().getPath());
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), "PK apk".getBytes());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(request).setTotalSize(apk.length());
        PackageInfo archive = new PackageInfo();
        archive.applicationInfo = new ApplicationInfo();
        archive.applicationInfo.nonLocalizedLabel = "Report App";
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID,
                (long) BrowserDownloadManager.getInstance().getDownloadEntities().get(0).getRefrence()));
        shadowOf(Looper.getMainLooper()).idle();
        DownloadActivity again = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView downloaded = ((ViewGroup) again.findViewById(R.id.pager_view)).getChildAt(1).findViewById(R.id.downloads_recycler);
        downloaded.measure(0, 0);
        downloaded.layout(0, 0, 320, 400);
        assertEquals("Report App", ((TextView) downloaded.getChildAt(0).findViewById(R.id.download_apk_name)).getText().toString());
        TextView size = downloaded.getChildAt(0).findViewById(R.id.download_apk_size);
        assertTrue(size.getText().toString().endsWith("  " + FileUtils.formatFileSize(apk.length())));

        // a tap hands the file to the app that opens its type
        ComponentName installer = new ComponentName("com.example.installer", "com.example.installer.Install");
        IntentFilter apkType = new IntentFilter(Intent.ACTION_VIEW);
        apkType.addCategory(Intent.CATEGORY_DEFAULT);
        apkType.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, apkType);
        downloaded.getChildAt(0).performClick();
        assertEquals(Uri.fromFile(apk), shadowOf(again).getNextStartedActivity().getData());
    }

    /** A download started from the settings page finishes with no browser screen behind it. */
    @Test
    @Config(shadows = DeviceCursorDownloadManager.class)
    public void downloadStartedFromTheSettingsPageCompletes() {
        ZbState.reset();
        ReflectionHelpers.setField(BrowserDownloadManager.getInstance(), "downloadEntities", null);
        ReflectionHelpers.setField(BrowserDownloadManager.getInstance(), "downloadListener", null);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        BrowserPreferencesPage settings = Robolectric.buildActivity(BrowserPreferencesPage.class).setup().get();
        BrowserDownloadManager.getInstance().startDownload(settings, "http://files.example/manual.pdf");
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_download_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DownloadUrlEntity entity = BrowserDownloadManager.getInstance().getDownloadEntities().get(0);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        shadowOf(shadowOf(dm).getRequest(entity.getRefrence())).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        BrowserDownloadManager.getInstance().onDownloadComplete(entity.getRefrence());
        assertEquals(BrowserDownloadManager.STATUS_FINISHED, entity.getStatus());
    }
}
