/*
 * Shares the app's own installed APK over a device hotspot. initContent starts an ApkShareServer
 * on port 3999 that serves the path from getApplicationInfo().sourceDir. It then either starts the
 * hotspot at once or first asks for the system write-settings permission. startApShare names the
 * hotspot and passes apStateListener to ConfigManager.startHotspot; once the hotspot reports it is
 * up, the listener fills in the network name, key and download address. onActivityResult calls
 * startApShare again after the permission or location screen returns, and onRelease stops the
 * server and posts StopApShareTask to take the hotspot down.
 */
package com.dorrorex.u4_ui.home.ui;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b2.KeySetUtils;

import toast.ToastUtils;

import bz.AppContext;

import cc.ServiceConfig;

import com.mini.browser.R;
import com.dorrorex.u4_ui.home.ui.view.AbstractSwofActivity;
import com.dorrorex.wa.WaEvent;

import de.TextStyler;

import h9.HotspotStateListener;

import dialog.DialogManager;

import config.ConfigManager;

import j9.ConnectConstants;
import j9.ConnectDispatcher;

import java.util.concurrent.Executors;

import l9.MainThread;

import n9.ApkShareServer;
import n9.ApkShareServerTask;

import o9.ServiceHolder;
import o9.ViewHelper;

import oa.SkinManager;
import oa.ThemeViewUtil;

import ta.AppInfo;
import ta.DateFormats;

import stats.StatEvent;

import y9.ApShareCallback;

public class ApShareActivity extends AbstractSwofActivity {
    public static final int DEFAULT_CODE = 0;
    public TextView apNameView;
    public TextView apUrlView;
    public ImageView qrCodeView;
    /**
     * Created in initContent and read by both the listener and startApShare for its port, so those
     * only work after initContent has run.
     */
    public ApkShareServer shareServer;
    /**
     * Value of the "key_entry" intent extra, handed to the server as its entry.
     */
    public String entryKey;
    public View titleBanner;
    public TextView backButton;
    /**
     * Receives hotspot state changes from ConfigManager.startHotspot. State 13 fills in the share
     * details, 16 sends a connect request, and any other state is logged as an ap_fail stat with
     * the state number as its error.
     */
    public final HotspotStateListener apStateListener = new HotspotStateListener() {
        @Override
        public final void onApStateChanged(int state, WifiConfiguration wifiConfiguration, int reason) {
            if (state == 13) {
                // hotspot is up: show its name, key and the download address
                qrCodeView.setVisibility(View.VISIBLE);
                TextView textView = findViewById(R.id.swof_share_ap_name);
                String string = "";
                // With no configuration the name view is set to an empty string, so the creating
                // message is cleared rather than left showing.
                if (wifiConfiguration != null) {
                    String string2 = getString(R.string.swof_ap_name_prefix);
                    String string3 = getString(R.string.swof_ap_key_prefix);
                    StringBuilder stringBuilder = new StringBuilder(string2);
                    stringBuilder.append(wifiConfiguration.SSID);
                    String apText = stringBuilder.toString();
                    // The key line is added only when a pre-shared key is present. For example,
                    // SSID Share_Phone with key abc gives two lines: the name prefix plus
                    // Share_Phone, then the key prefix plus abc. An open network shows only the
                    // name line.
                    if (!DateFormats.isEmpty(wifiConfiguration.preSharedKey)) {
                        apText = apText + "\n" + string3 + wifiConfiguration.preSharedKey;
                    }
                    string = apText;
                }
                textView.setText(string);
                ((TextView) findViewById(R.id.swof_share_ap_url))
                        .setText(AppContext.context.getResources().getString(R.string.swof_ap_share_url) + shareServer.port);
                WaEvent.WaEventBuilder waEventBuilder = new WaEvent.WaEventBuilder();
                waEventBuilder.category = "event";
                waEventBuilder.module = "share";
                waEventBuilder.label = "";
                waEventBuilder.commit();
                long g = AppInfo.timeSince(System.currentTimeMillis(), "");
                // The stat is committed only when timeSince returns more than -1.
                if (g > -1) {
                    String valueOf = String.valueOf(g);
                    StatEvent.StatEventBuilder inviteEvent = new StatEvent.StatEventBuilder();
                    inviteEvent.category = "invite";
                    inviteEvent.label = "";
                    inviteEvent.action = "";
                    inviteEvent.put("i_time", valueOf);
                    inviteEvent.commit();
                }
            } else if (state == 16) {
                int code = DEFAULT_CODE;
                ConnectDispatcher.getInstance(ApShareActivity.this)
                        .request(new ApShareCallback(ApShareActivity.this), ConnectConstants.DEFAULT_REQUEST);
            } else {
                long g_fail = AppInfo.timeSince(System.currentTimeMillis(), "");
                if (g_fail > -1) {
                    String valueOf = String.valueOf(g_fail);
                    StatEvent.StatEventBuilder statEventBuilder = new StatEvent.StatEventBuilder();
                    statEventBuilder.category = "invite";
                    statEventBuilder.label = "";
                    statEventBuilder.action = "ap_fail";
                    // commitWithParams attaches f_time and error as key/value pairs; error carries
                    // the raw state number.
                    KeySetUtils.commitWithParams(statEventBuilder, "f_time", valueOf, "error", String.valueOf(state));
                }
            }
        }
    };

    @Override
    public final void initContent(Bundle bundle) {
        setContentView(R.layout.swof_ap_share);
        apNameView = findViewById(R.id.swof_share_ap_name);
        apUrlView = findViewById(R.id.swof_share_ap_url);
        qrCodeView = findViewById(R.id.swof_share_ap_qrcode_iv);
        entryKey = getIntent().getStringExtra("key_entry");
        backButton = findViewById(R.id.ap_share_back_btn);
        ViewHelper.styleBackButton(backButton);
        backButton.setText(AppContext.context.getResources().getString(R.string.swof_wifi_ap_share));
        titleBanner = findViewById(R.id.ap_share_title_banner);
        findViewById(R.id.ap_share_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });
        this.shareServer = new ApkShareServer();
        ApkShareServer server = this.shareServer;
        String str = this.entryKey;
        String apkPath = getApplicationInfo().sourceDir;
        // The server is set up field by field before its task runs: a two-thread pool, port 3999,
        // not running, status 0, then the entry key and the APK path.
        server.executor = Executors.newFixedThreadPool(2);
        server.port = 3999;
        server.running = false;
        server.status = 0;

        server.entry = str;
        StatEvent.StatEventBuilder statEventBuilder = new StatEvent.StatEventBuilder();
        statEventBuilder.category = "invite";
        statEventBuilder.label = "";
        statEventBuilder.action = "server_s";
        statEventBuilder.commit();
        AppInfo.markTime(System.currentTimeMillis(), "ap_server_start");
        server.apkPath = apkPath;
        // The server task is submitted before the permission check, so it runs whether or not the
        // hotspot is ever started.
        server.executor.execute(new ApkShareServerTask(server));
        // Starting the hotspot needs the write-settings permission. Without it, a dialog offers
        // this package's system settings screen with request code 112 so that onActivityResult can
        // retry; cancelling only shows a failure toast.
        if (!Settings.System.canWrite(this)) {
            DialogManager.show(13, this, new DialogManager.Callback() {
                @Override
                public final void onViewReady(View view) {
                }

                @Override
                public final boolean onConfirm() {
                    try {
                        // If the settings screen can't be opened, the exception is swallowed and
                        // the dialog still returns true as handled.
                        startActivityForResult(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS",
                                Uri.parse("package:" + ApShareActivity.this.getPackageName())), 112);
                    } catch (Exception e) {
                    }
                    return true;
                }

                @Override
                public final void onCancel() {
                    String string = AppContext.context.getResources().getString(R.string.swof_share_ap_get_permission_fail);
                    ToastUtils.show(ApShareActivity.this, 0, string);
                }
            });
        } else {
            startApShare();
        }
        // Colors are looked up by name: gray for labels and the back button, gray75 for step
        // numbers, orange for the network name and address, gray10 for the divider.
        SkinManager instance = SkinManager.SkinManagerHolder.instance;
        int c = instance.getColor("gray");
        int c2 = instance.getColor("gray75");
        int colorByName = instance.getColor("orange");
        int colorByName2 = instance.getColor("gray10");
        findViewById(R.id.line_gray).setBackgroundColor(colorByName2);
        setTextColorById(R.id.swof_share_tips_tv, c);
        backButton.setBackgroundDrawable(ViewHelper.backButtonBackground());
        backButton.setTextColor(c);
        View findViewById = findViewById(R.id.swof_share_hotspot_container);
        int containerColor = instance.getColor("background_gray");
        GradientDrawable background = (GradientDrawable) findViewById.getBackground();
        // mutate gives this view its own drawable state, so setColor doesn't change other views
        // that share the same background resource.
        background.mutate();
        background.setColor(containerColor);
        setTextColorById(R.id.swof_share_ap_tv, c);
        setTextColorById(R.id.swof_share_step_1_tv, c);
        setTextColorById(R.id.step_one, c2);
        apNameView.setTextColor(colorByName);
        setTextColorById(R.id.swof_share_step_2_tv, c);
        setTextColorById(R.id.step_two, c2);
        apUrlView.setTextColor(colorByName);
        setTextColorById(R.id.or_scan, c2);
        ThemeViewUtil.applyTheme(qrCodeView);
        View findViewById2 = findViewById(R.id.icon_share_ap);
        ServiceConfig config = ServiceHolder.getInstance().config;
        // The share icon is hidden when there is no ServiceConfig or it reports hidden; the early
        // return ends initContent there.
        if (config == null || config.isHidden()) {
            findViewById2.setVisibility(View.GONE);
            return;
        }
        findViewById2.setVisibility(View.VISIBLE);

    }

    @Override
    public final void onRelease() {
        // Clearing running and closing the server socket stop the share server. A close failure is
        // ignored so that the hotspot teardown below still runs.
        if (this.shareServer != null) {
            ApkShareServer server = this.shareServer;
            if (server.running) {
                server.running = false;
            }

            if (server.serverSocket != null && !server.serverSocket.isClosed()) {
                try {
                    server.serverSocket.close();
                } catch (Exception e) {
                }
            }
        }
        // The hotspot itself is closed by StopApShareTask, handed to MainThread.post.
        MainThread.post(new StopApShareTask());
    }

    public final void startApShare() {
        // The hotspot name is "Share_" plus the device name, e.g. a device named Phone gives
        // Share_Phone.
        String str = ConfigManager.getInstance().getDeviceInfo().name;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Share_");
        stringBuilder.append(str);
        str = stringBuilder.toString();
        // The name view shows the creating message until apStateListener replaces it once the
        // hotspot is up; the address is shown right away from the server port.
        TextStyler.setText(AppContext.context, R.string.swof_hotspot_creating, apNameView);
        this.apUrlView.setText(AppContext.context.getResources().getString(R.string.swof_ap_share_url) + this.shareServer.port);

        WaEvent.WaEventBuilder waEventBuilder = new WaEvent.WaEventBuilder();
        waEventBuilder.category = "event";
        waEventBuilder.module = "share";
        waEventBuilder.label = "";
        waEventBuilder.commit();
        AppInfo.markTime(System.currentTimeMillis(), "");
        StatEvent.StatEventBuilder statEventBuilder = new StatEvent.StatEventBuilder();
        statEventBuilder.category = "invite";
        statEventBuilder.label = "";
        statEventBuilder.action = "ap_start";
        statEventBuilder.commit();
        // apStateListener receives every later state change for this hotspot.
        ConfigManager.getInstance().startHotspot(str, this.apStateListener);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 112: write settings permission, 111: location services
        if (requestCode == 112) {
            // The result code is ignored and the permission is read again with canWrite; if it is
            // still missing, only a toast is shown.
            if (!Settings.System.canWrite(this)) {
                ToastUtils.show(this, 0, AppContext.context.getResources().getString(R.string.swof_share_ap_get_permission_fail));
                return;
            } else {
                startApShare();
                return;
            }
        }
        if (requestCode == 111) {
            // For 111 the hotspot starts only if location is now enabled, otherwise a toast is
            // shown. Other request codes do nothing.
            if (AppInfo.isGpsEnabled()) {
                startApShare();
            } else {
                ToastUtils.show(this, 1, AppContext.context.getResources().getString(R.string.swof_open_gps_fail));
                return;
            }
        }
    }
}
