package fragments;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrorex.u4_ui.home.ui.SwofConnectActivity;
import com.mini.browser.R;

import config.ConfigManager;

import oa.SkinManager;

import stats.StatsReporter;

/**
 * The connect panel: join a sender by scanning its code or by finding its hotspot; Wi-Fi must be
 * on for either.
 */
public class ConnectFragment extends BaseFragment implements View.OnClickListener {
    public TextView wifiState;
    public View wifiButton;

    public static ConnectFragment newInstance(String page, String tab) {
        ConnectFragment fragment = new ConnectFragment();
        fragment.setArguments(arguments(page, tab));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.swof_fragment_connect, container, false);
        view.setBackgroundColor(SkinManager.SkinManagerHolder.instance.getColor("background_white"));
        ((TextView) view.findViewById(R.id.connect_name)).setText(
                getString(R.string.swof_this_device, ConfigManager.getInstance().deviceName));
        wifiState = view.findViewById(R.id.connect_wifi_state);
        wifiButton = view.findViewById(R.id.connect_wifi);
        wifiButton.setOnClickListener(this);
        view.findViewById(R.id.connect_scan).setOnClickListener(this);
        view.findViewById(R.id.connect_search).setOnClickListener(this);
        view.findViewById(R.id.connect_close).setOnClickListener(this);
        refresh();
        return view;
    }

    /** Shows whether Wi-Fi is on again, after the user came back from the settings. */
    public void refresh() {
        if (wifiState == null) {
            return;
        }
        WifiManager wifi = (WifiManager) requireContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean on = wifi != null && wifi.isWifiEnabled();
        wifiState.setText(on ? R.string.swof_wifi_on : R.string.swof_wifi_off);
        wifiButton.setVisibility(on ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.connect_scan) {
            ConfigManager.getInstance().openQrScanner(requireActivity());
            StatsReporter.reportConnect(getPageName(), "1");
        } else if (id == R.id.connect_search) {
            Intent intent = new Intent(requireContext(), SwofConnectActivity.class);
            intent.setAction("action_search_hotspot");
            intent.putExtra("key_page", getPageName());
            intent.putExtra("key_tab", getTabName());
            startActivity(intent);
            StatsReporter.reportConnect(getPageName(), "2");
        } else if (id == R.id.connect_wifi) {
            // the screen shows this panel again when the user comes back (request 11)
            requireActivity().startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 11);
        } else if (id == R.id.connect_close) {
            dismiss();
        }
    }
}
