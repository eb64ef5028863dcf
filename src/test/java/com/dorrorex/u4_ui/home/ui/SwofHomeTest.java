package com.dorrorex.u4_ui.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import com.dorrorex.SwofHost;
import com.dorrorex.transport.ReceiveService;
import com.mini.browser.R;
import config.ConfigManager;
import java.io.File;
import java.nio.file.Files;
import m9.TransferClient;
import m9.TransferManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import selection.FileSelectionManager;

@RunWith(RobolectricTestRunner.class)
public class SwofHomeTest {
    private ReceiveService service;

    @After
    public void tearDown() {
        ConfigManager.getInstance().disconnect();
        if (service != null) service.onDestroy();
        FileSelectionManager selection = FileSelectionManager.getInstance();
        selection.transferredCount = 0;
        selection.sendRecords.clear();
        selection.clearPendingSend();
        SwofHost.close();
    }

    /** A peer's receive server on this device: the loopback stands for the other phone. */
    private void startPeer(Application app) throws Exception {
        ReceiveService.start();
        service = Robolectric.buildService(ReceiveService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).get();
        SwofHost.waitFor(() -> ReceiveService.listenPort > 0);
    }

    @Test
    public void sendsTheFileHandedInToTheJoinedPeerAndOpensTheRecords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SwofHost.open();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        startPeer(app);
        boolean[] joined = new boolean[1];
        Thread join = new Thread(() -> joined[0] = TransferClient.join("127.0.0.1", ReceiveService.listenPort));
        join.start();
        join.join();
        assertTrue(joined[0]);
        File file = new File(app.getFilesDir(), "holiday.txt");
        Files.write(file.toPath(), "sunny days".getBytes());

        SwofActivity home = Robolectric.buildActivity(SwofActivity.class, new Intent("action_send_file")
                .putExtra("extra_from_u4", true).putExtra("file_path", file.getPath())).setup().get();

        File received = new File(TransferManager.receiveDir(), "holiday.txt");
        SwofHost.waitFor(() -> FileSelectionManager.getInstance().transferredCount == 1);
        assertEquals("sunny days", new String(Files.readAllBytes(received.toPath())));
        assertTrue(FileSelectionManager.getInstance().sendRecords.get(0).completed);
        Intent records = shadowOf(app).getNextStartedActivity();
        assertEquals(SessionActivity.class.getName(), records.getComponent().getClassName());
        assertTrue(records.getBooleanExtra("isSendTab", false));
        assertEquals(5, home.homeFragment.tabs.getCount());
    }

    @Test
    public void filesSentBeforeAPeerJoinsGoWhenItJoins() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SwofHost.open();
        startPeer(app);
        File file = new File(app.getFilesDir(), "later.txt");
        Files.write(file.toPath(), "wait for me".getBytes());
        SwofActivity home = Robolectric.buildActivity(SwofActivity.class, new Intent()).setup().get();
        FileSelectionManager.getInstance().addFile(file.getPath());

        home.findViewById(R.id.btn_send_select).performClick();
        assertTrue(FileSelectionManager.getInstance().pendingSend);
        assertEquals(0, FileSelectionManager.getInstance().transferredCount);

        new Thread(() -> TransferClient.join("127.0.0.1", ReceiveService.listenPort)).start();
        SwofHost.waitFor(() -> FileSelectionManager.getInstance().transferredCount == 1);
        File received = new File(TransferManager.receiveDir(), "later.txt");
        assertEquals("wait for me", new String(Files.readAllBytes(received.toPath())));
        assertFalse(FileSelectionManager.getInstance().hasSelection);
    }
}
