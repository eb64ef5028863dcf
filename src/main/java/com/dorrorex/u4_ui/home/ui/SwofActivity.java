/*
 * Runs the main transfer home screen. initContent requests connect permissions, sets up the title
 * bar and top bar, and places a HomeFragment in layout_content. handleIntent runs from
 * onPostCreate and onNewIntent and routes each intent to one of several paths: file selection and
 * sending, the record page, tab switching or a plain entry event. Most paths then send an entry
 * statistic. onActivityResult handles the GPS check, the QR scan and a network check that shows
 * the ConnectFragment. Back presses first dismiss a dialog, then defer to the fragment, then ask
 * for confirmation while connected. Most methods read homeFragment, which initContent creates.
 */
package com.dorrorex.u4_ui.home.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import fragments.ConnectFragment;
import fragments.HomeFragment;

import toast.ToastUtils;

import qrcode.IntentUtils;

import bz.AppContext;

import com.mini.browser.R;
import com.dorrorex.u4_ui.home.ui.view.AbstractSwofActivity;
import com.dorrorex.u4_ui.home.ui.view.UCShareTitleBar;
import com.dorrorex.wa.WaEvent;
import com.dorrorex.wa.WaManager;

import de.TextStyler;

import dialog.DialogManager;

import files.FileUtils;

import config.ConfigManager;

import j9.ConnectConstants;
import j9.ConnectDispatcher;

import titlebar.TitleBarProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import l9.MainThread;

import scan.ScanResult;

import scanparse.ScanParser;

import selection.FileSelectionManager;
import share.SourceDirEvent;

import o9.ViewHelper;

import oa.SkinManager;

import ta.AppInfo;

import stats.StatEvent;

import listeners.ConnectCallback;
import listeners.ExitDialogListener;
import listeners.TitleBarListener;

public class SwofActivity extends AbstractSwofActivity implements View.OnClickListener, TitleBarProvider {
    public static final int NONE = 0;


    public UCShareTitleBar titleBar;
    public TextView exitButton;
    public ImageView disconnectButton;
    public TextView topTitle;

    public View topLayout;

    public HomeFragment homeFragment;
    public HomeFragment receiveFragment;

    /**
     * Returns true until "has_show_shortcut_dialog" in the "ucshare_sdk_setting" preferences (mode
     * 0, private) is set; a missing key counts as false, so the result is true before the flag is
     * ever written.
     */
    public static boolean shouldShowShortcutDialog(SwofActivity activity) {
        Context context = AppContext.context;
        boolean show = false;
        if (!context.getSharedPreferences("ucshare_sdk_setting", 0).getBoolean("has_show_shortcut_dialog", false)) {
            show = true;
        }
        return show;
    }

    /**
     * Gives outside callers the plain base back behaviour, skipping this class's dialog and
     * fragment handling.
     */
    public static void callBaseOnBackPressed(SwofActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final UCShareTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final void initContent(Bundle savedInstanceState) {
        // Permissions are requested before the layout is inflated; ConnectCallback receives the
        // result.
        ConnectDispatcher.getInstance(this).request(new ConnectCallback(this), ConnectConstants.permissions);

        setContentView(R.layout.swof_activity_main);
        titleBar = (UCShareTitleBar) findViewById(R.id.file_title_bar);
        titleBar.setShareEnabled(true);
        titleBar.stateListeners.add(this);
        titleBar.actionsEnabled = true;
        titleBar.actionListeners.add(new TitleBarListener(this));

        topLayout = findViewById(R.id.layout_top);

        exitButton = (TextView) findViewById(R.id.btn_exit);
        topTitle = (TextView) findViewById(R.id.text_top_title);
        disconnectButton = (ImageView) findViewById(R.id.btn_disconnect);

        TextStyler.setText(AppContext.context, R.string.swof_select_file, exitButton);
        String text = AppContext.context.getResources().getString(R.string.swof_top_title);
        topTitle.setText(text);
        // The disconnect button's visibility reflects the connection state only at creation; it is
        // not updated here later.
        boolean connected = ConfigManager.getInstance().connected;
        disconnectButton.setVisibility(connected ? View.VISIBLE : View.GONE);

        exitButton.setOnClickListener(this);
        disconnectButton.setOnClickListener(this);
        // The fragment gets null arguments. commitAllowingStateLoss lets the commit go ahead even
        // if the state has already been saved, at the cost of losing it on restore.
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(null);
        homeFragment = fragment;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.layout_content, fragment, null);
        ft.commitAllowingStateLoss();

        ConfigManager.getInstance().load();
        String path = getApplicationInfo().sourceDir;
        MainThread.post(new SourceDirEvent(path, false));
        // Clears the inherited redirectToHome flag when this screen is built.
        redirectToHome = false;
        WaManager.getInstance().scheduleFlush();
        topLayout.setBackgroundColor(SkinManager.SkinManagerHolder.instance.getColor("background_white"));
    }

    /**
     * Assumes homeFragment has been set by initContent; it resets the background, tabs, pager
     * adapter, transfer state and title bar.
     */
    @Override
    public final void onReturn() {
        int color = SkinManager.SkinManagerHolder.instance.getColor("background_white");
        topLayout.setBackgroundColor(color);

        homeFragment.resetTabs();
        HomeFragment fragment = homeFragment;
        HomeFragment.TabsAdapter pagerAdapter = fragment.tabs;
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        // The transfer holder's state is cleared after the tabs are reset.
        fragment.transferHolder.state.clear();

        titleBar.reset();
    }

    /**
     * The pending count is read before it is zeroed, and this order matters. For example, a count
     * of 2 schedules a Message with what = 3 to reach the service through MessageDelivery 2000 ms
     * later, and then the count is set to 0.
     */
    @Override
    public final void onRelease() {
        FileSelectionManager.getInstance().clearSelection();
        // A failure to schedule the flush is ignored, so the selection and pending cleanup still
        // run.
        try {
            WaManager.getInstance().scheduleFlush();
        } catch (Exception e) {
        }
        if (FileSelectionManager.getInstance().pendingCount.get() > 0) {
            Message msg = Message.obtain();
            msg.what = 3;
            MainThread.postDelayed(2000L, new MessageDelivery(msg));
        }
        FileSelectionManager.getInstance().pendingCount.getAndSet(0);
    }

    /**
     * A null intent is ignored. The early returns and the resume action send no entry statistic;
     * every other path ends with one.
     */
    public final void handleIntent(final Intent intent) {
        if (intent == null) {
            return;
        }
        // text first holds the action name; inside the branch it is reused for the single file
        // path.
        String text = "action_send_file";
        String action = intent.getAction();
        String entry = intent.getStringExtra("entry_from");

        if (text.equals(action)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // action is reused as the extra key "file_path".
                action = "file_path";
                text = intent.getStringExtra(action);

                String key = "file_path_list";
                ArrayList<String> arrayList = intent.getStringArrayListExtra(key);

                // Stops when neither a single path nor a path list was supplied.
                if (TextUtils.isEmpty(text) && arrayList == null) {
                    return;
                }
                // count only flags that at least one valid file was added (0 or 1); it is not a
                // file count.
                int count = 0;
                if (!TextUtils.isEmpty(text)) {
                    boolean isValid = FileUtils.isValidPath(text);
                    if (isValid) {
                        FileSelectionManager.getInstance().addFile(text);
                        count = 1;
                    }
                }
                if (arrayList != null) {
                    Iterator<String> iter = arrayList.iterator();
                    while (iter.hasNext()) {
                        String path = iter.next();
                        // addPath starts as "is empty", so empty entries are skipped; for the rest
                        // it becomes the result of the path check.
                        boolean addPath = TextUtils.isEmpty(path);
                        if(!addPath) {
                            addPath = FileUtils.isValidPath(path);
                            if (addPath) {
                                FileSelectionManager.getInstance().addFile(path);
                                count = 1;
                            }
                        }
                    }
                }
                // With at least one valid file: when connected, the selection is sent and the
                // record page opens on the send tab; otherwise the transfer flow opens with source
                // "nor". With none valid, the user sees a not-found toast.
                if (count != 0) {
                    ConfigManager configManager = ConfigManager.getInstance();
                    boolean isConnected = configManager.connected;
                    if (isConnected) {
                        FileSelectionManager.getInstance().sendSelectedFiles();
                        showRecordPage(false, true);
                    }
                    else {
                        homeFragment.openTransfer(null, "nor");
                    }
                }
                else {
                    String toastText = AppContext.context.getResources().getString(R.string.swof_share_fail_file_not_exist);
                    ToastUtils.show(this, 1, toastText);
                }
                // Send-file intents with no "entry_from" are recorded as "dire".
                if (entry == null) {
                    entry = "dire";
                }
                WaManager.getInstance().commonInfo.entry = entry;
                WaEvent.WaEventBuilder builder = new WaEvent.WaEventBuilder();
                builder.type = "event";
                builder.module = "ent";
                builder.source = "dire";
                builder.send();
            }
        } else if ("action_resume_swof_activity".equals(action)) {
            // Resuming the screen returns early, so no entry statistic is sent.
            return;
        } else if ("action_open_transferring".equals(action)) {
            showRecordPage(false, intent.getBooleanExtra("isSendTab", false));
        } else if ("send_all_files".equals(action)) {
            FileSelectionManager.getInstance().sendSelectedFiles();
            showRecordPage(false, true);
        } else if ("switch_page".equals(action)) {
            // A missing "ex_type" gives -1, and the intent is ignored.
            int type = intent.getIntExtra("ex_type", -1);
            if (type >= 0) {
                HomeFragment fragment = homeFragment;
                if (fragment != null) {
                    HomeFragment.TabsAdapter tabs = fragment.tabs;
                    if (tabs != null) {
                        // Types 15 and 10 open the same tab as type 6.
                        if (type == 15 || type == 10) {
                            type = 6;
                        }
                        // pageIndex maps a pager position to a page type. Positions 0..size-1 are
                        // scanned and the first whose type matches is chosen; with no match the
                        // index stays 0. For example, type 10 becomes 6, and with {0:3, 1:6} the
                        // pager moves to 1. Each position key must be present, or unboxing the
                        // null value throws.
                        HashMap<Integer, Integer> map = tabs.pageIndex;
                        int index = 0;
                        if (map != null) {
                            int size = map.size();
                            int i = 0;
                            while (i < size) {
                                int value = map.get(Integer.valueOf(i)).intValue();
                                // found is true when the values differ, so the branch below runs
                                // on a match.
                                boolean found = value != type;
                                if (!found) {
                                    index = i;
                                    break;
                                }
                                ++i;
                            }
                        }
                        ViewPager pager = fragment.pager;
                        if (pager != null) {
                            // Passing false switches the page without animation.
                            pager.setCurrentItem(index, false);
                        }
                    }
                }
            }
        }
        else {
            // Any other action counts as a normal entry and defaults to "nor".
            if (entry == null) {
                entry = "nor";
            }
            WaEvent.WaEventBuilder builder = new WaEvent.WaEventBuilder();
            builder.type = "event";
            builder.module = "ent";
            builder.source = "nor";
            builder.send();
        }

        // The host name and entry are sent together on every path that reaches this point.
        StatEvent.StatEventBuilder statEvent = new StatEvent.StatEventBuilder();
        statEvent.module = "entry";
        ConfigManager configManager = ConfigManager.getInstance();
        String hostName = configManager.getAppName();
        hostName = androidx.work.StatText.orEmpty(hostName);
        statEvent.put("host", hostName);
        statEvent.put("entry", entry);
        statEvent.send();
    }

    /**
     * Opens the record page and changes the top title to the record title.
     */
    public final void showRecordPage(boolean isSend, boolean isSendTab) {
        ViewHelper.openPage(isSend, isSendTab);
        TextStyler.setText(AppContext.context, R.string.swof_top_title_record, topTitle);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // When GPS is enabled and the fragment exists, the transfer flow opens; in every other
            // case, a null fragment included, a GPS failure toast is shown.
            case 10: {
                boolean opened = AppInfo.isGpsEnabled();
                if (opened) {
                    HomeFragment fragment = homeFragment;
                    if (fragment != null) {
                        fragment.openTransfer(null, "nor");
                        return;
                    }
                }
                String tips = AppContext.context.getResources().getString(R.string.swof_open_gps_fail);
                ToastUtils.show(this, 1, tips);
                return;
            }

            // A null parse result is ignored. Type 0 opens the transfer flow with the scanned
            // content and source "scan"; types 1 and 2 show a version-too-old toast; other types
            // do nothing.
            case 12: {
                String content = IntentUtils.getQrContent(data);
                ScanResult result = ScanParser.parse(content);
                if (result == null) {
                    return;
                }
                int type = result.resultType;
                if (type == 0) {
                    HomeFragment fragment = homeFragment;
                    if (fragment != null) {
                        fragment.openTransfer(content, "scan");
                    }
                    return;
                }
                if (type != 1 && type != 2) {
                    return;
                }
                String tips = getResources().getString(R.string.qr_ap_share_version_too_old);
                ToastUtils.show(this, 1, tips);
                return;
            }

            // While the active network is mobile nothing happens; no active network, or any other
            // type, goes on to show the connect fragment.
            case 11: {
                String name = AppInfo.appName;
                ConnectivityManager manager = (ConnectivityManager) getSystemService("connectivity");
                if (manager != null) {
                    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return;
                    }
                }
                HomeFragment fragment = homeFragment;
                if (fragment != null) {
                    // The ConnectFragment is created lazily and cached on homeFragment for later
                    // requests.
                    if (fragment.connectFragment == null) {
                        fragment.connectFragment = ConnectFragment.newInstance(fragment.getPageName(), fragment.getTabName());
                    }
                    try {
                        // The membership check keeps the fragment from being added twice; when it
                        // is already attached it is only refreshed. Exceptions from the fragment
                        // manager are swallowed.
                        if (!fragment.getParentFragmentManager().getFragments().contains(fragment.connectFragment)) {
                            FragmentManager manager2 = fragment.getParentFragmentManager();
                            FragmentTransaction transaction = manager2.beginTransaction();
                            transaction.add(R.id.create_receive_fragment_layout, fragment.connectFragment, ConnectFragment.class.getSimpleName());
                            transaction.commitAllowingStateLoss();
                            return;
                        }
                        fragment.connectFragment.refresh();
                    } catch (Exception e) {
                    }
                }
                return;
            }

            default:
                break;
        }
    }

    /**
     * Each step stops at the first that applies: dismiss an open dialog, use the default when
     * there is no home fragment or it is hidden, let the fragment handle the press, and finally,
     * while connected, show the exit dialog instead of leaving.
     */
    @Override
    public final void onBackPressed() {
        Fragment fragment;
        boolean showingDialog = DialogManager.showing;
        if (showingDialog) {
            DialogManager.dismiss();
            return;
        }

        fragment = homeFragment;
        if (fragment == null || fragment.isHidden()) {
            super.onBackPressed();
            return;
        }

        if (homeFragment != null) {
            boolean handled = homeFragment.handleBack();
            if (handled) {
                return;
            }
        }
        boolean connected = ConfigManager.getInstance().connected;
        if (connected) {
            // The false flag separates a back-triggered exit dialog from the disconnect button's
            // dialog, which passes true.
            DialogManager.show(0, this, new ExitDialogListener(this, false));
        }

        else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        Intent intent = getIntent();
        handleIntent(intent);
    }

    /**
     * Permissions are requested again on each start.
     */
    @Override
    public final void onStart() {
        super.onStart();
        ConnectDispatcher.getInstance(this).request(new ConnectDispatcher.ConnectCallback() {
            @Override
            public final void onGranted() {
                // onResume is called directly once permissions are granted, so its work runs
                // again.
                SwofActivity.this.onResume();
            }

            @Override
            public final void onDenied() {
                Context context = SwofActivity.this;
                // A denial shows a toast with duration flag 0, and the screen stays open.
                ToastUtils.show(context, 0, context.getResources().getString(R.string.swof_share_ap_get_permission_fail));
            }
        }, ConnectConstants.DEFAULT_REQUEST);
    }

    @Override
    public void onClick(View v) {
        if (v == exitButton) {
            onBackPressed();
        }
        else if (v == disconnectButton) {
            // The disconnect dialog always opens; the click event is sent only when homeFragment
            // exists, because its current page is read.
            DialogManager.show(0, this, new ExitDialogListener(this, true));
            HomeFragment homeFragment = this.homeFragment;
            if (homeFragment != null) {
                WaEvent.WaEventBuilder builder = new WaEvent.WaEventBuilder();
                builder.type = "ck";
                builder.module = "home";
                builder.page = homeFragment.getCurrentPage();
                builder.source = "lk";
                builder.target = "uk";
                builder.send();
            }
        }
    }

    /**
     * Calls the base onBackPressed directly and bypasses this class's override.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
