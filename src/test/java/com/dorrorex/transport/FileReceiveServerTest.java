package com.dorrorex.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import h9.TransferListener;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import m9.Packet;
import m9.TransferManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import s7.TransferRequest;

@RunWith(RobolectricTestRunner.class)
public class FileReceiveServerTest {
    private static Packet offer(String name, long size) throws Exception {
        Packet packet = new Packet();
        packet.setCommand(102);
        packet.json.put("name", name).put("size", size).put("fromip", "127.0.0.1");
        return packet;
    }

    @Test
    public void storesTheFileThatAPeerSends() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bz.AppContext.context = app;
        ReceiveService.start();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(ReceiveService.class.getName(), intent.getComponent().getClassName());
        List<String> received = new ArrayList<>();
        TransferListener listener = new TransferListener() {
            @Override public void onMessage(String fromIp, Packet packet) { }
            @Override public void onFileReceived(TransferRequest request) { received.add(request.name); }
            @Override public void onClientDisconnected(String ip, String errorMessage) { }
        };
        ReceiveService.listeners.add(listener);
        ReceiveService service = Robolectric.buildService(ReceiveService.class, intent).create().startCommand(0, 1).get();
        for (int i = 0; i < 200 && ReceiveService.listenPort < 0; i++) Thread.sleep(20);

        try (Socket peer = new Socket("127.0.0.1", ReceiveService.listenPort)) {
            OutputStream out = peer.getOutputStream();
            InputStream in = peer.getInputStream();
            Packet.write(out, offer("hello.txt", 5));
            out.write("hello".getBytes());
            assertEquals(TransferManager.REPLY_OK, Packet.read(in).getCommand());
            assertEquals(TransferManager.REPLY_ACK, Packet.read(in).getCommand());
        }
        try (Socket peer = new Socket("127.0.0.1", ReceiveService.listenPort)) {
            Packet.write(peer.getOutputStream(), offer("cut.txt", 10));
            peer.getOutputStream().write("abc".getBytes());
            peer.shutdownOutput();
            Packet.read(peer.getInputStream());
            assertEquals(null, Packet.read(peer.getInputStream()));
        }
        try (Socket peer = new Socket("127.0.0.1", ReceiveService.listenPort)) {
            Packet batch = new Packet();
            batch.setCommand(110);
            batch.json.put("fromip", "127.0.0.1").put("files", new org.json.JSONArray()
                    .put(new org.json.JSONObject().put("name", "one.txt").put("size", 3))
                    .put(new org.json.JSONObject().put("name", "two.txt").put("size", 2)));
            Packet.write(peer.getOutputStream(), batch);
            peer.getOutputStream().write("111".getBytes());
            peer.getOutputStream().write("22".getBytes());
            assertEquals(TransferManager.REPLY_OK, Packet.read(peer.getInputStream()).getCommand());
            assertEquals("one.txt", Packet.read(peer.getInputStream()).json.getString("name"));
            assertEquals("two.txt", Packet.read(peer.getInputStream()).json.getString("name"));
        }
        Socket joined = new Socket("127.0.0.1", ReceiveService.listenPort);
        Packet hello = new Packet();
        hello.setCommand(101);
        hello.json.put("fromip", "127.0.0.1").put("name", "Peer");
        Packet.write(joined.getOutputStream(), hello);
        assertEquals(config.ConfigManager.getInstance().deviceName, Packet.read(joined.getInputStream()).json.getString("name"));
        assertTrue(config.ConfigManager.getInstance().connected);
        joined.close(); // the peer leaves
        for (int i = 0; i < 100 && config.ConfigManager.getInstance().connected; i++) Thread.sleep(20);
        assertFalse(config.ConfigManager.getInstance().connected);
        service.onDestroy();
        ReceiveService.listeners.remove(listener);

        File dir = TransferManager.receiveDir();
        assertEquals("hello", new String(Files.readAllBytes(new File(dir, "hello.txt").toPath())));
        assertFalse(new File(dir, "cut.txt").exists());
        assertEquals("22", new String(Files.readAllBytes(new File(dir, "two.txt").toPath())));
        assertEquals(List.of("hello.txt", "one.txt", "two.txt"), received);
        assertTrue(ReceiveService.listenPort < 0);
    }
}
