package n9;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import stats.StatEvent;

/**
 * Runs the package server: listens on its port (the next free one when it is taken) and answers
 * every GET with the package file.
 */
public class ApkShareServerTask implements Runnable {
    private final ApkShareServer server;

    public ApkShareServerTask(ApkShareServer server) {
        this.server = server;
    }

    @Override
    public void run() {
        ServerSocket socket = null;
        for (int attempt = 0; attempt < 10 && socket == null; attempt++) {
            try {
                socket = new ServerSocket(server.port);
            } catch (IOException e) {
                server.port++;
            }
        }
        if (socket == null) {
            server.status = -1;
            return;
        }
        server.serverSocket = socket;
        server.running = true;
        server.status = 1;
        while (server.running) {
            final Socket client;
            try {
                client = socket.accept();
            } catch (IOException e) {
                break;
            }
            server.executor.execute(new Runnable() {
                @Override
                public void run() {
                    serve(client);
                }
            });
        }
        server.running = false;
    }

    private void serve(Socket client) {
        try (Socket peer = client) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(peer.getInputStream(), StandardCharsets.US_ASCII));
            String requestLine = reader.readLine();
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // headers are not needed
            }
            OutputStream out = peer.getOutputStream();
            File apk = new File(server.apkPath);
            if (requestLine == null || !requestLine.startsWith("GET ") || !apk.isFile()) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String head = "HTTP/1.1 200 OK\r\nContent-Type: application/vnd.android.package-archive\r\n"
                    + "Content-Length: " + apk.length() + "\r\n"
                    + "Content-Disposition: attachment; filename=\"app.apk\"\r\nConnection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.US_ASCII));
            try (InputStream in = new FileInputStream(apk)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            out.flush();
            StatEvent.StatEventBuilder download = new StatEvent.StatEventBuilder();
            download.category = "invite";
            download.action = "apk_dl";
            download.put("i_entry", server.entry).commit();
        } catch (IOException ignored) {
        }
    }
}
