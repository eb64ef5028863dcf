package config;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import bz.AppContext;

import com.dorrorex.connect.HotspotManager;
import com.dorrorex.wa.WaManager;

import h9.HotspotStateListener;

import oa.SkinManager;

import ho.StatAction;
import ho.StatPayload;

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
    public void startHotspot(String name, HotspotStateListener listener) {
        if (hotspotManager == null) {
            hotspotManager = new HotspotManager(AppContext.context);
        }
        hotspotManager.open(listener);
    }
}
