package ba;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorrorex.bean.RecordBean;
import com.mini.browser.R;

import config.ConfigManager;

import h9.SessionListener;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;

import oa.SkinManager;

import selection.FileSelectionManager;

import util.SizeFormatter;

/**
 * The transfer records: the files received (tab 0) and sent (tab 1), each with its progress,
 * kept up to date while the transfer runs. Argument tab_index opens the send tab.
 */
public class SessionFragment extends Fragment implements SessionListener {
    public ViewPager viewPager;
    public LinearLayout tabStrip;
    public Callback callback;
    public final RecordAdapter[] adapters = new RecordAdapter[2];

    /** Told when the records are on screen. */
    public interface Callback {
        void onShown(SessionFragment fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.swof_fragment_session, container, false);
        tabStrip = view.findViewById(R.id.session_tabs);
        viewPager = view.findViewById(R.id.session_pager);
        FileSelectionManager selection = FileSelectionManager.getInstance();
        adapters[0] = new RecordAdapter(selection.receiveRecords);
        adapters[1] = new RecordAdapter(selection.sendRecords);
        int[] titles = {R.string.swof_session_received, R.string.swof_session_sent};
        for (int i = 0; i < 2; i++) {
            TextView tab = new TextView(inflater.getContext());
            tab.setText(titles[i]);
            tab.setPadding(24, 20, 24, 20);
            final int page = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View v, Object object) {
                return v == object;
            }

            @Override
            public Object instantiateItem(ViewGroup pager, int position) {
                ListView list = new ListView(pager.getContext());
                list.setAdapter(adapters[position]);
                pager.addView(list);
                return list;
            }

            @Override
            public void destroyItem(ViewGroup pager, int position, Object object) {
                pager.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTabSelected(position);
            }
        });
        Bundle arguments = getArguments();
        int tab = arguments != null && arguments.getBoolean("tab_index") ? 1 : 0;
        viewPager.setCurrentItem(tab);
        onTabSelected(tab);
        ConfigManager.getInstance().listeners.add(this);
        if (callback != null) {
            callback.onShown(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ConfigManager.getInstance().listeners.remove(this);
    }

    /** Marks the tab shown. */
    public void onTabSelected(int index) {
        SkinManager skin = SkinManager.SkinManagerHolder.instance;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((TextView) tabStrip.getChildAt(i)).setTextColor(skin.getColor(i == index ? "darkgray" : "gray"));
        }
    }

    public void refresh() {
        for (RecordAdapter adapter : adapters) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /** One row a record: its name, size and progress. */
    public class RecordAdapter extends BaseAdapter {
        private final List<RecordBean> records;

        RecordAdapter(List<RecordBean> records) {
            this.records = records;
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public RecordBean getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            RecordBean record = records.get(position);
            row.setPadding(24, 16, 24, 16);
            String state = record.errorMessage != null ? record.errorMessage
                    : record.completed ? getString(R.string.swof_session_done) : record.progressPercent + "%";
            row.setText(record.name + "  " + SizeFormatter.formatSize(record.size) + "  " + state);
            row.setTextColor(SkinManager.SkinManagerHolder.instance.getColor("darkgray"));
            return row;
        }
    }

    @Override
    public void onSessionStart(int fileCount, int kilobytes, int reserved, String peerName) {
        refresh();
    }

    @Override
    public void onSessionError(int code, String message) {
        refresh();
    }

    @Override
    public void onSessionInfo(HashMap info) {
    }

    @Override
    public void onSessionClosed() {
        refresh();
    }

    @Override
    public void onFileProgress(String path, int percent, boolean sending) {
        refresh();
    }

    @Override
    public void onSessionProgress(int percent) {
        refresh();
    }

    @Override
    public void onTransferProgress(int done, int total) {
        refresh();
    }

    @Override
    public void onSessionSwitched(boolean sending) {
    }

    @Override
    public void onConnected(boolean joinedOther, String peerName, AbstractMap info) {
    }

    @Override
    public void onDisconnected(String peer) {
    }

    @Override
    public void onConnectFailed(String peer, boolean joinedOther, boolean lost, boolean timeout) {
        refresh();
    }
}
