/*
 * Shows the junk items of one category, chosen by the "junk_type" and "card_type" extras, as a
 * list the user can select from and then delete, uninstall or open. initContent builds the views
 * and registers the activity in the ListenerRegistry lists. onPostCreate then creates and starts a
 * JunkTask bound to this activity, so junkType must already be read when the task is built. The
 * task and the registry call back through onItemRemoved, onScanStateChanged and
 * onSelectionChanged, which trim the list and refresh the buttons. Selection is kept in two places
 * in step: the selected flag on each FileBean, which the adapter draws, and the static
 * JunkSelectionManager state, which the button labels and stats read.
 */
package com.dorrorex.u4_ui.function.clean.view.activity;

import cleanevents.JunkDetailListener;
import listener.LifecycleCallback;
import cleanevents.ListenerRegistry;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b2.KeySetUtils;

import junk.JunkCleanManager;
import junk.JunkSelectionManager;

import com.mini.browser.R;
import com.dorrorex.bean.AppBean;
import com.dorrorex.bean.FileBean;
import com.dorrorex.u4_ui.home.ui.view.AbstractSwofActivity;
import com.dorrorex.u4_ui.home.ui.view.SelectView;

import cleantask.CleanTask;

import bz.AppContext;

import e9.DeleteTypeNames;

import dialog.DialogManager;

import config.ConfigManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import o9.ViewHelper;

import oa.SkinManager;
import oa.ThemeViewUtil;

import storage.ExternalStorageRoot;

import fileview.FileIconLoader;
import fileview.FileOpener;

import compat.ContextHelper.ActivityStarter;

import t9.JunkTitles;

import ta.AppInfo;
import util.DateFormats;
import util.PathUtil;
import util.SizeFormatter;
import ta.ViewHolder;

import junktask.JunkTask;

import deleteconfirm.DeleteConfirmListener;

import stats.StatEvent;
import stats.StatsReporter;

import y9.ActivityStack;

/**
 * 垃圾详情扫描列表
 */
public class JunkDetailActivity extends BaseJunkCleanActivity implements LifecycleCallback, JunkDetailListener {

    public static final int DEFAULT_JUNK_TYPE = 0;

    /**
     * Created in onPostCreate and nulled in onRelease, which also takes it out of the manager's
     * per-type task list and the registry lists; a null value makes onRelease skip that cleanup.
     */
    public JunkTask junkTask;
    public ListView contentList;
    /**
     * Read from the "junk_type" extra, -1 when missing; it picks the page id, the delete button
     * label, the select-all behaviour and which registry list the task joins.
     */
    public int junkType;
    /**
     * Read from the "card_type" extra and used only to pick the title text.
     */
    public int cardType;
    public TextView selectAllButton;
    public TextView deleteButton;
    public JunkListAdapter adapter;
    public View headerLine;
    public View deleteLayout;
    public View deleteHeaderLine;
    public View loadingView;
    public ImageView emptyImage;
    public TextView emptyText;

    @Override
    public final void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_junk_detail);

        // Both extras default to -1, which getPageId maps to an empty page id.
        cardType = getIntent().getIntExtra("card_type", -1);
        junkType = getIntent().getIntExtra("junk_type", -1);

        // set title text
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(JunkTitles.getTitle(cardType));
        titleText.setOnClickListener(this);

        deleteLayout = findViewById(R.id.delete_layout);
        deleteHeaderLine = deleteLayout.findViewById(R.id.header_line);

        deleteButton = (TextView) findViewById(R.id.delete_btn);
        // Type 4 uses the uninstall label here, and updateDeleteButton makes the same choice
        // later.
        if (junkType == 4) {
            deleteButton.setText(R.string.text_uninstall);
        }

        selectAllButton = (TextView) findViewById(R.id.select_all);
        selectAllButton.setOnClickListener(this);

        deleteButton.setOnClickListener(this);
        // Stays disabled until updateDeleteButton sees at least one selected item.
        deleteButton.setEnabled(false);

        loadingView = findViewById(R.id.loading_view);
        headerLine = findViewById(R.id.header_line);
        contentList = (ListView) findViewById(R.id.content_list);
        // A blank 57dp footer pads the end of the list; passing false to addFooterView makes it
        // non-selectable.
        final View footer = new View(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppInfo.dpToPx(57.f));
        footer.setLayoutParams(params);
        contentList.addFooterView(footer, null, false);
        adapter = new JunkListAdapter();
        contentList.setAdapter(adapter);
        View emptyView = findViewById(R.id.empty_view);
        // The empty view shows while the adapter count is 0, which includes the time before any
        // items are set.
        contentList.setEmptyView(emptyView);
        emptyImage = (ImageView) findViewById(R.id.layout_empty_imageview);
        emptyText = (TextView) findViewById(R.id.layout_empty_textview);

        //add to listener
        ListenerRegistry.lifecycleListeners.add(this);
        ListenerRegistry.detailListeners.add(this);

        // Shared with the selection manager; onRelease resets it to -1.
        JunkSelectionManager.currentType = junkType;

        //apply style
        titleText.setBackgroundDrawable(ViewHelper.backButtonBackground());
        ViewHelper.styleBackButton(titleText);

        //update view
        updateSelectAllText();
        StatsReporter.reportPage(getPageId());

        applyTheme();
    }

    @Override
    public final void onRelease() {
        //remove listener
        ListenerRegistry.lifecycleListeners.remove(this);
        ListenerRegistry.detailListeners.remove(this);

        // Cleanup runs once: the first call nulls junkTask, so a repeat call stops here.
        if (junkTask != null) {

            List<CleanTask> tasks = JunkCleanManager.JunkManagerHolder.instance.tasksByType.get(junkTask.type);
            if (tasks != null) {
                tasks.remove(junkTask);
            }
            ListenerRegistry.uninstallTasks.remove(junkTask);
            ListenerRegistry.oldFileTasks.remove(junkTask);
            // Clears the shared selection so later readers of JunkSelectionManager see no size or
            // items from this page.
            JunkSelectionManager.selectedSize.getAndSet(0L);
            JunkSelectionManager.selectedItems.clear();
            JunkSelectionManager.currentType = -1;
            junkTask = null;
        }
    }

    @Override
    public final void onReturn() {
        // Re-reads the skin colours and redraws the rows so their themed colours follow any change
        // made while the page was away.
        applyTheme();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public final void applyTheme() {
        // skin
        SkinManager skin = SkinManager.SkinManagerHolder.instance;
        headerLine.setBackgroundColor(skin.getColor("gray10"));
        deleteHeaderLine.setBackgroundColor(skin.getColor("gray10"));
        deleteLayout.setBackgroundColor(skin.getColor("background_white"));
        deleteButton.setTextColor(skin.getColor("gray"));
        selectAllButton.setTextColor(skin.getColor("gray"));
        emptyText.setTextColor(skin.getColor("gray25"));
        ThemeViewUtil.applyTheme(loadingView);
        emptyImage.setImageDrawable(skin.getDrawable("swof_icon_empty_page"));
    }

    public final String getPageId() {
        // Maps junkType 0 to 5 onto the page ids used for stats; any other value, including the -1
        // default, gives an empty string.
        switch (junkType) {
            case 0:
                return "42";
            case 1:
                return "43";
            case 2:
                return "44";
            case 3:
                return "45";
            case 4:
                return "46";
            case 5:
                return "47";
            default:
                return "";
        }
    }

    public final void updateDeleteButton() {
        // Enabled only when the shared selection holds at least one item.
        final boolean enable = JunkSelectionManager.selectedItems.size() > 0;
        deleteButton.setEnabled(enable);
        String text = junkType == 4 ? getResources().getString(R.string.text_uninstall)
                : getResources().getString(R.string.swof_menu_delete);
        if (enable) {
            // With a selection, the label gets the formatted total size appended after char 65288
            // and closed with ")"; with none, it is the bare label.
            text = text + (char) 65288 + SizeFormatter.formatSize(JunkSelectionManager.getSelectedSize()) + ")";
        }
        deleteButton.setText(text);
    }

    /**
     * open clean result activity
     */
    public final void openCleanResult() {
        // Copies all extras, including card_type and junk_type, so the result page sees the same
        // category.
        Intent intent = new Intent(this, CleanResultActivity.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
    }

    public final void reportItemClick(FileBean item, String con_type) {
        // On type 0 pages the reported file type is always 0; elsewhere it is the item's own type.
        int type = junkType == 0 ? 0 : item.type;
        final String conn = ConfigManager.getInstance().connected ? "1" : "0";
        final String page = getPageId();
        final String fileType = String.valueOf(type);
        StatEvent.StatEventBuilder builder = new StatEvent.StatEventBuilder();
        builder.category = "f_mgr"; builder.action = "f_mgr"; builder.eventType = "consum";
        builder.put("conn", conn);
        builder.put("page", page);
        // The file type and the con_t value go through KeySetUtils.commitWithParams together with
        // the prepared builder; callers pass "0" for a row tap and "1" for a bulk select.
        KeySetUtils.commitWithParams(builder, "filet", fileType, "con_t", con_type);
    }

    /**
     * Sets the select-all label from the adapter state. Separator rows (view type 0) are skipped.
     * At the first selected file, the label becomes the unselect text if every file row is
     * selected, and the select text otherwise; if none is selected, it is the select text. With
     * three files and one selected it shows select_all; with all three selected it shows
     * empty_all. For junkType 2 both ids are the same string.
     */
    public final void updateSelectAllText() {
        int selectId, unSelectId;
        if (junkType == 2) {
            selectId = R.string.select_old_files;
            unSelectId = R.string.select_old_files;
        } else {
            selectId = R.string.select_all;
            unSelectId = R.string.empty_all;
        }

        final int count = adapter.getCount();
        boolean hasSelectable = false;
        for (int i = 0; i < count; i++) {
            if (adapter.getItemViewType(i) == 0) continue;
            FileBean file = adapter.getItem(i);
            if (file.selected) {
                if (adapter.isAllSelected()) {
                    selectAllButton.setText(unSelectId);
                } else {
                    selectAllButton.setText(selectId);
                }
                hasSelectable = true;
                break;
            }
        }
        if (!hasSelectable) {
            selectAllButton.setText(selectId);
        }
    }

    @Override
    public final void onSelectionChanged() {
        // Both labels depend on the selection, so both are refreshed together on each change.
        updateDeleteButton();
        updateSelectAllText();
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open dialog, then clears any selection, and leaves the page only
        // when neither applies.
        if (DialogManager.showing) {
            DialogManager.dismiss();
        } else if (JunkSelectionManager.selectedItems.size() > 0) {
            JunkListAdapter.clearSelection(adapter);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Rows get this listener in getView, which also stores their FileBean under R.id.data.
        if (v.getId() == R.id.list_item) {
            // 列表 item 的 onClick 事件
            FileBean file = (FileBean) v.getTag(R.id.data);
            reportItemClick(file, "0");
            if (file instanceof AppBean) {
                // 如果是应用，跳转到设置页
                AppBean app = (AppBean) file;
                // Apps open the system settings page on type 4, or when installed and not needing
                // an update; other apps and all files fall through to FileOpener.
                if (junkType == 4 || (app.installed && !app.needUpdate)) {
                    openAppDetailSettings(app.packageName);
                    return;
                }
            }
            FileOpener.open(file, this);
        } else if (v.getId() == R.id.delete_btn) {
            if (junkType != 4) {
                // ask for confirmation when a selected file lies under a storage root that is not writable
                ArrayList<String> roots = PathUtil.getStorageRoots();
                boolean needConfirm = false;
                search:
                for (FileBean file : JunkSelectionManager.selectedItems) {
                    if (file.filePath == null) continue;
                    for (String root : roots) {
                        if (file.filePath.startsWith(root) && !PathUtil.isWritable(root)) {
                            needConfirm = true;
                            break search;
                        }
                    }
                }
                if (needConfirm) {
                    // Hands the deletion to the confirmation dialog, whose listener holds this
                    // activity.
                    DialogManager.show(23, this, new DeleteConfirmListener(this));
                } else {
                    openCleanResult();
                }
            } else { //应用是唯一例外
                // Type 4 does not open the result page; it only clears the shared selection.
                JunkSelectionManager.clear();
            }
            // Read after the branch above, so on type 4 the figures are taken after clear().
            final long size = JunkSelectionManager.getSelectedSize();
            final int count = JunkSelectionManager.getSelectedCount();
            final int type = junkType;
            StatEvent.StatEventBuilder builder = new StatEvent.StatEventBuilder();
            builder.category = "j_clean"; builder.action = "delete"; builder.eventType = "start";
            builder.put("size", String.valueOf(size)); builder.put("num", String.valueOf(count));
            builder.put("d_type", DeleteTypeNames.forType(type));
            builder.send();
        } else if (v.getId() == R.id.select_all) {
            // Type 2 toggles: if any file is selected, everything is cleared; otherwise
            // select(false) picks only files with a non-negative selectableIndex.
            if (junkType == 2) {
                // custom old select logic
                boolean selectedFlag = false;
                final int count = adapter.getCount();
                for (int i = 0; i < count; i++) {
                    if (adapter.getItemViewType(i) == 0) continue;
                    FileBean file = adapter.getItem(i);
                    if (file.selected) {
                        selectedFlag = true;
                        break;
                    }
                }
                if (selectedFlag) {
                    // clear selection
                    JunkListAdapter.clearSelection(adapter);
                } else {
                    // select old files
                    adapter.select(false);
                }
            } else {
                // Other types toggle between selecting every file row and clearing them, setting
                // the label at once.
                if (!adapter.isAllSelected()) {
                    adapter.select(true);
                    selectAllButton.setText(R.string.empty_all);
                } else {
                    JunkListAdapter.clearSelection(adapter);
                    selectAllButton.setText(R.string.select_all);
                }
            }
        } else {
            // Other clicks, such as the title set up in initContent, go to the base class.
            super.onClick(v);
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        int type = junkType;
        // The task is built after initContent so it gets the final junkType; type 4 tasks join
        // uninstallTasks and type 2 tasks join oldFileTasks, and onRelease undoes both.
        junkTask = new JunkTask();
        junkTask.activity = this;
        junkTask.type = type;
        if (type == 4) {
            ListenerRegistry.uninstallTasks.add(junkTask);
        }
        if (type == 2) {
            ListenerRegistry.oldFileTasks.add(junkTask);
        }
        junkTask.start();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Type 1 rescans each time the page becomes visible again.
        if (junkType == 1) {
            junkTask.start();
        }
        // If a CleanResultActivity is still on the stack, it is brought back up. The start goes
        // through the application context, so FLAG_ACTIVITY_NEW_TASK is needed for Android to
        // accept it; NO_ANIMATION hides the switch.
        CleanResultActivity activity = (CleanResultActivity) ActivityStack.getInstance().find(CleanResultActivity.class);
        if (activity != null) {
            Intent intent = new Intent(JunkDetailActivity.this, CleanResultActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityStarter.startActivity(getApplicationContext(), intent, null);
        }
    }

    @Override
    public final void onItemRemoved(final int type, final FileBean item) {
        // Removals of type 0 are ignored. Posting to the main handler keeps the list change and
        // notifyDataSetChanged on the UI thread, whatever thread calls this.
        if (adapter != null && type != 0) {
            AbstractSwofActivity.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ArrayList<FileBean> items = adapter.items;
                    if (items != null) {
                        // Removes the first element equal to the item; if none matches, the list
                        // is left as is and only redrawn.
                        items.remove(item);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public final void onScanStateChanged(int type, boolean started) {
        // Types 2 and 0 restart the task on every state change; once a scan stops (started false),
        // the delete button is refreshed with the new selection.
        if (type == 2 || type == 0) {
            junkTask.start();
        }
        if (!started) {
            updateDeleteButton();
        }
    }

    /**
     * Rows come from items, which mixes separator entries (FileBean type below 0) with file rows,
     * and type picks how file rows are filled. Neither field is set here, so until they are
     * assigned the list is empty. The two view types let ListView recycle separators and file rows
     * separately.
     */
    public final class JunkListAdapter extends BaseAdapter {
        public ArrayList<FileBean> items;
        public int type;
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            FileBean item = getItem(position);
            if (item.type < 0) { // 分类的title
                return 0;
            }
            return 1;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, which the empty view and the select-all checks rely on.
            return items == null ? 0 : items.size();
        }

        @Override
        public FileBean getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            View view = convertView;
            // Separator: a 0.5dp row holding a full-size gray line inset 16dp on both sides, built
            // only for fresh views and reused after.
            if (viewType == 0) {
                if (convertView == null) {
                    view = new FrameLayout(parent.getContext());
                    view.setLayoutParams(new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, AppInfo.dpToPx(0.5f)));
                    View lineView = new View(parent.getContext());
                    lineView.setBackgroundColor(SkinManager.SkinManagerHolder.instance.getColor("gray10"));
                    FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(-1, -1);
                    lineParams.gravity = Gravity.CENTER;
                    lineParams.leftMargin = lineParams.rightMargin = AppInfo.dpToPx(16.0f); //左右16dp
                    ((FrameLayout) view).addView(lineView, lineParams);
                }
                // The last row is hidden so the list never ends on a line; recycled separators are
                // made visible again otherwise.
                if (position == getCount() - 1) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    if (view.getVisibility() != View.VISIBLE) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            } else if (viewType == 1) {
                ViewHolder holder = ViewHolder.inflate(parent.getContext(), convertView, parent, R.layout.junk_detail_list_item);
                view = holder.root;
                // Row taps go to the activity's onClick, which reads the FileBean stored under
                // R.id.data below.
                view.setOnClickListener(JunkDetailActivity.this);
                final ImageView fileItemImg = (ImageView) holder.findView(R.id.file_item_img);
                final TextView fileName = (TextView) holder.findView(R.id.file_name);
                final TextView rightDesc = (TextView) holder.findView(R.id.right_text);
                final TextView leftBottomText = (TextView) holder.findView(R.id.left_bottom_text);
                final TextView rightBottomText = (TextView) holder.findView(R.id.right_bottom_text);
                final ViewGroup fileItemCheckLayout = (ViewGroup) holder.findView(R.id.file_item_check_layout);
                SelectView fileItemCheck = (SelectView) holder.findView(R.id.file_item_check);
                // apply theme
                ThemeViewUtil.applyTheme(fileItemImg);
                SkinManager skin = SkinManager.SkinManagerHolder.instance;
                fileName.setTextColor(skin.getColor("darkgray"));
                rightDesc.setTextColor(skin.getColor("gray25"));
                leftBottomText.setTextColor(skin.getColor("gray25"));
                rightBottomText.setTextColor(skin.getColor("gray25"));

                FileBean file = getItem(position);
                fileName.setText(file.name);
                // Type 4 rows must be AppBean; a lastUseTime of 0 shows the never-used text, and
                // other values are formatted as a date and time.
                if (type == 4) {
                    AppBean app = (AppBean) file;
                    if (app.lastUseTime == 0) {
                        leftBottomText.setText(getString(R.string.app_last_use_time, getString(R.string.never_use)));
                    } else {
                        leftBottomText.setText(getString(R.string.app_last_use_time, DateFormats.dateTimeFormat.format(new Date(app.lastUseTime))));
                    }
                    rightDesc.setText(file.summary);
                } else if (type == 0) {
                    leftBottomText.setText(file.summary);
                } else {
                    rightDesc.setText(file.summary);
                    // Paths under the external storage root are shown with that root replaced by
                    // "/sdcard", so for a root r, r + "/a/b.tmp" shows as "/sdcard/a/b.tmp";
                    // replace swaps every occurrence.
                    if (file.filePath.startsWith(ExternalStorageRoot.rootPath)) {
                        leftBottomText.setText(file.filePath.replace(ExternalStorageRoot.rootPath, "/sdcard"));
                    } else {
                        leftBottomText.setText(file.filePath);
                    }
                }

                // Type 1 rows must also be AppBean and get a rounded status badge. Not installed
                // is orange, installed and current is gray text on a gray background, and needing
                // an update is green, with title_white text unless set otherwise.
                if (type == 1) {
                    rightBottomText.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftBottomText.getLayoutParams();
                    layoutParams.rightMargin = AppInfo.dpToPx(6.0f);
                    leftBottomText.setLayoutParams(layoutParams);
                    AppBean appBean = (AppBean) file;

                    final String statusText;
                    int bgColor;
                    int txtColor = skin.getColor("title_white");
                    if (!appBean.installed) {
                        statusText = JunkDetailActivity.this.getResources().getString(R.string.text_not_installed);
                        bgColor = skin.getColor("orange");
                    } else if (!appBean.needUpdate) {
                        statusText = JunkDetailActivity.this.getResources().getString(R.string.text_installed);
                        bgColor = skin.getColor("background_gray");
                        txtColor = skin.getColor("gray");
                    } else {
                        statusText = JunkDetailActivity.this.getResources().getString(R.string.text_update);
                        bgColor = skin.getColor("green");
                    }
                    rightBottomText.setText(statusText);
                    rightBottomText.setTextColor(txtColor);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(bgColor);
                    gradientDrawable.setCornerRadius(AppInfo.dpToPx(8.f));
                    rightBottomText.setBackgroundDrawable(gradientDrawable);
                } else {
                    // Other types hide the badge, which matters because a recycled row may still
                    // show one.
                    rightBottomText.setVisibility(View.GONE);
                }
                // The tag is set on every bind, as recycled rows would otherwise keep the previous
                // file.
                view.setTag(R.id.data, file);
                fileItemCheck.updateSelected(file.selected);
                FileIconLoader.load(fileItemImg, file, false);
                // The check area has its own listener, holding the adapter, file and check view,
                // so toggling it does not go through the row click.
                fileItemCheckLayout.setOnClickListener(new JunkItemCheckListener(this, file, fileItemCheck));
            }
            return view;
        }

        /**
         * Rebuilds the shared selection from every file row. With includeUnSafe true, every file
         * is selected. With false, only files with selectableIndex >= 0 are selected, and the rest
         * are deselected. Either way all file rows go to setSelected, and each file marked
         * selected is reported as a click with con_t "1".
         */
        public void select(final boolean includeUnSafe) {
            ArrayList<FileBean> selectedList = new ArrayList<>();
            final int count = getCount();
            for (int i = 0; i < count; i++) {
                if (getItemViewType(i) == 0) continue;
                FileBean file = getItem(i);
                if (includeUnSafe) {
                    file.selected = true;
                    selectedList.add(file);
                    reportItemClick(file, "1");
                } else {
                    if (file.selectableIndex >= 0) {
                        file.selected = true;
                        reportItemClick(file, "1");
                    } else {
                        file.selected = false;
                    }
                    selectedList.add(file);
                }
            }
            JunkSelectionManager.setSelected(selectedList);
            notifyDataSetChanged();
        }

        public boolean isAllSelected() {
            // An empty list is never all selected, so the label stays on select; a list of only
            // separators still returns true.
            if (getCount() == 0) return false;
            boolean allSelected = true;
            final int count = getCount();
            for (int i = 0; i < count; i++) {
                if (getItemViewType(i) == 0) continue;
                FileBean file = getItem(i);
                if (!file.selected) {
                    allSelected = false;
                    break;
                }
            }
            return allSelected;
        }

        /**
         * Clears the flag on each file row, passes the whole list to setSelected, and redraws.
         */
        public static void clearSelection(final JunkListAdapter adapter) {
            ArrayList<FileBean> clearList = new ArrayList<>();
            final int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                if (adapter.getItemViewType(i) == 0) continue;
                FileBean file = adapter.getItem(i);
                file.selected = false;
                clearList.add(file);
            }
            JunkSelectionManager.setSelected(clearList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the system app details page for the package through the application context, hence
     * FLAG_ACTIVITY_NEW_TASK. Any exception, such as no handler for the action, is dropped and the
     * user stays on this page.
     */
    private void openAppDetailSettings(final String app) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", app, null);
            intent.setData(uri);
            AppContext.context.startActivity(intent);
        } catch (Exception e) {
            // ignored
        }
    }
}
