package fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrorex.transport.ReceiveService;
import com.mini.browser.R;

import config.ConfigManager;

import java.util.ArrayList;

import l9.MainThread;

import m9.TransferClient;

import oa.SkinManager;

import scan.ScanResult;

import scanparse.ScanParser;

/**
 * Joins a sender: the one whose code was scanned (argument CONNECT_QR_CODE), or one picked from
 * the hotspots nearby. It joins the sender's hotspot, then the sender's receive server, and closes
 * (dismiss) once joined.
 */
public class SearchFragment extends BaseFragment {
    /** How the sender was picked: "qr" or "list". */
    public String statValue = "";
    public TextView status;
    public ArrayAdapter<String> hotspots;
    public ConnectivityManager.NetworkCallback networkCallback;
    /** Below Android 10: waits until this device is on the hotspot it was told to join. */
    public BroadcastReceiver joinReceiver;

    public static SearchFragment newInstance(String page, String tab) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(arguments(page, tab));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.swof_fragment_search, container, false);
        view.setBackgroundColor(SkinManager.SkinManagerHolder.instance.getColor("background_white"));
        status = view.findViewById(R.id.search_status);
        view.findViewById(R.id.search_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        hotspots = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = view.findViewById(R.id.search_list);
        list.setAdapter(hotspots);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                askKey(hotspots.getItem(position));
            }
        });
        ConfigManager.getInstance().startServer();
        String code = argument("CONNECT_QR_CODE");
        if (!code.isEmpty()) {
            source = "scan";
            onPathSelected(code);
        } else {
            source = "search";
            findHotspots();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (joinReceiver != null) {
            requireContext().unregisterReceiver(joinReceiver);
        }
    }

    /** Joins the sender whose code was scanned. */
    public void onPathSelected(String content) {
        ScanResult code = ScanParser.parse(content);
        if (code == null || code.resultType != 0) {
            status.setText(R.string.swof_connect_failed);
            return;
        }
        statValue = "qr";
        join(code.ssid, code.key, code.ip, code.port, code.name);
    }

    /** Lists the hotspots nearby that senders open (the system names them AndroidShare_..). */
    public void findHotspots() {
        status.setText(R.string.swof_searching_hotspot);
        WifiManager wifi = wifi();
        hotspots.clear();
        if (wifi != null) {
            for (android.net.wifi.ScanResult result : wifi.getScanResults()) {
                if (result.SSID.startsWith("AndroidShare") || result.SSID.contains("swof-")) {
                    hotspots.add(result.SSID);
                }
            }
        }
        if (hotspots.isEmpty()) {
            status.setText(R.string.swof_no_hotspot);
        }
    }

    /** The key of a hotspot picked from the list is the one that the sender's screen shows. */
    public void askKey(final String ssid) {
        final EditText key = new EditText(requireContext());
        new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.swof_hotspot_key, ssid))
                .setView(key)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        statValue = "list";
                        // the sender's receive server is the hotspot's gateway, on its first port
                        join(ssid, key.getText().toString(), null, 7878, ssid);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Joins the hotspot ssid (unless this device is on it already), then the server at ip:port. */
    public void join(String ssid, String key, final String ip, final int port, String name) {
        status.setText(getString(R.string.swof_connecting, name.isEmpty() ? ssid : name));
        final WifiManager wifi = wifi();
        WifiInfo current = wifi == null ? null : wifi.getConnectionInfo();
        boolean onIt = current != null && ("\"" + ssid + "\"").equals(current.getSSID());
        if (ssid.isEmpty() || onIt) {
            connect(ip, port);
            return;
        }
        if (Build.VERSION.SDK_INT < 29) {
            final WifiConfiguration config = new WifiConfiguration();
            config.SSID = "\"" + ssid + "\"";
            if (key.isEmpty()) {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                config.preSharedKey = "\"" + key + "\"";
            }
            int id = wifi == null ? -1 : wifi.addNetwork(config);
            if (id == -1) {
                failed();
                return;
            }
            joinReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (info != null && info.isConnected() && config.SSID.equals(wifi.getConnectionInfo().getSSID())) {
                        requireContext().unregisterReceiver(this);
                        joinReceiver = null;
                        connect(ip, port);
                    }
                }
            };
            requireContext().registerReceiver(joinReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
            wifi.enableNetwork(id, true);
            return;
        }
        WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder().setSsid(ssid);
        if (!key.isEmpty()) {
            specifier.setWpa2Passphrase(key);
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier.build())
                .build();
        final ConnectivityManager connectivity =
                (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // the sender's hotspot has no internet: this app's sockets go through it
                connectivity.bindProcessToNetwork(network);
                connect(ip, port);
            }

            @Override
            public void onUnavailable() {
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        failed();
                    }
                });
            }
        };
        connectivity.requestNetwork(request, networkCallback);
    }

    /** Joins the receive server off the main thread, once this device's own server listens. */
    public void connect(String ip, final int port) {
        final String server = ip != null ? ip : gateway();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 60 && ReceiveService.listenPort < 0; i++) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                final boolean joined = TransferClient.join(server, port);
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (joined) {
                            dismiss();
                        } else {
                            failed();
                        }
                    }
                });
            }
        }, "swof-join").start();
    }

    public void failed() {
        if (status != null) {
            status.setText(R.string.swof_connect_failed);
        }
    }

    private String gateway() {
        WifiManager wifi = wifi();
        return wifi == null ? ReceiveService.hotspotIp : Formatter.formatIpAddress(wifi.getDhcpInfo().gateway);
    }

    private WifiManager wifi() {
        return (WifiManager) requireContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
