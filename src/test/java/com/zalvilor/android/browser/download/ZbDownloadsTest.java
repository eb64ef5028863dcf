package com.zalvilor.android.browser.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvilor.android.browser.BrowserActivity;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.ZbState;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ZbDownloadsTest {
    @Test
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
        BrowserDownloadManager.getInstance().startDownload(browser, "http://files.example/report.pdf");
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("report.pdf", ((TextView) popup.getContentView().findViewById(R.id.tv_file_name)).getText().toString());
        popup.getContentView().findViewById(R.id.tv_download_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, BrowserDownloadManager.getInstance().getDownloadEntities().size());
        DownloadManager.Request request = shadowOf(dm).getRequest(
                BrowserDownloadManager.getInstance().getDownloadEntities().get(0).getRefrence());
        assertEquals("report.pdf", shadowOf(request).getTitle().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith(File.separator + "report.pdf"));
        assertEquals(app.getString(R.string.downloading), ShadowToast.getTextOfLatestToast());

        ActivityController<DownloadActivity> screen = Robolectric.buildActivity(DownloadActivity.class).setup();
        DownloadActivity list = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView downloading = list.findViewById(R.id.pager_view).findViewById(R.id.downloads_recycler);
        downloading.measure(0, 0);
        downloading.layout(0, 0, 320, 400);
        assertEquals(1, downloading.getAdapter().getItemCount());
        TextView name = downloading.getChildAt(0).findViewById(R.id.download_apk_name);
        assertEquals("report.pdf", name.getText().toString());

        // the list is left, the download finishes, and the list shows it as downloaded
        screen.pause().stop().destroy();
        File pdf = new File(shadowOf(request).getDestination().getPath());
        pdf.getParentFile().mkdirs();
        Files.write(pdf.toPath(), "%PDF-1.4 test".getBytes());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID,
                (long) BrowserDownloadManager.getInstance().getDownloadEntities().get(0).getRefrence()));
        shadowOf(Looper.getMainLooper()).idle();
        DownloadActivity again = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView downloaded = ((ViewGroup) again.findViewById(R.id.pager_view)).getChildAt(1).findViewById(R.id.downloads_recycler);
        downloaded.measure(0, 0);
        downloaded.layout(0, 0, 320, 400);
        assertEquals("report.pdf", ((TextView) downloaded.getChildAt(0).findViewById(R.id.download_apk_name)).getText().toString());
        TextView size = downloaded.getChildAt(0).findViewById(R.id.download_apk_size);
        assertNotEquals(again.getString(R.string.download_removed), size.getText().toString());
    }
}
