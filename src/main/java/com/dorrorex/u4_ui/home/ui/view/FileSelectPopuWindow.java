/*
 * A panel that lists the chosen files grouped by category, with one header row per group and a
 * toggle label for selecting all or none. groupRecord and addToGroup build a map from group key to
 * a list whose first element is a synthetic header record flagged -22. appendGroup flattens one
 * group into a row list and records its file count. The adapter renders the flat files list and
 * uses the -22 flag to pick a header or file layout. Selection state lives in
 * FileSelectionManager: onSelectionChanged re-reads it to refresh the rows and the label, and hide
 * notifies the listeners list and unregisters from the manager.
 */
package com.dorrorex.u4_ui.home.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.dorrorex.bean.FileBean;
import com.dorrorex.bean.RecordBean;

import ga.ContainerClickListener;
import ga.OutsideClickListener;

import h9.SearchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import selection.FileSelectionManager;

import oa.SkinManager;
import oa.ThemeViewUtil;

import o9.ViewHelper;

import ra.FileIconLoader;

import ta.AppInfo;
import util.SizeFormatter;
import ta.ViewHolder;

import bz.AppContext;

import de.TextStyler;

public class FileSelectPopuWindow extends LinearLayout implements SearchListener {

    public final Context context;
    public final ListView listView;
    public final LinearLayout container;
    public final FrameLayout outsideFrame;
    public final TextView unselectAllText;
    public final FileSelectAdapter adapter;
    /**
     * hide casts each element to SearchListener and calls onSelectionChanged(true) on it, so every
     * entry must be a SearchListener.
     */
    public final ArrayList listeners = new ArrayList();
    /**
     * The rows the adapter shows, mixing header records (flags -22) with file records. Elements
     * are cast to FileBean in the adapter and to RecordBean in onSelectionChanged, so each must
     * fit both types.
     */
    public ArrayList files = new ArrayList();

    /**
     * FileSelectView sets this to 1, and getView reads it when looking up a row's selection.
     */
    public int mode = 0;
    /**
     * True when every non-header row in files is selected. The label then shows the empty_all
     * text; when false it shows select_all.
     */
    public boolean allSelected = true;
    public final HashMap<Integer, List<RecordBean>> groupedRecords = new HashMap();
    /**
     * Group key mapped to the number of files in that group, not counting the header; appendGroup
     * writes it.
     */
    public final HashMap<Integer, Integer> groupCounts = new HashMap();

    public FileSelectPopuWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileSelectPopuWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.popuwindo_selec_file, this, true);

        listView = (ListView) v.findViewById(R.id.lv_select_file);
        container = (LinearLayout) v.findViewById(R.id.file_select_container);
        outsideFrame = (FrameLayout) v.findViewById(R.id.out_pop);
        unselectAllText = (TextView) v.findViewById(R.id.tv_unselect_all);
        outsideFrame.setOnClickListener(new OutsideClickListener(this));
        container.setOnClickListener(new ContainerClickListener(this));

        adapter = new FileSelectAdapter();
        listView.setAdapter(adapter);

        // mutate makes this view's background its own copy first, so recoloring it does not change
        // other views that share the same drawable state.
        GradientDrawable d = (GradientDrawable) findViewById(R.id.container).getBackground();
        d.mutate();
        SkinManager skin = SkinManager.SkinManagerHolder.instance;
        d.setColor(skin.getColor("dialog_background"));
        unselectAllText.setTextColor(skin.getColor("panel_gray"));
        TextView fileSelectTitle = (TextView) findViewById(R.id.file_select_title);
        fileSelectTitle.setTextColor(skin.getColor("panel_gray"));
        int bg = skin.getColor("dialog_background_gray");
        container.setBackgroundDrawable(AppInfo.roundRect(AppInfo.dp(33) , bg));
        findViewById(R.id.bottom_line).setBackgroundColor(skin.getColor("panel_gray10"));
    }

    /**
     * Maps a record type to a group key and a label string: 6 to apps, 5 to photos, 1 to music, 2
     * to video, 9 through 13 all to key 9 (phone), and anything else to key 0 (other). Type 4
     * first rewrites a stored type of 4 to 0, then dispatches again on the record's own type. A
     * record of type 4 therefore becomes type 0 for good and joins group 0, while a record with
     * some other stored type joins that type's group.
     */
    public static void groupRecord(HashMap<Integer, List<RecordBean>> groupedRecords, RecordBean record, int type) {
        switch (type) {
            case 6:
                addToGroup(groupedRecords, record, 6, AppContext.context.getResources().getString(R.string.swof_tab_name_app));
                break;
            case 5:
                addToGroup(groupedRecords, record, 5, AppContext.context.getResources().getString(R.string.swof_tab_name_phontos));
                break;
            case 1:
                addToGroup(groupedRecords, record, 1, AppContext.context.getResources().getString(R.string.swof_tab_name_music));
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                addToGroup(groupedRecords, record, 9, AppContext.context.getResources().getString(R.string.perm_name_phone));
                break;
            case 2:
                addToGroup(groupedRecords, record, 2, AppContext.context.getResources().getString(R.string.swof_tab_name_video));
                break;
            case 4:
                if (record.type == 4) {
                    record.type = 0;
                }
                groupRecord(groupedRecords, record, record.type);
                break;
            default:
                addToGroup(groupedRecords, record, 0, AppContext.context.getResources().getString(R.string.other));
        }
    }

    /**
     * Returns the same group key as groupRecord without building lists; for example 12 returns 9.
     * Case 4 also rewrites a stored record type of 4 to 0 as a side effect.
     */
    public static int groupIndex(int groupType, FileBean record) {
        switch (groupType) {
            case 6:
                return 6;
            case 5:
                return 5;
            case 1:
                return 1;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                return 9;
            case 2:
                return 2;
            case 4:
                if (record.type == 4) {
                    record.type = 0;
                }
                return groupIndex(record.type, record);
            default:
                return 0;
        }
    }

    /**
     * The first record for a key creates the list and adds a header RecordBean whose name and
     * label are the given label and whose flags are -22, so index 0 of every group is its header.
     * Later calls only append, and the label they pass is ignored.
     */
    public static void addToGroup(HashMap<Integer, List<RecordBean>> groupedRecords, RecordBean record, int groupName, String groupName2) {
        if (!groupedRecords.containsKey(groupName)) {
            List<RecordBean> group = new ArrayList();
            groupedRecords.put(groupName, group);
            RecordBean r = new RecordBean();
            r.name = groupName2;
            r.flags = -22;
            r.label = groupName2;
            group.add(r);
        }
        groupedRecords.get(groupName).add(record);
    }

    @Override
    public final void onSelectionChanged(boolean changed) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        Iterator iterator = files.iterator();

        while (iterator.hasNext()) {
            RecordBean record = (RecordBean) iterator.next();
            if (record.flags == -22) {
                continue;
            }

            if (FileSelectionManager.getInstance().contains(record.hashKey()) == false) {
                allSelected = false;
                TextStyler.setText(AppContext.context, R.string.select_all, unselectAllText);
                return;
            }
        }

        showEmptyHint();
    }

    /**
     * The header's childCount becomes the list size minus 1, so a header plus 4 files gives
     * childCount 4 and groupCounts[type] of 4. The key must already be in the map, or record is
     * null and the call fails with a NullPointerException.
     */
    public final void appendGroup(HashMap<Integer, List<RecordBean>> groupedRecords, ArrayList records, int type) {
        List<RecordBean> record = (List) groupedRecords.get(type);
        ((RecordBean) record.get(0)).childCount = record.size() - 1;
        records.addAll(record);
        groupCounts.put(type, record.size() - 1);
    }

    public final void showEmptyHint() {
        allSelected = true;
        TextStyler.setText(AppContext.context, R.string.empty_all, unselectAllText);
    }

    /**
     * After hiding, each listener is told the selection changed. The panel then leaves
     * FileSelectionManager's listener list, so later selection changes reach it only if it is
     * added again.
     */
    public final void hide() {
        setVisibility(GONE);
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            SearchListener listener = (SearchListener) iterator.next();
            listener.onSelectionChanged(true);
        }

        FileSelectionManager.getInstance().removeListener(this);
    }

    public final class FileSelectAdapter extends BaseAdapter {
        FileSelectAdapter() {
        }

        @Override
        public final int getCount() {
            return files.size();
        }

        @Override
        public final Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return (long) position;
        }

        @Override
        public final int getItemViewType(int position) {
            // Header rows return view type 0 and file rows return 1. getViewTypeCount returns 2.
            return ((FileBean) files.get(position)).flags == -22 ? 0 : 1;
        }

        @Override
        public final int getViewTypeCount() {
            return 2;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A null element gets an empty placeholder view instead of a row.
            FileBean file = (FileBean) files.get(position);
            if (file == null) {
                return new View(context);
            } else {
                ViewHolder holder;
                if (file.flags == -22) {
                    // The header shows the group label and the childCount set by appendGroup.
                    holder = ViewHolder.inflate(context, convertView, parent, R.layout.item_title_tv_file_select);
                    holder.setText(R.id.title, file.name);
                    holder.setText(R.id.file_count, String.valueOf(file.childCount));
                    SkinManager skin = SkinManager.SkinManagerHolder.instance;
                    int bg = skin.getColor("panel_gray10");
                    View countView = holder.findView(R.id.file_count);
                    float radius = AppInfo.dp(7.5f);
                    countView.setBackgroundDrawable(AppInfo.cornerBackground(radius, radius, radius, radius, bg));
                    ((TextView) holder.findView(R.id.title)).setTextColor(skin.getColor("panel_gray50"));
                    ((TextView) holder.findView(R.id.file_count)).setTextColor(skin.getColor("panel_gray"));
                } else {
                    holder = ViewHolder.inflate(context, convertView, parent, R.layout.item_lv_file_select);
                    ImageView icon = (ImageView) holder.findView(R.id.icon_select);
                    SelectView slvFileSelect = (SelectView) holder.findView(R.id.slv_file_select);
                    ((TextView) holder.findView(R.id.name_file)).setText(file.name);
                    TextView kbFile = (TextView) holder.findView(R.id.kb_file);
                    // formatParts must return at least two parts; the first two are shown as
                    // number and unit separated by a space.
                    String[] str = SizeFormatter.formatParts(file.size);
                    kbFile.setText(str[0] + " " + str[1]);

                    RelativeLayout itemSelect = (RelativeLayout) holder.findView(R.id.item_file_select);

                    FileIconLoader.load(icon, file, true);
                    boolean selected = false;
                    if (mode == 0) {
                        selected = FileSelectionManager.getInstance().contains(file.hashKey());
                    } else {
                        selected = FileSelectionManager.getInstance().contains(file.hashKey());
                    }
                    // Selection is read from FileSelectionManager on every bind and written back
                    // to file.selected, so a row follows the manager and never relies on a cached
                    // flag.
                    file.selected = selected;

                    slvFileSelect.updateSelected(selected);
                    // A new listener is made on each bind with this row's file and SelectView, so
                    // a recycled view never acts on the file it showed before.
                    itemSelect.setOnClickListener(new ItemClickListener(this, file, slvFileSelect));
                    // The pressed background is set only when the root has none, so a recycled row
                    // keeps its first background.
                    if (holder.root.getBackground() == null) {
                        holder.root.setBackgroundDrawable(ViewHelper.backButtonBackground());
                    }

                    ThemeViewUtil.applyTheme(holder.findView(R.id.icon_select));
                    SkinManager skin = SkinManager.SkinManagerHolder.instance;
                    ((TextView) holder.findView(R.id.name_file)).setTextColor(skin.getColor("panel_darkgray"));
                    ((TextView) holder.findView(R.id.kb_file)).setTextColor(skin.getColor("panel_gray25"));
                }

                return holder.root;
            }
        }
    }
}
