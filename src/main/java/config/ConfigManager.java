package config;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.os.Build;

import bz.AppContext;

import com.dorrorex.bean.RecordBean;
import com.dorrorex.connect.HotspotManager;
import com.dorrorex.transport.ReceiveService;
import com.dorrorex.wa.WaManager;

import h9.HotspotStateListener;
import h9.SessionListener;
import h9.TransferListener;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import l9.MainThread;

import m9.Packet;
import m9.TransferClient;

import selection.FileSelectionManager;

import oa.SkinManager;

import ho.StatAction;
import ho.StatPayload;

import s7.TransferRequest;
import s7.UserInfo;

import ta.AppInfo;

import z7.PrefsStore;

/**
 * State of the share core: whether it accepts peers, how this device shows itself to them, the
 * joined peer and the hotspot.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    /** Peers are kept after the handshake only while this is on. */
    public volatile boolean enabled = true;
    public volatile String deviceName = Build.MODEL;
    /** Set while a peer is joined. */
    public volatile boolean connected;
    public HotspotManager hotspotManager;
    /** Whether Wi-Fi is switched on again when the hotspot closes. */
    public volatile boolean restoreWifi;
    private boolean loaded;
    /** Told of the connection to the peer and of transfers, on the main thread. */
    public final CopyOnWriteArrayList<SessionListener> listeners = new CopyOnWriteArrayList<>();
    /** The joined peer's receive server and name. */
    public volatile String peerIp;
    public volatile int peerPort;
    public volatile String peerName;
    /** Set while this device's hotspot is open for a peer to join. */
    public volatile boolean hotspotEnabled;
    /** Set while the main transfer screen is open. */
    public volatile boolean swofActive;
    private TransferListener receiveListener;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Called as each share screen opens: reads the name that the user gave this device, and on
     * the first call starts the share stats, which flush when the network comes back.
     */
    public synchronized void load() {
        String name = PrefsStore.getString("device_name");
        if (!name.isEmpty()) {
            deviceName = name;
        }
        if (loaded) {
            return;
        }
        loaded = true;
        Context context = AppContext.context;
        AppInfo.appName = getAppName();
        WaManager wa = WaManager.getInstance();
        if (wa.context == null) {
            wa.context = context;
            wa.statPayload = new StatPayload();
            wa.statAction = new StatAction(context, wa.statPayload);
            context.registerReceiver(wa, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /** The colour of the share screens' highlights. */
    public int getThemeColor() {
        return SkinManager.SkinManagerHolder.instance.getColor("orange");
    }

    /** The accent colour of the share screens, for marks of chosen items. */
    public int getSelectedColor() {
        return SkinManager.SkinManagerHolder.instance.getColor("orange");
    }

    public UserInfo getDeviceInfo() {
        UserInfo info = new UserInfo();
        info.name = deviceName;
        info.utdid = AppInfo.getUtdid();
        return info;
    }

    /** Opens the hotspot that another device joins; the system picks its name, not name. */
    public void startHotspot(String name, final HotspotStateListener listener) {
        if (hotspotManager == null) {
            hotspotManager = new HotspotManager(AppContext.context);
        }
        hotspotManager.open(new HotspotStateListener() {
            @Override
            public void onApStateChanged(int state, WifiConfiguration configuration, int reason) {
                hotspotEnabled = state == HotspotManager.STATE_ENABLED;
                listener.onApStateChanged(state, configuration, reason);
            }
        });
    }

    /** The name of the app that hosts the share screens. */
    public String getAppName() {
        Context context = AppContext.context;
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** Takes the host's look again, before a screen paints itself. */
    public void refresh() {
        SkinManager.SkinManagerHolder.instance.reload();
    }

    /** Opens the barcode scanner; its result comes back to the activity with request code 12. */
    public void openQrScanner(Activity activity) {
        Intent intent = new Intent().setClassName(activity, "com.uc.module.barcode.CaptureActivity");
        try {
            activity.startActivityForResult(intent, 12);
        } catch (ActivityNotFoundException e) {
            toast.ToastUtils.show(activity, 0, activity.getString(com.mini.browser.R.string.swof_no_scanner));
        }
    }

    /**
     * Starts the receive server, through which peers join this device and send it files; the
     * files that come in are kept as records.
     */
    public synchronized void startServer() {
        if (receiveListener == null) {
            receiveListener = new TransferListener() {
                @Override
                public void onMessage(String fromIp, Packet packet) {
                }

                @Override
                public void onFileReceived(TransferRequest request) {
                    RecordBean record = new RecordBean();
                    record.filePath = request.target.getPath();
                    record.name = request.target.getName();
                    record.size = request.size;
                    record.transferredBytes = request.received;
                    record.progressPercent = 100;
                    record.completed = true;
                    record.direction = 1;
                    record.remoteName = request.fromIp;
                    FileSelectionManager.getInstance().receiveRecords.add(record);
                    final String path = record.filePath;
                    tellListeners(new Event() {
                        @Override
                        public void tell(SessionListener listener) {
                            listener.onFileProgress(path, 100, false);
                        }
                    });
                }

                @Override
                public void onClientDisconnected(String ip, String errorMessage) {
                }
            };
            ReceiveService.listeners.add(receiveListener);
        }
        ReceiveService.start();
    }

    /** One thing to tell every listener. */
    public interface Event {
        void tell(SessionListener listener);
    }

    public void tellListeners(final Event event) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                for (SessionListener listener : listeners) {
                    event.tell(listener);
                }
            }
        });
    }

    /**
     * A peer joined (connected) or left. joinedOther tells whether this device joined the other's
     * receive server, or the other joined this one.
     */
    public void setConnected(final boolean connected, final String ip, int port, final String name,
                             final boolean joinedOther) {
        this.connected = connected;
        if (!connected) {
            tellListeners(new Event() {
                @Override
                public void tell(SessionListener listener) {
                    listener.onConnectFailed(ip, joinedOther, true, false);
                    listener.onDisconnected(ip);
                }
            });
            return;
        }
        peerIp = ip;
        peerPort = port;
        peerName = name;
        FileSelectionManager.getInstance().sendPending();
        final HashMap<String, String> info = new HashMap<>();
        info.put("ip", ip);
        info.put("port", String.valueOf(port));
        tellListeners(new Event() {
            @Override
            public void tell(SessionListener listener) {
                listener.onConnected(joinedOther, name, info);
            }
        });
    }

    /** Leaves the peer: the joined connection and the peers joined here are closed, the hotspot too. */
    public void disconnect() {
        TransferClient.leave();
        for (java.net.Socket socket : ReceiveService.socketsByIp.values()) {
            ta.TouchEventDelegate.closeSocket(socket);
        }
        ReceiveService.socketsByIp.clear();
        if (hotspotManager != null) {
            hotspotManager.close(restoreWifi);
        }
        hotspotEnabled = false;
        if (connected) {
            setConnected(false, peerIp, 0, null, false);
        }
    }
}
