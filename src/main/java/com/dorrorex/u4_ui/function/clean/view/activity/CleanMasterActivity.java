/*
 * Runs the main junk-clean screen. initContent builds the card list from storage writability and
 * usage-access state. onPostCreate creates a UsageMonitor and asks ConnectDispatcher for
 * permissions before the scan starts, and onRelease resets the shared scan state. The activity and
 * its monitor sit in static ListenerRegistry lists, so scan events reach onScanStateChanged, which
 * feeds JunkCleanManager results into the monitor. The usageMonitor field is non-null between
 * onPostCreate and onRelease, and onResume and onScanStateChanged act only while it is set. On
 * restart or a new intent, the screen forwards to a result or detail page already on the activity
 * stack.
 */
package com.dorrorex.u4_ui.function.clean.view.activity;

import cleanevents.CleanRefreshListener;
import cleanevents.JunkDetailListener;
import cleanevents.ListenerRegistry;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.room.BackgroundTypedTask;

import com.mini.browser.R;
import com.dorrorex.bean.FileBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;

import bz.AppContext;

import cleanmonitor.UsageMonitor;

import compat.ContextHelper;

import j9.ConnectConstants;
import j9.ConnectDispatcher;

import dialog.DialogManager;

import junk.JunkCleanManager;
import junk.JunkSelectionManager;

import junklist.JunkListAdapter;

import junktype.JunkTypeIds;

import keys.TypeKeys;

import t9.JunkTitles;

import y9.ActivityStack;

import permission.PermissionChecker;

import scancache.ScanCache;

import oa.SkinManager;
import oa.ThemeViewUtil;

import sorting.KeyComparator;

import stats.StatEvent;
import stats.StatsReporter;

import l9.MainThread;

import toast.ToastUtils;

import o9.ViewHelper;

import ta.AppInfo;
import util.PathUtil;
import util.StoragePaths;

public class CleanMasterActivity extends BaseJunkCleanActivity implements JunkDetailListener, CleanRefreshListener {
    /**
     * Created in onPostCreate and nulled in onRelease. While set, it holds the package-removal
     * receiver and the set of junk types to scan.
     */
    public UsageMonitor usageMonitor;
    public View headerLine;
    public View loadingView;
    public JunkListAdapter adapter;

    /**
     * Set by onNewIntent and cleared by onPause, so onRestart skips reopening a page that
     * onNewIntent opened since the last pause.
     */
    public boolean newIntentReceived = false;

    @Override
    public final void initContent(final Bundle bundle) {
        setContentView(R.layout.activity_clean_master);

        ListView contentList = (ListView) findViewById(R.id.content_list);
        // Blank 8dp header and footer rows pad the list. The footer is added as non-selectable;
        // the header keeps ListView's default selectable state.
        View headerPadding = new View(this);
        headerPadding.setLayoutParams(new AbsListView.LayoutParams(-1, AppInfo.dpToPx(8.0F)));
        contentList.addHeaderView(headerPadding);

        View footerPadding = new View(this);
        footerPadding.setLayoutParams(new AbsListView.LayoutParams(-1, AppInfo.dpToPx(8.0F)));
        contentList.addFooterView(footerPadding, null, false);

        loadingView = findViewById(R.id.loading_view);
        headerLine = findViewById(R.id.header_line);
        ListView listView = (ListView) findViewById(R.id.content_list);
        // Cards are put into itemsByType below, and the adapter is rebuilt from it before being
        // attached to the list.
        adapter = new JunkListAdapter();
        adapter.items = new ArrayList<>();
        adapter.itemsByType = new TreeMap<>(new KeyComparator(1));

        ArrayList<JunkTitles> itemList = new ArrayList<>();

        // stops at the first enabled storage path that is not writable
        StoragePaths storagePaths = StoragePaths.getInstance();
        // After the loop, writablePath holds the last enabled path examined and isWritable holds
        // its result. With no enabled paths, writablePath stays null. Example: with enabled paths
        // A (writable) then B (not writable), the loop ends on B with isWritable false.
        String writablePath = null;
        boolean isWritable = false;
        Iterator<StoragePaths.StoragePath> iterPath = storagePaths.paths.iterator();
        while (true) {
            if (!iterPath.hasNext()) {
                break;
            }
            StoragePaths.StoragePath storagePath = iterPath.next();
            if (!storagePath.enabled) continue;
            writablePath = storagePath.path;
            isWritable = PathUtil.isWritable(writablePath);
            if (!isWritable) {
                break;
            }
        }

        // Card 0 is shown only when an enabled path failed the write check. If every enabled path
        // is writable, or none is enabled, it is left out.
        if (!TextUtils.isEmpty(writablePath) && !isWritable) {
            itemList.add(JunkTitles.of(0));
        }

        // Card 2 is always added.
        itemList.add(JunkTitles.of(2));

        // Card 6 appears only on devices that have a usage-access settings screen, and only while
        // that access is not granted.
        boolean showUsagePermissionCard = false;
        PackageManager packageManager = getPackageManager();
        Intent usageIntent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
        usageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (usageIntent.resolveActivity(packageManager) != null) {
            showUsagePermissionCard = !PermissionChecker.isGranted(CleanMasterActivity.this);
        }
        if (showUsagePermissionCard) {
            itemList.add(JunkTitles.of(6));
        }

        // Cards are keyed by their type, so a later card with the same type replaces an earlier
        // one.
        for (JunkTitles junkTitles : itemList) {
            adapter.itemsByType.put(junkTitles.type, junkTitles);
        }

        adapter.rebuild();
        listView.setAdapter(adapter);
        StatsReporter.reportPage("41");
        // Being in both static lists is what delivers scan and detail events here. onRelease
        // removes the activity from both, so the two calls must stay paired.
        ListenerRegistry.listeners.add(this);
        ListenerRegistry.detailListeners.add(this);

        TextView title = (TextView) findViewById(R.id.title_text);
        title.setOnClickListener(this);
        title.setBackgroundDrawable(ViewHelper.backButtonBackground());
        ViewHelper.styleBackButton(title);

        Context context = AppContext.context;
        // Marks in private app preferences that the function has been used. apply writes
        // asynchronously.
        SharedPreferences.Editor editor = context.getSharedPreferences("share_setting", Context.MODE_PRIVATE).edit();
        editor.putBoolean("key_function_used", true);
        editor.apply();

        String entrySource = getIntent().getStringExtra("clean_entry");
        // The entry statistic is sent only when the launcher supplied a clean_entry extra.
        if (entrySource != null) {
            StatEvent.StatEventBuilder statBuilder = new StatEvent.StatEventBuilder();
            statBuilder.eventId = "j_clean";
            statBuilder.eventType = "entry";
            statBuilder.put("entry", entrySource);
            statBuilder.send();
        }

        if (headerLine != null) headerLine.setBackgroundColor(SkinManager.SkinManagerHolder.instance.getColor("gray10"));

        ThemeViewUtil.applyTheme(loadingView);
    }

    @Override
    public final void onRelease() {
        // Shared cleanup runs once per monitor. The block ends by nulling usageMonitor, so a
        // second onRelease only unregisters the listeners.
        if (usageMonitor != null) {
            ListenerRegistry.usageMonitors.remove(usageMonitor);
            // Resets the singleton clean state: the type listeners, the selected byte total back
            // to 0, and the selected items.
            JunkCleanManager.JunkManagerHolder.instance.typeListeners.clear();
            JunkSelectionManager.selectedSize.getAndSet(0L);
            JunkSelectionManager.selectedItems.clear();
            ScanCache scanCache = ScanCache.ScanCacheHolder.instance;
            // pendingEntries is cleared and set to null while holding the ScanCache class monitor.
            // The null check before it runs without the lock.
            if (scanCache.pendingEntries != null) {
                synchronized (ScanCache.class) {
                    scanCache.pendingEntries.clear();
                    scanCache.pendingEntries = null;
                }
            }
            scanCache.cachedEntries.clear();
            try {
                Context context = usageMonitor.activity;
                context.unregisterReceiver(usageMonitor.receiver);
            } catch (Exception e) {
                // the receiver may never have been registered
            }
            usageMonitor = null;
        }
        // These removals run even when no monitor was ever created.
        ListenerRegistry.listeners.remove(this);
        ListenerRegistry.detailListeners.remove(this);
    }

    @Override
    public final void onReturn() {
        // Reapplies the current skin colours to the header line and loading view, then redraws the
        // list rows.
        if (headerLine != null) headerLine.setBackgroundColor(SkinManager.SkinManagerHolder.instance.getColor("gray10"));
        ThemeViewUtil.applyTheme(loadingView);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Prefers CleanResultActivity over JunkDetailActivity when both are on the activity stack, and
     * does nothing when neither is. From onNewIntent it starts the page from this activity. From
     * onRestart it starts it through the application context, which needs FLAG_ACTIVITY_NEW_TASK
     * because that context is not an activity; the transition animation is also suppressed.
     */
    public final void openJunkPage(boolean isNewIntent) {
        Intent targetIntent = null;
        if (ActivityStack.getInstance().find(CleanResultActivity.class) != null) {
            targetIntent = new Intent(this, CleanResultActivity.class);
        } else if (ActivityStack.getInstance().find(JunkDetailActivity.class) != null) {
            targetIntent = new Intent(this, JunkDetailActivity.class);
        }
        if (targetIntent == null) return;

        if (isNewIntent) {
            startActivity(targetIntent);
        } else {
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ContextHelper.ActivityStarter.startActivity(getApplicationContext(), targetIntent, null);
        }
    }

    public final void hideLoading() {
        // Hides the spinner shown by the granted-permission path; called when permissions are
        // denied.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public final void refreshItems() {
        // Drops the row stored under key 0, then rebuilds. With an adapter but no map, the rebuild
        // still runs.
        if (adapter != null) {
            TreeMap<Integer, JunkTitles> titlesMap = adapter.itemsByType;
            if (titlesMap != null) titlesMap.remove(Integer.valueOf(0));
            adapter.rebuild();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open dialog; only when none is showing does it leave the screen.
        if (DialogManager.showing) {
            DialogManager.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        newIntentReceived = true;
        // Starts the page from this activity, without the new-task or no-animation flags.
        openJunkPage(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        newIntentReceived = false;
    }

    @Override
    public final void onPostCreate(Bundle savedState) {
        super.onPostCreate(savedState);
        // The monitor must exist before the permission request, because onGranted reads it through
        // the usageMonitor field.
        usageMonitor = new UsageMonitor();
        usageMonitor.receiver = new UsageMonitor.Receiver(usageMonitor);
        usageMonitor.activity = this;
        usageMonitor.usedTypes = new HashSet<>();
        // checked records whether usage access was already granted at creation. onResume compares
        // against it to detect a later grant.
        usageMonitor.checked = PermissionChecker.isGranted(AppContext.context);
        ListenerRegistry.usageMonitors.add(usageMonitor);

        // The receiver is registered here only if access is already granted; otherwise onResume
        // registers it after the grant. Either way it is registered at most once per monitor. The
        // package data scheme is needed for PACKAGE_REMOVED to match, since package broadcasts
        // carry a package: URI.
        if (usageMonitor.checked) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
            intentFilter.addDataScheme("package");
            // On API 33 and later the receiver is registered as exported; older versions pass
            // flags 0.
            registerReceiver(usageMonitor.receiver, intentFilter, Build.VERSION.SDK_INT >= 33 ? Context.RECEIVER_EXPORTED : 0);
        }

        ConnectDispatcher.getInstance(this).request(new ConnectDispatcher.ConnectCallback() {
            @Override
            public final void onDenied() {
                // Denial stops the spinner and shows a toast, and no scan is started.
                hideLoading();
                ToastUtils.show(CleanMasterActivity.this, 0, getString(R.string.permission_not_granted));
            }

            @Override
            public final void onGranted() {
                UsageMonitor monitor = usageMonitor;
                CleanMasterActivity activity = monitor.activity;
                PackageManager packageManager = activity.getPackageManager();
                Intent usageIntent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                usageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This only tests that the usage-access settings screen exists, not that access
                // was granted.
                boolean hasUsagePermission = usageIntent.resolveActivity(packageManager) != null;

                // Assumes JunkTypeIds.ALL has at least six entries. Type 2 is never added, and
                // type 4 is added only when that screen exists. For type 4 on a device without the
                // screen, (4 != 4 || false) is false, so it is skipped.
                for (int index = 0; index < 6; index++) {
                    int type = JunkTypeIds.ALL[index];
                    if (type != 4 || hasUsagePermission) {
                        if (type != 2) {
                            monitor.usedTypes.add(type);
                        }
                    }
                }

                // Posts a BackgroundTypedTask built around the monitor to the main thread, then
                // makes the loading view visible.
                MainThread.post(new BackgroundTypedTask(4, monitor));
                activity.loadingView.setVisibility(View.VISIBLE);
            }
        }, ConnectConstants.permissions);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Skipped when onNewIntent already opened the page since the last pause.
        if (!newIntentReceived) openJunkPage(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (usageMonitor != null) {
            boolean isUsableApps = PermissionChecker.isGranted(AppContext.context);
            // usage access was granted while the activity was in the background
            if (!usageMonitor.checked && isUsableApps) {
                CleanMasterActivity activity = usageMonitor.activity;
                if (activity.adapter != null && activity.adapter.itemsByType != null) {
                    // The usage card is looked up under TypeKeys.keyOf(4), not the raw type, and
                    // set to state 1 before the list is rebuilt. A missing card skips only this UI
                    // update.
                    JunkTitles junkTitle = activity.adapter.itemsByType.get(TypeKeys.keyOf(4));
                    if (junkTitle != null) {
                        junkTitle.state = 1;
                        activity.adapter.rebuild();
                    }
                }
                // Registers the monitor for type 4 with the clean manager and sets checked, so
                // this branch runs at most once per monitor.
                JunkCleanManager.JunkManagerHolder.instance.register(4, usageMonitor);
                usageMonitor.checked = true;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
                intentFilter.addDataScheme("package");
                // Registers the package-removal receiver that onPostCreate skipped because access
                // was missing at creation.
                activity.registerReceiver(usageMonitor.receiver, intentFilter, Build.VERSION.SDK_INT >= 33 ? 2 : 0);
            }
        }
    }

    @Override
    public final void onItemRemoved(int fileType, FileBean fileBean) {

    }

    @Override
    public final void onScanStateChanged(int scanType, boolean finished) {
        // Both arguments are ignored. Every type except 4 is refreshed from the manager's
        // scanResults, and nothing happens before onPostCreate or after onRelease.
        if (usageMonitor != null) {
            for (int index = 0; index < 6; index++) {
                int type = JunkTypeIds.ALL[index];
                if (type != 4) {
                    usageMonitor.updateType(type, JunkCleanManager.JunkManagerHolder.instance.scanResults.get(type));
                }
            }
        }
    }
}
