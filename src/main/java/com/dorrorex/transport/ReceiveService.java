/*
 * Runs the TCP server side of a peer-to-peer transfer. start() launches the service at most once
 * at a time. onHandleIntent binds a ServerSocket near port 7878 and accepts connections until
 * onDestroy marks the service destroyed or the socket closes. Each accepted socket becomes a
 * ClientHandler, which reads the first Packet up front, and the command in it picks a thread pool.
 * ClientHandler.run sends handshake (101), file receive (102), disconnect (105), batch receive
 * (110) and hand-off (109) commands to TransferManager or ConnectionRegistry, then closes the
 * socket. If no port can be bound, a "sev_err" event with code 400 is committed.
 */
package com.dorrorex.transport;

import android.app.IntentService;
import android.content.Intent;

import bz.AppContext;

import com.dorrorex.wa.WaEvent;

import h9.TransferListener;

import config.ConfigManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import m9.ConnectionRegistry;
import m9.DispatchHelper;
import m9.HeartbeatTask;
import m9.Packet;
import m9.PacketDispatcher;
import m9.PacketMessage;
import m9.SessionState;
import m9.TransferManager;

import s7.ClientSession;
import s7.TransferRequest;

import ta.DateFormats;
import ta.TouchEventDelegate;

public class ReceiveService
extends IntentService
implements PacketDispatcher {
    /**
     * One worker thread, so the commands routed here run strictly in arrival order.
     */
    public static final ExecutorService singleThreadPool = Executors.newFixedThreadPool(1);
    public static final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    /**
     * Filled with the peer's "fromip" value after a successful handshake.
     */
    public static final ConcurrentHashMap<String, Socket> socketsByIp = new ConcurrentHashMap<>();
    /**
     * Set once startService succeeds; cleared by onDestroy, by the accept loop's exit or by a
     * failed bind.
     */
    public static volatile boolean running = false;
    /**
     * -1 means no port is bound; otherwise it is the port the server socket listens on.
     */
    public static int listenPort = -1;
    public static final String hotspotIp;
    public static final CopyOnWriteArraySet<TransferListener> listeners;
    /**
     * Set by onDestroy; the accept loop checks it before each accept.
     */
    public boolean destroyed = false;
    public ServerSocket serverSocket = null;
    /**
     * True only while the last bind attempt succeeded.
     */
    public boolean serverBound = false;

    static {
        hotspotIp = "192.168.43.1";
        listeners = new CopyOnWriteArraySet<>();
    }

    public ReceiveService() {
        super("ReceiveService");
        // Each instance registers itself as a packet dispatcher with ConnectionRegistry when
        // constructed.
        ConnectionRegistry.INSTANCE.dispatchers.add(this);
    }

    /**
     * Double-checked under the class lock so that concurrent callers start at most one service.
     * running is set only if startService did not throw.
     */
    public static void start() {
        if (!ReceiveService.running) {
            Class<ReceiveService> class_ = ReceiveService.class;
            synchronized (class_) {
                if (!ReceiveService.running) {
                    try {
                        Intent intent = new Intent(AppContext.context, class_);
                        AppContext.context.startService(intent);
                        ReceiveService.running = true;
                    }
                    catch (IllegalStateException illegalStateException) {
                        // The service cannot be started from the background; a later call retries.
                    }
                }
            }
        }
    }

    @Override
    public final void dispatch(PacketMessage message) {
        // The two dispatch methods differ only in the boolean passed to DispatchHelper.handle.
        DispatchHelper.handle(message, false);
    }

    @Override
    public final void dispatchNow(PacketMessage message) {
        DispatchHelper.handle(message, true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
        ReceiveService.listenPort = -1;
        ReceiveService.running = false;
        try {
            ServerSocket socket = this.serverSocket;
            if (socket != null) {
                // Closing the server socket makes a blocked accept throw. The accept loop then
                // continues, sees destroyed and stops.
                socket.close();
                this.serverSocket = null;
            }
        } catch (IOException iOException) {
            iOException.getMessage();
        }
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            while (enumeration.hasMoreElements()) {
                Enumeration<InetAddress> enumeration2 = enumeration.nextElement().getInetAddresses();
                while (enumeration2.hasMoreElements()) {
                    InetAddress inetAddress = enumeration2.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        inetAddress.getHostAddress();
                    }
                }
            }
        }
        catch (SocketException socketException) {
            // Interface enumeration is informational only.
        }
        String errorMessage;
        // An existing server socket is reused rather than bound again.
        if (this.serverSocket == null) {
            // Example of failed attempts: 7878, 7888, 7898, 7908, then 7909 and onward one port at
            // a time, so attempt 20 tries 7924. There is a 50 ms pause between attempts, and
            // errorMessage keeps the last failure.
            int port = 7878;
            errorMessage = null;
            int attempt = 1;
            while (attempt <= 20) {
                try {
                    this.serverSocket = new ServerSocket(port);
                    ReceiveService.listenPort = port;
                    this.serverBound = true;
                    break;
                }
                catch (Exception exception) {
                    this.serverBound = false;
                    // The first attempts jump ahead by 10 ports, later ones try the next port.
                    if (attempt <= 3) {
                        port += 10;
                    } else {
                        ++port;
                    }
                    try {
                        Thread.sleep(50L);
                    }
                    catch (Exception exception2) {}
                    errorMessage = exception.getMessage();
                    ++attempt;
                }
            }
        } else {
            errorMessage = null;
        }
        if (this.serverBound) {
            Socket socket = null;
            boolean wasDestroyed;
            while (true) {
                wasDestroyed = this.destroyed;
                if (wasDestroyed) {
                    break;
                }
                ServerSocket server = this.serverSocket;
                // If onDestroy has already closed or cleared the socket, the method returns
                // without reporting an error.
                if (server == null || server.isClosed()) {
                    return;
                }
                try {
                    socket = this.serverSocket.accept();
                    // A 15-second read timeout keeps a silent client from blocking its reader
                    // forever.
                    socket.setSoTimeout(15000);
                    // The constructor reads the first Packet here on the accepting thread, so a
                    // slow client delays accepting others by up to the read timeout.
                    ClientHandler clientHandler = new ClientHandler(socket);
                    int command;
                    try {
                        Packet request = clientHandler.request;
                        // A null request means the constructor failed. Command -1 then goes to the
                        // cached pool, where run fails on the null request and its finally block
                        // releases the socket.
                        if (request != null) {
                            command = request.getCommand();
                        } else {
                            command = -1;
                        }
                    } catch (Exception exception) {
                        command = -1;
                    }
                    // Commands 102 and 110 are handled one at a time; all others run concurrently.
                    if (command == 102 || command == 110) {
                        ReceiveService.singleThreadPool.execute(clientHandler);
                    } else {
                        ReceiveService.cachedThreadPool.execute(clientHandler);
                    }
                }
                catch (SocketTimeoutException socketTimeoutException) {
                    // A timeout is not an error; keep accepting.
                }
                catch (Exception exception) {
                    // A failure on one connection closes that socket and keeps the server
                    // accepting.
                    errorMessage = exception.getMessage();
                    TouchEventDelegate.closeSocket(socket);
                    exception.getMessage();
                    exception.toString();
                    continue;
                }
                // A connection handed to a pool clears the last recorded error.
                errorMessage = null;
            }
            if (!wasDestroyed) {
                WaEvent.WaEventBuilder event = new WaEvent.WaEventBuilder();
                event.action = "sev_err";
                event.errorCode = "401";
                if (!DateFormats.isEmpty(errorMessage)) {
                    event.errorMessage = errorMessage;
                }
                event.commit();
            }
            ReceiveService.running = false;
            return;
        }
        // Reached only when binding failed 20 times: any socket is released, running is cleared
        // and code 400 is reported with the last bind error.
        try {
            ServerSocket server = this.serverSocket;
            if (server != null) {
                server.close();
                this.serverSocket = null;
            }
        } catch (IOException iOException) {
            iOException.getMessage();
        }
        ReceiveService.running = false;
        WaEvent.WaEventBuilder event = new WaEvent.WaEventBuilder();
        event.action = "sev_err";
        event.errorCode = "400";
        if (!DateFormats.isEmpty(errorMessage)) {
            event.errorMessage = errorMessage;
        }
        event.commit();
    }

    /**
     * Handles one accepted connection. The constructor captures the streams, the first packet and
     * the peer address; run acts on the packet's command and always releases the socket
     * afterwards.
     */
    public final class ClientHandler
    implements Runnable {
        /**
         * Created only for a successful handshake (101); finally shuts it down.
         */
        public ScheduledExecutorService heartbeatExecutor;
        public InputStream input = null;
        public OutputStream output = null;
        public final Socket socket;
        public Packet request;
        public String clientIp;

        /**
         * On any failure all three resources are closed, and request or clientIp may stay null.
         */
        public ClientHandler(Socket socket) {
            this.socket = socket;
            try {
                this.output = socket.getOutputStream();
                this.input = socket.getInputStream();
                this.request = Packet.read(this.input);
                this.clientIp = socket.getInetAddress().getHostAddress();
            }
            catch (Exception exception) {
                TouchEventDelegate.closeQuietly(this.input);
                TouchEventDelegate.closeQuietly(this.output);
                TouchEventDelegate.closeSocket(socket);
            }
        }

        @Override
        public final void run() {
            int command = 0;
            String fromIp = null;
            String errorMessage = null;
            try {
                command = this.request.getCommand();
                // optString returns an empty string when "fromip" is absent, so fromIp is non-null
                // once this line runs.
                fromIp = this.request.json.optString("fromip");
                this.request.json.toString();
                if (command == 101) {
                    SessionState.getInstance().peerClosed = false;
                    // After a successful handshake with the config enabled, the socket is
                    // registered and heartbeats run every 5 s starting immediately. The session is
                    // then served on this thread, and cleanup waits until serve returns or throws.
                    if (TransferManager.getInstance().handshake(this.output, this.request) && ConfigManager.getInstance().enabled) {
                        ReceiveService.socketsByIp.put(fromIp, this.socket);
                        this.heartbeatExecutor = Executors.newScheduledThreadPool(1);
                        TransferManager transferManager = TransferManager.getInstance();
                        ScheduledExecutorService scheduledExecutorService = this.heartbeatExecutor;
                        Socket socket = this.socket;
                        InputStream inputStream = this.input;
                        OutputStream outputStream = this.output;
                        Packet packet = this.request;
                        scheduledExecutorService.scheduleAtFixedRate(new HeartbeatTask(transferManager, packet, scheduledExecutorService, inputStream, outputStream, socket), 0L, 5000L, TimeUnit.MILLISECONDS);
                        TransferManager.getInstance().serve(this.socket, this.output, this.input, this.request);
                    }
                } else if (command == 102) {
                    TransferManager.getInstance();
                    // Nothing is received if readRequest returns null, and an ack is sent only
                    // after receiveFile reports success.
                    TransferRequest transferRequest = TransferManager.readRequest(this.output, this.request);
                    if (transferRequest != null) {
                        TransferManager.getInstance();
                        if (TransferManager.receiveFile(this.input, transferRequest)) {
                            TransferManager.getInstance();
                            TransferManager.sendAck(this.output, transferRequest);
                        }
                    }
                } else if (command == 105) {
                    // Marks the peer as closed before disconnect handling; a later handshake (101)
                    // resets this flag.
                    SessionState.getInstance().peerClosed = true;
                    TransferManager.getInstance().handleDisconnect(this.socket, this.output);
                } else if (command == 110) {
                    TransferManager.getInstance();
                    TransferManager.receiveBatch(this.input, this.output, this.request);
                } else if (command == 109) {
                    TransferManager.getInstance();
                    try {
                        Packet reply = new Packet();
                        // The peer is answered with command 1000001 before the connection is
                        // attached under its IP.
                        reply.setCommand(1000001);
                        Packet.write(this.output, reply);
                        ConnectionRegistry.INSTANCE.getConnection(this.clientIp).attach(this.socket, this.input, this.output);
                    } catch (Throwable throwable) {
                        // Failures while handing the connection over are ignored.
                    }
                }
            }
            catch (Exception exception) {
                errorMessage = exception.getMessage();
                exception.getMessage();
                exception.toString();
            }
            finally {
                TouchEventDelegate.closeQuietly(this.input);
                TouchEventDelegate.closeQuietly(this.output);
                TouchEventDelegate.closeSocket(this.socket);
                // Cleanup for handshake connections runs whether or not the handshake succeeded.
                // It removes the peer's client record, heartbeat time and session, notifies
                // TransferManager, stops heartbeats and drops the ConnectionRegistry entry.
                if (command == 101) {
                    if (fromIp != null) {
                        TransferManager transferManager = TransferManager.getInstance();
                        transferManager.connectedClients.remove(fromIp);
                        transferManager.heartbeatTimes.remove(fromIp);
                        TransferManager.getInstance().onClientDisconnected(fromIp, errorMessage, ConfigManager.getInstance().deviceName);
                        ConcurrentHashMap<String, ClientSession> sessions = TransferManager.getInstance().sessions;
                        if (sessions.containsKey(fromIp)) {
                            sessions.remove(fromIp);
                        }
                    }
                    ExecutorService executor = this.heartbeatExecutor;
                    if (executor != null) {
                        executor.shutdownNow();
                    }
                    ConnectionRegistry.INSTANCE.removeConnection(this.clientIp);
                }
            }
        }
    }

}
