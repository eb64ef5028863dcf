/*
 * Builds the file-sharing home panel. The constructor localizes resources, inflates the layout,
 * picks one of two file-category adapters, and hides the send/receive or junk-clean sections based
 * on device support and a preference. refreshFileList fills the adapter with per-category items,
 * first from cached counts and then through background tasks. It runs on attach and on every
 * window focus after the first. onClick sends each tappable view to an activity or page and
 * reports stats. While attached, the view sits in FileSelectionManager's listeners and the
 * ObserverRegistry, and leaves both on detach. As a TransferProgressListener it swaps the totals
 * row for the live progress view during transfers.
 */
package com.dorrorex.u4_ui.fileshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.z_2;
import androidx.work.w_2;

import a8.ProviderHolder;

import toast.ToastUtils;

import bz.AppContext;

import com.mini.browser.R;
import com.dorrorex.bean.RecordBean;
import com.dorrorex.u4_ui.filemanager.FileManagerActivity;
import com.dorrorex.u4_ui.function.clean.view.activity.CleanMasterActivity;
import com.dorrorex.u4_ui.home.ui.SwofActivity;
import com.dorrorex.u4_ui.home.ui.SwofConnectActivity;
import com.dorrorex.u4_ui.home.ui.search.SearchActivity;
import com.dorrorex.u4_ui.home.ui.view.TransferProgressView;
import com.dorrorex.wa.ClickStats;

import de.TextStyler;

import h9.TransferProgressListener;

import config.ConfigManager;
import i9.ObserverRegistry;

import j9.ConnectDispatcher;
import j9.Permissions;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

import l9.MainThread;

import selection.FileSelectionManager;

import np.PrefsHelper;

import o9.SwofSdk;

import oa.SkinManager;

import org.json.JSONObject;

import qa.LanguageCodes;

import s9.DefaultFileAdapter;
import s9.FileTypeData;
import s9.FileTypeItem;
import s9.LayoutCallback;
import s9.LoadCountTask;
import s9.LoadResultTask;
import s9.RefreshTask;
import s9.SessionManager;

import ta.DateFormats;
import ta.StorageInfo;

import w8.CacheStore;

import z7.PrefsStore;
import z7.QueuedTask;
import z7.TaskExecutor;

public class FilesLayout extends RelativeLayout implements View.OnClickListener, TransferProgressListener {
    public String pendingName;
    /**
     * Read by onClick for the totals row. A non-null value with count above zero and state 0 opens
     * the file manager in send mode; anything else opens it in receive mode.
     */
    public s7.FileCountInfo fileCountInfo;
    public final AppAdapterRef adapter;
    public final LinearLayout contentView;
    public final LinearLayout fileManagerContainer;
    public final RelativeLayout searchLayout;
    public final TextView sendButtonView;
    public final View sendIconView;
    public final View receiveIconView;
    public final TextView receiveButtonView;
    public final View connectPcContainer;
    public final TextView junkCleanTextView;
    public final View junkCleanContainer;
    public final View junkReadPointView;
    public final ViewGroup shareButtonContainer;
    public final FileTypeData fileTypeData = new FileTypeData();
    /**
     * Cleared on the first focus gain, so the first focus only rechecks the storage dot. The list
     * refresh at that point comes from the attach-time permission callback.
     */
    public boolean firstWindowFocus = true;

    public final TransferProgressView transferProgressView;
    public final View transferTotalLayout;
    public final TextView transferCountView;
    public final TextView transferSizeView;
    public final TextView transferSpeedView;
    public final TextView transferCountTitleView;
    public final TextView transferSizeTitleView;
    public final TextView transferSpeedTitleView;
    public final TextView transferSizeUnitView;
    public final TextView transferSpeedUnitView;

    public final View junkCleanWithoutSwofView;

    /**
     * Returns the label picked by av for indexes 0 to 8. Any other av falls through and keeps the
     * initial value. The layout argument is not read.
     */
    public static String getCategoryLabel(FilesLayout layout, int av) {
        String label = "";
        switch (av) {
            case 0:
                label = "";
                break;
            case 1:
                label = "";
                break;
            case 2:
                label = "";
                break;
            case 3:
                label = "";
                break;
            case 4:
                label = "";
                break;
            case 5:
                label = "";
                break;
            case 6:
                label = "";
                break;
            case 7:
                label = "";
                break;
            case 8:
                label = "";
                break;
        }
        return label;
    }

    /**
     * Maps a position av to a category id and defaults to 6 for any value outside 0 to 8. For
     * example, av 3 gives 2, av 7 gives 14 and av 9 gives 6. The layout argument is not read.
     */
    public static int mapCategoryId(FilesLayout layout, int av) {

        int cat = 6;
        switch (av) {
            case 0:
                cat = 4;
                break;
            case 1:
                cat = 3;
                break;
            case 2:
                cat = 5;
                break;
            case 3:
                cat = 2;
                break;
            case 4:
                cat = 8;
                break;
            case 5:
                cat = 9;
                break;
            case 6:
                cat = 11;
                break;
            case 7:
                cat = 14;
                break;
            case 8:
                cat = 10;
                break;
        }
        return cat;
    }

    public FilesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        HashMap languages = LanguageCodes.map;
        // Initialize locale/resources
        String lang = SwofSdk.getInstance().config.getLanguage();
        if ("".equals(lang)) {
            lang = "";
        }
        // A tag such as en-US splits into two parts and becomes Locale("en","US"). A tag with no
        // hyphen, or with more than one, is passed whole to the one-argument Locale.
        String[] parts = lang.split("-");
        Locale locale = parts.length == 2 ? new Locale(parts[0], parts[1]) : new Locale(lang);
        Resources res = context.getApplicationContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Updating the application resources before inflation makes the strings set below resolve
        // in the configured language. This changes the shared application configuration, not just
        // this view.
        conf.setLocale(locale);
        res.updateConfiguration(conf, dm);

        // The inflated view fills this RelativeLayout, since -1 is MATCH_PARENT for both
        // dimensions. Every findViewById below depends on this view being added first.
        addView(LayoutInflater.from(context).inflate(R.layout.downloaded_file_manager_layout, null, false),
                new RelativeLayout.LayoutParams(-1, -1));
        SwofSdk.getInstance().config.refresh();
        contentView = (LinearLayout) findViewById(R.id.content_view);
        fileManagerContainer = (LinearLayout) findViewById(R.id.file_manager_container);
        searchLayout = (RelativeLayout) findViewById(R.id.search_ry);
        searchLayout.setOnClickListener(this);

        transferProgressView = (TransferProgressView) findViewById(R.id.transfer_layout);
        transferProgressView.setOnClickListener(this);
        // Registers this layout so progress callbacks arrive through updateTransferProgress.
        transferProgressView.listener = this;

        transferTotalLayout = findViewById(R.id.transfer_total_layout);
        transferTotalLayout.setOnClickListener(this);
        transferCountView = (TextView) findViewById(R.id.swof_transfer_total_count_tv);
        transferSizeView = (TextView) findViewById(R.id.swof_transfer_total_size_tv);
        transferSpeedView = (TextView) findViewById(R.id.swof_transfer_total_speed_tv);
        transferCountTitleView = (TextView) findViewById(R.id.swof_transfer_total_count_title_tv);
        transferSizeTitleView = (TextView) findViewById(R.id.swof_transfer_total_size_title_tv);
        transferSpeedTitleView = (TextView) findViewById(R.id.swof_transfer_total_speed_title_tv);
        // Titles for speed and size go through TextStyler, while the count title is set as a plain
        // string.
        TextStyler.apply(AppContext.context, R.string.swof_speed, transferSpeedTitleView);
        TextStyler.apply(AppContext.context, R.string.swof_size, transferSizeTitleView);
        transferCountTitleView.setText(AppContext.context.getResources().getString(R.string.swof_files));
        transferSpeedUnitView = (TextView) findViewById(R.id.swof_transfer_total_speed_unit_tv);
        transferSizeUnitView = (TextView) findViewById(R.id.swof_transfer_total_size_unit_tv);

        shareButtonContainer = (ViewGroup) findViewById(R.id.ucshare_button_container);
        sendButtonView = (TextView) findViewById(R.id.mod_download_send_button);
        sendButtonView.setText(AppContext.context.getResources().getString(R.string.swof_hotspot_send));

        sendIconView = findViewById(R.id.mod_download_send_button_iv);
        // The send and receive icons get drawable backgrounds here so that applyTheme can later
        // recolor them through SkinManager.applyDrawable.
        sendIconView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ucshare_icon_send));
        sendIconView.setOnClickListener(this);

        receiveIconView = findViewById(R.id.mod_download_receive_button_iv);
        receiveIconView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ucshare_icon_receive));
        receiveIconView.setOnClickListener(this);
        receiveButtonView = (TextView) findViewById(R.id.mod_download_receive_button);
        receiveButtonView.setText(AppContext.context.getResources().getString(R.string.swof_hotspot_receive));

        connectPcContainer = findViewById(R.id.connect_pc_phone_clone_container);
        junkCleanWithoutSwofView = findViewById(R.id.ly_junk_clean_without_swof);
        junkCleanWithoutSwofView.setOnClickListener(this);
        junkReadPointView = findViewById(R.id.junk_read_point);
        junkCleanTextView = (TextView) findViewById(R.id.mod_download_junk_clean_textview);
        junkCleanTextView.setText(AppContext.context.getResources().getString(R.string.title_junk_clean));
        junkCleanContainer = findViewById(R.id.mod_download_file_junk_clean_container);
        junkCleanContainer.setOnClickListener(this);
        // Called only after junkReadPointView is assigned, because the method returns early while
        // that field is null.
        updateStorageWarning();
        // A preference value of "1" selects the advanced adapter. Any other value, including the
        // empty default, selects DefaultFileAdapter with three empty item lists. Both adapters
        // attach their view at index 0 of the container and get a listener that holds this layout.
        if ("1".equals(PrefsHelper.getString("download_files_adv_open", ""))) {
            adapter = new AdvFileAdapter(getContext());
            fileManagerContainer.addView(adapter.view, 0);
            adapter.listener = new AdvListener(this);
        } else {
            DefaultFileAdapter defaultAdapter = new DefaultFileAdapter(getContext());
            defaultAdapter.primaryItems = new ArrayList<>();
            defaultAdapter.secondaryItems = new ArrayList<>();
            defaultAdapter.tertiaryItems = new ArrayList<>();
            adapter = defaultAdapter;
            fileManagerContainer.addView(defaultAdapter.view, 0);
            adapter.listener = new DefaultListener(this);
        }
        // Posts a LayoutCallback on the executor's handler only when cc.Device.isEnabled() returns
        // true.
        if (cc.Device.isEnabled()) {
            TaskExecutor executor = TaskExecutor.get();
            LayoutCallback layoutCallback = new LayoutCallback(this);
            executor.handler.post(new z_2(executor, layoutCallback, 3, false));
        }
        boolean cloneEnabled = cc.Device.isEnabled();
        boolean junkSwitch = "1".equals(PrefsHelper.getString("swof_junk_clean_switch", "1"));
        // There are four cases. If neither flag is set, all transfer views are hidden. With only
        // the junk switch, they are hidden, the divider's bottom margin is set to zero and the
        // standalone junk entry is shown. With only the device flag, the PC connect row and
        // transfer line are hidden. With both, the inflated layout is kept as is. The junk switch
        // defaults to "1" when unset.
        if (cloneEnabled || junkSwitch) {
            if (!cloneEnabled) {
                hideTransferViews();
                ((LinearLayout.LayoutParams) findViewById(R.id.mod_download_file_line_1).getLayoutParams()).bottomMargin = 0;
                junkCleanWithoutSwofView.setVisibility(VISIBLE);
            } else if (!junkSwitch) {
                connectPcContainer.setVisibility(GONE);
                findViewById(R.id.transfer_line).setVisibility(GONE);
            }
        } else {
            hideTransferViews();
        }
        // Runs after the visibility choices, so colors are applied to the final set of views.
        applyTheme();
        // Make sure the session manager singleton exists
        if (SessionManager.instance == null) {
            SessionManager.instance = SessionManager.Holder.instance;
        }
        AbstractCollection logics = FileSelectionManager.getInstance().listeners;
        // Adds this view only once; onDetachedFromWindow removes the entry.
        if (!logics.contains(this))
            logics.add(this);
    }

    /**
     * Colors the background, search bar, dividers, transfer texts and icons from SkinManager. It
     * then picks filled or stroked backgrounds for the junk and transfer areas according to the
     * junk switch preference.
     */
    public final void applyTheme() {
        // Under the app name "Demo App", the skin is reloaded and the background is chosen by
        // mode. Mode 1 uses the night background resource, mode 2 parses a color string, and any
        // other mode uses -1, which as an ARGB int is opaque white.
        if ("Demo App".equals(ConfigManager.getInstance().getAppName())) {
            SkinManager mgr = SkinManager.SkinManagerHolder.instance;
            mgr.reload();
            SkinManager mgr2 = SkinManager.SkinManagerHolder.instance;
            int mode = mgr2.mode;
            int bg = -1;
            Context ctx = mgr2.context;
            if (mode != 1) {
                if (mode == 2)
                    bg = Color.parseColor("");
                else
                    bg = -1;
            }
            else {
                Resources res = ctx.getResources();
                bg = res.getColor(R.color.skin_night_background_white);
            }
            setBackgroundColor(bg);
        } else {
            // Every other app name takes the background_white color straight from the skin.
            setBackgroundColor(SkinManager.SkinManagerHolder.instance.getColor("background_white"));
        }

        // Search hint
        TextView searchHint = (TextView) findViewById(R.id.search_hint);
        TextStyler.apply(AppContext.context, R.string.swof_search_files, searchHint);
        searchHint.setTextColor(SkinManager.SkinManagerHolder.instance.getColor("gray25"));

        // Search icon tint
        ImageView searchIcon = (ImageView) findViewById(R.id.iv_search);
        Drawable searchDrawable = searchIcon.getDrawable();
        // Tints the search icon with the hint's current text color, so the icon and hint stay the
        // same gray25.
        oa.ThemeViewUtil.tintDrawable(searchHint.getCurrentTextColor(), searchDrawable);

        // Search layout background
        GradientDrawable searchBg = (GradientDrawable) searchLayout.getBackground();
        searchBg.setStroke(ta.AppInfo.dpToPx((float) 0.5), SkinManager.SkinManagerHolder.instance.getColor("gray25"));
        searchBg.mutate();
        searchBg.setColor(0);

        // Lines
        findViewById(R.id.mod_download_file_line_1).setBackgroundColor(SkinManager.SkinManagerHolder.instance.getColor("gray10"));
        findViewById(R.id.transfer_line).setBackgroundColor(SkinManager.SkinManagerHolder.instance.getColor("gray10"));

        // Transfer text colors
        int gray = SkinManager.SkinManagerHolder.instance.getColor("gray");
        int gray25 = SkinManager.SkinManagerHolder.instance.getColor("gray25");
        int gray50 = SkinManager.SkinManagerHolder.instance.getColor("gray50");

        // Titles use gray25, while values and their unit labels use the darker gray.
        transferCountTitleView.setTextColor(gray25);
        transferSizeTitleView.setTextColor(gray25);
        transferSpeedTitleView.setTextColor(gray25);
        transferCountView.setTextColor(gray);
        transferSizeView.setTextColor(gray);
        transferSpeedView.setTextColor(gray);
        transferSizeUnitView.setTextColor(gray);
        transferSpeedUnitView.setTextColor(gray);

        // Right arrow tints
        ImageView rightArrow = (ImageView) findViewById(R.id.right_arrow);
        Drawable arrowDrawable1 = rightArrow.getDrawable();
        oa.ThemeViewUtil.tintDrawable(SkinManager.SkinManagerHolder.instance.getColor("gray25"), arrowDrawable1);

        junkCleanTextView.setTextColor(gray);
        Drawable[] drawables = junkCleanTextView.getCompoundDrawables();
        // Index 0 of getCompoundDrawables is the left drawable, so only the icon to the left of
        // the junk-clean text is tinted.
        oa.ThemeViewUtil.tintDrawable(gray, drawables[0]);

        // The icon backgrounds set in the constructor are recolored in place by the skin.
        SkinManager.SkinManagerHolder.instance.applyDrawable(sendIconView.getBackground());
        SkinManager.SkinManagerHolder.instance.applyDrawable(receiveIconView.getBackground());

        sendButtonView.setTextColor(gray);
        receiveButtonView.setTextColor(gray);

        int color = SkinManager.SkinManagerHolder.instance.getColor("background_gray");
        boolean isJunkClean = "1".equals(PrefsHelper.getString("swof_junk_clean_switch", "1"));
        if (isJunkClean) {
            // The pressed state keeps the RGB of background_gray at half its alpha. For alpha 255
            // that gives 127 after the int cast.
            int transparentColor = Color.argb((int) (Color.alpha(color) * 0.5), Color.red(color), Color.green(color), Color.blue(color));
            ShapeDrawable tempDrawable = ta.AppInfo.createRectDrawable(0, 0,
                    ta.AppInfo.dpToPx(6.0F), ta.AppInfo.dpToPx(6.0F), transparentColor);
            ShapeDrawable tempDrawable2 = ta.AppInfo.createRectDrawable(0, 0,
                    ta.AppInfo.dpToPx(6.0F), ta.AppInfo.dpToPx(6.0F), color);
            StateListDrawable stateListDrawable = new StateListDrawable();
            // The pressed entry must be added before the empty state set, because
            // StateListDrawable uses the first matching entry and the empty set matches every
            // state.
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, tempDrawable);
            stateListDrawable.addState(new int[0], tempDrawable2);
            junkCleanContainer.setBackgroundDrawable(stateListDrawable);
            transferTotalLayout.setBackgroundDrawable(ta.AppInfo.createRoundDrawable(ta.AppInfo.dpToPx(6.0F), color));
            transferProgressView.setBackgroundDrawable(ta.AppInfo.createRoundDrawable(ta.AppInfo.dpToPx(6.0F), color));
        } else {
            transferTotalLayout.setBackgroundDrawable(ta.AppInfo.createStrokeDrawable(ta.AppInfo.dpToPx(6.0F), color));
            transferProgressView.setBackgroundDrawable(ta.AppInfo.createStrokeDrawable(ta.AppInfo.dpToPx(6.0F), color));
        }

        ImageView rightArrow2 = (ImageView) findViewById(R.id.right_arrow);
        Drawable arrowDrawable2 = rightArrow2.getDrawable();
        oa.ThemeViewUtil.tintDrawable(gray25, arrowDrawable2);
        ((TextView) findViewById(R.id.tv_junk_clean_withou_swof)).setTextColor(gray);
        ImageView junkIcon = (ImageView) findViewById(R.id.iv_junk_clean_without_swof);
        // The standalone junk entry gets its background from ViewHelper, its icon tinted gray50
        // and its arrow themed separately.
        junkCleanWithoutSwofView.setBackgroundDrawable(o9.ViewHelper.backButtonBackground());
        oa.ThemeViewUtil.tintDrawable(gray50, junkIcon.getDrawable());
        oa.ThemeViewUtil.applyTheme(findViewById(R.id.arrow_junk_clean_without_swof));
        transferProgressView.refresh();
    }

    /**
     * Shows the red dot on the junk-clean entry in two cases. The first is when key_function_used
     * in share_setting is false. The second is when at least seven days (604800000 ms) have passed
     * since keyStorageWarningTime, read through CacheStore, and some storage path reports a size
     * from 0 up to, but not including, 1 GiB (1073741824 bytes). Each time the dot is shown, the
     * current time is stored under keyStorageWarningTime in share_setting.
     */
    public final void updateStorageWarning() {
        if (junkReadPointView == null)
            return;
        boolean shouldShow = true;
        boolean used = w_2.o().getSharedPreferences("share_setting", 0)
                .getBoolean("key_function_used", false);
        if (used) {
            shouldShow = false;
            long warningTime = CacheStore.getLong("keyStorageWarningTime");
            // For example, a stored time eight days old passes this check. One three days old does
            // not and leaves the dot hidden.
            if (System.currentTimeMillis() - warningTime >= 604800000L) {
                StorageInfo sdInfo = StorageInfo.get();
                Iterator iter = sdInfo.paths.iterator();
                long[] sizes = null;
                // Look for a storage path with less than 1 GB reported
                while (iter.hasNext()) {
                    String path = (String) iter.next();
                    try {
                        long size = ta.FileSizes.getSize(path);
                        // A size of 0 qualifies and a negative size is skipped. The first matching
                        // path ends the loop, and its available space is read but only makes sizes
                        // non-null. Paths that throw while measuring are skipped.
                        if (size >= 0 && size < 1073741824L) {
                            long avail = ta.FileSizes.getAvailable(path);
                            sizes = new long[] { size, avail };
                            break;
                        }
                    } catch (Exception e) {
                        continue;
                    }
                }
                shouldShow = sizes != null;
            }
        }
        if (!shouldShow) {
            junkReadPointView.setVisibility(View.GONE);
        } else {
            // The oval red background is built once and reused on later calls.
            if (junkReadPointView.getBackground() == null) {
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                SkinManager mgr = SkinManager.SkinManagerHolder.instance;
                int red = mgr.getColor("red");
                bg.setColor(red);
                junkReadPointView.setBackgroundDrawable(bg);
            }
            junkReadPointView.setVisibility(View.VISIBLE);
            long now = System.currentTimeMillis();
            SharedPreferences prefs = w_2.o().getSharedPreferences("share_setting", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("keyStorageWarningTime", now);
            editor.apply();
        }
    }

    public final void refreshFileList() {
        final LayoutRef layoutRef = new LayoutRef(this);
        FileTypeData data = this.fileTypeData;
        ArrayList<FileTypeItem> items = data.items;
        // Items are built only on the first call. keys, categoryIds and titleIds are parallel
        // arrays read at the same index, so the last two must be at least as long as keys.
        if (items.size() == 0) {
            for (int idx = 0; idx < data.keys.length; idx++) {
                FileTypeItem item = new FileTypeItem();
                item.category = data.categoryIds[idx];
                item.title = AppContext.context.getResources().getString(data.titleIds[idx]);
                item.key = data.keys[idx];
                items.add(item);
            }
            // Seeds counts from the cached JSON keyed by each item's title. optInt yields 0 for a
            // missing title, and JSON that fails to parse leaves every count at its default.
            String jsonStr = PrefsStore.getString("fileCounts");
            if (!DateFormats.isEmpty(jsonStr)) {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    for (FileTypeItem item2 : items) {
                        item2.count = json.optInt(item2.title);
                    }
                } catch (Exception e) {
                    // Cached counts are optional; ignore malformed data
                }
            }
        }
        // Each call creates a new callback, adds it to the shared registry unless an equal one is
        // already there, and gives it a LayoutRef to this layout.
        FileTypeData.Callback callback = data.new Callback();
        ProviderHolder holder = ProviderHolder.instance;
        holder.getClass();
        ConcurrentLinkedQueue callbacksList = q8.CallbackRegistry.instance.callbacks;
        if (!callbacksList.contains(callback))
            callbacksList.add(callback);
        callback.layoutRef = layoutRef;

        // Count loading is submitted behind the file-access permission. A LoadResultTask is posted
        // to the main thread, and a RefreshTask is queued on the executor's handler.
        LoadCountTask loadCount = new LoadCountTask(callback);
        ConnectDispatcher.get(AppContext.context).submit(loadCount, Permissions.FILE_ACCESS);

        MainThread.post(new LoadResultTask(callback));

        final TaskExecutor exec = TaskExecutor.get();
        RefreshTask refresh = new RefreshTask(this);
        exec.handler.post(new QueuedTask(exec, refresh));

        // The adapter is refilled at once with the current items, including any cached counts, and
        // then refreshed.
        final AppAdapterRef innerAdapter = adapter;
        ArrayList adapterData = innerAdapter.data;
        adapterData.clear();
        adapterData.addAll(items);
        innerAdapter.refresh();
    }

    /**
     * Adds the selection manager to the static observer set while holding the registry's lock,
     * then requests the hotspot permission. The file list is refreshed whether the permission is
     * granted or not; a failure also shows a toast.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ObserverRegistry reg = ObserverRegistry.getInstance();
        FileSelectionManager obs = FileSelectionManager.getInstance();
        synchronized (reg) {
            ObserverRegistry.observers.add(obs);
        }
        final FilesLayout self = this;
        ConnectDispatcher.get(getContext()).submit(new ConnectDispatcher.ConnectCallback() {
            @Override
            public final void onReady() {
                self.refreshFileList();
            }
            @Override
            public final void onFailed() {
                self.refreshFileList();
                Context ctx = AppContext.context;
                ToastUtils.show(ctx, 0, ctx.getResources().getString(R.string.swof_share_ap_get_permission_fail));
            }
        }, Permissions.HOTSPOT);
    }

    @Override
    public void onClick(View v) {
        if (SessionManager.instance == null) {
            SessionManager.instance = SessionManager.Holder.instance;
        }
        // When the config is not ready, send and receive open activities in portrait orientation
        // (1) instead of the in-app page.
        boolean configReady = ConfigManager.getInstance().ready;
        if (v == sendIconView) {
            // With nothing selected, or with the config not ready, SwofActivity opens with
            // entry_from 7. Otherwise the selection is cleared and the send page opens.
            if (FileSelectionManager.getInstance().selectedCount == 0 || !configReady) {
                ((Activity) getContext()).setRequestedOrientation(1);
                Intent intent = new Intent(AppContext.context, SwofActivity.class);
                intent.putExtra("entry_from", "7");
                getContext().startActivity(intent);
                applyActivityTransition();
            } else {
                FileSelectionManager.getInstance().clearSelection();
                o9.ViewHelper.openPage(false, false);
            }
            va.StatsReporter.report("22", "3");
            ClickStats.report("", "", String.valueOf(6));
        } else if (v == receiveIconView) {
            if (!configReady) {
                ((Activity) getContext()).setRequestedOrientation(1);
                SwofConnectActivity.start(getContext(), "22", "-1", true);
            } else {
                o9.ViewHelper.openPage(true, false);
            }
            va.StatsReporter.report("22", "4");
            ClickStats.report("", "", "receive_btn");
        } else if (v == transferProgressView) {
            o9.ViewHelper.openPage(true, false);
            va.StatsReporter.report("22", "18");
            String val = TransferProgressView.State.STATE_FINISH == transferProgressView.state
                    ? "" : "";
            ClickStats.report("", "", val);
        } else if (v == transferTotalLayout) {

            Intent intent = new Intent(getContext(), FileManagerActivity.class);
            intent.putExtra("key_type", 1);
            // Opens in send mode only for a non-null fileCountInfo with count above 0 and state 0.
            // For example, count 3 with state 0 gives false, while null, count 0 or any other
            // state gives true.
            boolean isReceive = false;
            s7.FileCountInfo fileCountInfo = FilesLayout.this.fileCountInfo;
            if (fileCountInfo != null && fileCountInfo.count > 0 && fileCountInfo.state == 0) {
                isReceive = false;
            } else {
                isReceive = true;
            }
            intent.putExtra("key_is_receive", isReceive);
            ((Activity) getContext()).setRequestedOrientation(1);
            getContext().startActivity(intent);
            applyActivityTransition();
            va.StatsReporter.report("22", "17");
            ClickStats.report("", "", "tr_total");
        } else if (searchLayout == v) {
            Intent intent = new Intent(getContext(), SearchActivity.class);
            int defaultFileType = SearchActivity.DEFAULT_FILE_TYPE;
            intent.putExtra("entry_source", 1);
            // Search opens with file type 6, which is also the default that mapCategoryId returns.
            intent.putExtra("key_file_type", 6);
            intent.putExtra("key_page", "22");
            intent.putExtra("key_tab", "-1");
            ((Activity) getContext()).setRequestedOrientation(1);
            getContext().startActivity(intent);
            applyActivityTransition();
            va.StatsReporter.report("22", "0");
            ClickStats.report("share", "", "search");
        } else if (junkCleanContainer == v || junkCleanWithoutSwofView == v) {
            Intent intent = new Intent(getContext(), CleanMasterActivity.class);
            // The clean_entry extra is "2" when the red storage dot is hidden, and an empty string
            // otherwise.
            intent.putExtra("clean_entry", junkReadPointView.getVisibility() != VISIBLE ? "2" : "");
            ((Activity) getContext()).setRequestedOrientation(1);
            getContext().startActivity(intent);
            applyActivityTransition();
        }
    }

    /**
     * Slides the new activity in from the right and zooms the current window out. Does nothing
     * when the context is not an Activity.
     */
    public final void applyActivityTransition() {
        if (getContext() instanceof Activity) {
            int anim = R.anim.u4_slide_in_from_right;
            ((Activity) getContext()).overridePendingTransition(anim, R.anim.u4_window_zoom_out);
        }
    }

    /**
     * Hides every send/receive element: the buttons, PC connect row, totals row, progress view and
     * its divider line.
     */
    public final void hideTransferViews() {
        shareButtonContainer.setVisibility(GONE);
        connectPcContainer.setVisibility(GONE);
        transferTotalLayout.setVisibility(GONE);
        transferProgressView.setVisibility(GONE);
        findViewById(R.id.transfer_line).setVisibility(GONE);
    }

    /**
     * Reverses the attach-time registrations by removing this listener and the observer. It then
     * posts a cancel task and cache clears for the transfer and transfer_folder_files keys on the
     * executor.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (SessionManager.instance == null) {
            SessionManager.instance = SessionManager.Holder.instance;
        }
        FileSelectionManager.getInstance().listeners.remove(this);
        ObserverRegistry reg = ObserverRegistry.getInstance();
        FileSelectionManager obs = FileSelectionManager.getInstance();
        synchronized (reg) {
            ObserverRegistry.observers.remove(obs);
        }
        final TaskExecutor exec = TaskExecutor.get();
        exec.handler.post(new i2.CancelTask(1, exec));
        exec.handler.post(new y2.ClearCacheTask(1, exec, "transfer"));
        exec.handler.post(new y2.ClearCacheTask(1, exec, "transfer_folder_files"));
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The first focus gain skips refreshFileList, because onAttachedToWindow already triggers
        // a refresh through the permission callback. Later gains refresh the list, and the storage
        // dot is rechecked on every gain.
        if (hasWindowFocus) {
            if (!firstWindowFocus)
                refreshFileList();
            updateStorageWarning();
            firstWindowFocus = false;
        }
    }

    @Override
    public final void updateTransferProgress(int totalTransferred, RecordBean currentFile, boolean isReceiving) {
        if (transferProgressView == null) {
            return;
        }
        // Other records are appended to the list returned by getSelected, and that merged list is
        // passed to the progress view.
        ArrayList<RecordBean> files = FileSelectionManager.getInstance().getSelected();
        files.addAll(FileSelectionManager.getInstance().getOthers());
        if (files.size() == 0) {
            return;
        }

        FileSelectionManager selMgr = FileSelectionManager.getInstance();

        HashMap<String, Long> fileSizes = selMgr.fileSizes;
        long totalSize = 0;
        Collection<Long> fileValues = fileSizes.values();
        for (Long val : fileValues) {
            totalSize += val;
        }
        HashMap<String, Long> folderSizes = selMgr.folderSizes;
        Collection<Long> folderValues = folderSizes.values();
        for (Long val : folderValues) {
            totalSize += val;
        }
        if (fileSizes.size() == 0) {
            totalSize += selMgr.getExtraSize();
        }
        long adjustedSize = totalSize;
        if (folderSizes.size() == 0) {
            adjustedSize += selMgr.getBaseSize();
        }
        totalSize = adjustedSize;

        transferProgressView.updateProgress(!isReceiving, files, files, totalSize);
        if (transferProgressView.getVisibility() != VISIBLE) {
            transferProgressView.setVisibility(VISIBLE);
        }
        if (transferTotalLayout.getVisibility() == VISIBLE) {
            transferTotalLayout.setVisibility(GONE);
        }
    }
}
