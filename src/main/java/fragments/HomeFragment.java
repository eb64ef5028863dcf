package fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorrorex.bean.FileBean;
import com.dorrorex.connect.HotspotManager;
import com.dorrorex.transport.ReceiveService;
import com.dorrorex.u4_ui.home.ui.view.FileSelectView;
import com.dorrorex.wa.WaEvent;
import com.mini.browser.R;

import config.ConfigManager;

import filelist.FileAdapter;

import h9.HotspotStateListener;
import h9.SessionListener;

import java.util.AbstractMap;
import java.util.HashMap;

import ja.TouchEventDelegate;

import o9.ViewHelper;

import oa.SkinManager;

import qrcode.QrCodes;

import scanparse.ScanParser;

import selection.FileSelectionManager;

import ta.AppInfo;
import toast.ToastUtils;

/**
 * The send page of the main transfer screen: tabs of the files to pick (apps, photos, music,
 * videos, other files) and the send bar. Sending before a peer is joined opens this device's
 * hotspot and shows its join code; the files go once a peer has joined.
 */
public class HomeFragment extends BaseFragment implements SessionListener, HotspotStateListener, TouchEventDelegate {
    /** The file types of the tabs, in order (see FileLister). */
    public static final int[] TAB_TYPES = {2, 5, 4, 3, 6};
    public static final int[] TAB_TITLES = {R.string.swof_tab_name_app, R.string.swof_tab_name_phontos,
            R.string.swof_tab_name_music, R.string.swof_tab_name_video, R.string.swof_tab_name_files};

    public ViewPager pager;
    public TabsAdapter tabs;
    public final TransferHolder transferHolder = new TransferHolder();
    public ConnectFragment connectFragment;
    public FileSelectView selectView;
    public LinearLayout tabStrip;
    public View hotspotPanel;
    public TextView hotspotState;
    public TextView hotspotName;
    public ImageView qrView;

    /** The lists of the tabs, by type, as loaded; cleared, the tabs load their files again. */
    public static class TransferHolder {
        public final HashMap<Integer, FileAdapter> state = new HashMap<>();
    }

    /** The tab pages; pageIndex maps a page to its file type. */
    public class TabsAdapter extends PagerAdapter {
        public final HashMap<Integer, Integer> pageIndex = new HashMap<>();

        @Override
        public int getCount() {
            return pageIndex.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int type = pageIndex.get(position);
            FileAdapter adapter = transferHolder.state.get(type);
            if (adapter == null) {
                adapter = new FileAdapter(container.getContext(), type, null);
                adapter.selectable = true;
                adapter.refresh();
                transferHolder.state.put(type, adapter);
            }
            final FileAdapter files = adapter;
            ListView list = new ListView(container.getContext());
            list.setAdapter(files);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
                    FileBean file = files.getItem(row);
                    if (!file.folder) {
                        FileSelectionManager.getInstance().toggle(file);
                    }
                }
            });
            container.addView(list);
            return list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.swof_fragment_home, container, false);
        tabStrip = view.findViewById(R.id.home_tabs);
        pager = view.findViewById(R.id.home_pager);
        selectView = view.findViewById(R.id.home_select_view);
        selectView.listener = this;
        hotspotPanel = view.findViewById(R.id.home_hotspot_panel);
        hotspotState = view.findViewById(R.id.home_hotspot_state);
        hotspotName = view.findViewById(R.id.home_hotspot_name);
        qrView = view.findViewById(R.id.home_qr);
        view.findViewById(R.id.home_hotspot_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        tabs = new TabsAdapter();
        resetTabs();
        pager.setAdapter(tabs);
        ConfigManager.getInstance().swofActive = true;
        ConfigManager.getInstance().listeners.add(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ConfigManager.getInstance().swofActive = false;
        ConfigManager.getInstance().listeners.remove(this);
    }

    /** Builds the tabs again, in the look of the moment. */
    public void resetTabs() {
        tabs.pageIndex.clear();
        tabStrip.removeAllViews();
        SkinManager skin = SkinManager.SkinManagerHolder.instance;
        for (int i = 0; i < TAB_TYPES.length; i++) {
            tabs.pageIndex.put(i, TAB_TYPES[i]);
            TextView tab = new TextView(tabStrip.getContext());
            tab.setText(TAB_TITLES[i]);
            tab.setTextColor(skin.getColor("darkgray"));
            tab.setPadding(AppInfo.dpToPx(12), AppInfo.dpToPx(10), AppInfo.dpToPx(12), AppInfo.dpToPx(10));
            final int page = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            tabStrip.addView(tab);
        }
        tabStrip.setBackgroundColor(skin.getColor("background_gray"));
    }

    /** The type of the tab shown, for the stats. */
    public String getCurrentPage() {
        Integer type = tabs.pageIndex.get(pager.getCurrentItem());
        return String.valueOf(type);
    }

    /**
     * Starts a transfer: with a scanned join code, joins the device that shows it; without one,
     * opens this device's hotspot and shows its code for a peer to join. source names the way,
     * for the stats.
     */
    public void openTransfer(String content, String source) {
        this.source = source;
        WaEvent.WaEventBuilder event = new WaEvent.WaEventBuilder();
        event.type = "event";
        event.module = "link";
        event.source = source;
        event.send();
        if (content != null) {
            SearchFragment join = new SearchFragment();
            Bundle bundle = arguments(getPageName(), getTabName());
            bundle.putString("CONNECT_QR_CODE", content);
            join.setArguments(bundle);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.create_receive_fragment_layout, join).commitAllowingStateLoss();
            return;
        }
        if (!AppInfo.isGpsEnabled()) {
            askForLocation();
            return;
        }
        ConfigManager config = ConfigManager.getInstance();
        config.startServer();
        hotspotPanel.setVisibility(View.VISIBLE);
        qrView.setImageDrawable(null);
        hotspotName.setText("");
        hotspotState.setText(R.string.swof_hotspot_creating);
        config.startHotspot(config.deviceName, this);
    }

    /** A hotspot needs location services; the screen opens this again when they are on (request 10). */
    private void askForLocation() {
        requireActivity().startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 10);
    }

    @Override
    public void onApStateChanged(int state, WifiConfiguration configuration, int reason) {
        if (!isAdded()) {
            return;
        }
        if (state == HotspotManager.STATE_ENABLED && configuration != null) {
            ConfigManager config = ConfigManager.getInstance();
            String code = ScanParser.format(configuration.SSID, configuration.preSharedKey,
                    ReceiveService.hotspotIp, ReceiveService.listenPort, config.deviceName);
            Bitmap qr = QrCodes.encode(code, AppInfo.dpToPx(200));
            qrView.setImageBitmap(qr);
            hotspotState.setText(R.string.swof_waiting_peer);
            hotspotName.setText(getString(R.string.swof_ap_name_prefix) + configuration.SSID
                    + "\n" + getString(R.string.swof_ap_key_prefix) + configuration.preSharedKey);
        } else if (state == HotspotManager.STATE_NO_LOCATION) {
            hotspotPanel.setVisibility(View.GONE);
            askForLocation();
        } else {
            hotspotPanel.setVisibility(View.GONE);
            ToastUtils.show(requireContext(), 1, getString(R.string.swof_hotspot_failed));
        }
    }

    /** Closes what is open over the tabs: a connect panel, or the waiting hotspot. */
    public boolean handleBack() {
        androidx.fragment.app.Fragment panel = getChildFragmentManager().findFragmentById(R.id.create_receive_fragment_layout);
        if (panel != null) {
            getChildFragmentManager().beginTransaction().remove(panel).commitAllowingStateLoss();
            return true;
        }
        if (hotspotPanel.getVisibility() == View.VISIBLE) {
            hotspotPanel.setVisibility(View.GONE);
            ConfigManager config = ConfigManager.getInstance();
            if (!config.connected && config.hotspotManager != null) {
                config.hotspotManager.close(config.restoreWifi);
                config.hotspotEnabled = false;
            }
            return true;
        }
        return false;
    }

    /** The send button of the send bar. */
    @Override
    public void onSend() {
        if (FileSelectionManager.getInstance().getSelectedFiles().isEmpty()) {
            return;
        }
        FileSelectionManager.getInstance().sendSelectedFiles();
        if (ConfigManager.getInstance().connected) {
            ViewHelper.openPage(false, true);
        } else {
            openTransfer(null, "nor");
        }
    }

    @Override
    public void onConnected(boolean joinedOther, String peerName, AbstractMap info) {
        if (!isAdded()) {
            return;
        }
        hotspotPanel.setVisibility(View.GONE);
        androidx.fragment.app.Fragment panel = getChildFragmentManager().findFragmentById(R.id.create_receive_fragment_layout);
        if (panel != null) {
            getChildFragmentManager().beginTransaction().remove(panel).commitAllowingStateLoss();
        }
        FileSelectionManager selection = FileSelectionManager.getInstance();
        if (selection.pendingSend) {
            selection.clearPendingSend();
            ViewHelper.openPage(false, true);
        }
    }

    @Override
    public void onTransferProgress(int done, int total) {
        selectView.updateProgress();
    }

    @Override
    public void onSessionProgress(int percent) {
        selectView.updateProgress();
    }

    @Override
    public void onSessionStart(int fileCount, int kilobytes, int reserved, String peerName) {
    }

    @Override
    public void onSessionError(int code, String message) {
    }

    @Override
    public void onSessionInfo(HashMap info) {
    }

    @Override
    public void onSessionClosed() {
    }

    @Override
    public void onFileProgress(String path, int percent, boolean sending) {
    }

    @Override
    public void onSessionSwitched(boolean sending) {
    }

    @Override
    public void onDisconnected(String peer) {
    }

    @Override
    public void onConnectFailed(String peer, boolean joinedOther, boolean lost, boolean timeout) {
    }
}
