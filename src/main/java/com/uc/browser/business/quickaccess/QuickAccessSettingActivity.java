/*
 * Runs the quick access settings screen, started with an "entry" extra of "qss". onCreate either
 * finishes, hands off to the main browser with an INVOKE intent, or runs standalone. In standalone
 * mode, when QuickAccessManager is not ready the activity registers as a listener and starts main
 * frame startup once; refresh later calls setupContent. When the manager is already ready,
 * setupContent runs at once. setupContent chooses the rows from switches, creates the callbacks,
 * and adds a title bar and a list to a QuickAccessLayout. onPause saves and releases the launcher;
 * onDestroy removes the listener.
 */
package com.uc.browser.business.quickaccess;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ShellFlags;

import appstate.AppStartupState;

import com.MelvaLor.main.UCMobile;
import com.MelvaLor.model.SettingFlags;
import com.mini.browser.R;
import com.uc.framework.ActivityEx;

import compat.VersionChecker;

import config.ConfigCenter;

import errors.ErrorReporter;

import gcm.PushManager;

import java.util.ArrayList;

import launcher.ActivityStarter;

import layout.QuickAccessLayout;

import listitem.ItemModel;
import listitem.ItemPresenter;

import listview.ItemAdapterHelper;
import listview.ItemListBuilder;
import listview.ItemListView;

import mainframe.MainFrameHolder;

import quicksetting.CallbackImpl;
import quicksetting.ItemClickCallback;
import quicksetting.ItemListener;
import quicksetting.QuickAccessManager;
import quicksetting.SettingCallback;
import quicksetting.SettingLauncher;

import rk.StatsManager;

import startup.StartupFlags;
import startup.StartupStepManager;

import stats.StatReporter;

import switches.SwitchConfig;

import theme.ColorResolver;

import titlebar.TitleBarCallback;
import titlebar.TitleBarImpl;
import titlebar.TitleBarNavigator;
import titlebar.TitleBarView;

import storage.UbiStorage;

public class QuickAccessSettingActivity extends ActivityEx implements SettingCallback {

    private ItemPresenter adapter;
    private ItemListView listView;
    private TitleBarNavigator nav;

    /**
     * Lets helper classes reach the click listener stored by setupContent; it returns null before
     * setupContent has run.
     */
    public static ItemListBuilder.Listener getCallback(final QuickAccessSettingActivity qas) {
        return qas.callback;
    }

    public String operateNotifyId;
    public QuickAccessLayout contentLayout;

    private TitleBarView titleBar;      // 标题栏
    private ItemAdapterHelper itemListener;
    private ItemListBuilder.Listener callback;
    public ArrayList items;

    /**
     * Asks UCMobile to open its quick access setting window through the tp and pd extras; a failed
     * start is reported instead of thrown.
     */
    public static void openSettingWindow(QuickAccessSettingActivity qas) {
        final Intent shortcutIntent = new Intent(qas, UCMobile.class);
        shortcutIntent.setAction("com.MelvaLor.intent.action.INVOKE");
        shortcutIntent.putExtra("tp", "UCM_OPEN_QUICK_ACCESS_SETTING_WINDOW");
        shortcutIntent.putExtra("pd", "pd_quick_access_setting_nt");
        try {
            qas.startActivity(shortcutIntent);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * The SettingCallback hook; it rebuilds the rows and views through setupContent.
     */
    @Override
    public final void refresh() {
        setupContent();
    }

    /**
     * Forwards the launch source only when entry is "qss" and the QuickAccessSettingFrom extra is
     * present.
     */
    public final void handleIntent(Intent intent) {
        if (intent != null && "qss".equals(intent.getStringExtra("entry"))
                && intent.hasExtra("QuickAccessSettingFrom")) {
            SettingLauncher.getInstance().handleLaunch(this, intent.getIntExtra("QuickAccessSettingFrom", -1));
        }
    }

    public final void setupContent() {
        // The row list is rebuilt on each call; search shows unless switched off, and football is
        // hidden unless its flag is "1", since it defaults to "0".
        items = new ArrayList();
        if (SettingFlags.getBoolean("quickaccess_search_switch", true)) {
            ItemModel searchItem = new ItemModel(1, (byte) 1, "fast_search", "fast_search", ColorResolver.getString(1624), ColorResolver.getString(1629), null, "icon_system_update.svg");
            items.add(searchItem);
        }
        if (PushManager.getInstance().isEnabled()) {
            ItemModel pushItem = new ItemModel(1, (byte) 1, "facebook_push", "facebook_push", ColorResolver.getString(1625), ColorResolver.getString(1629), null, "fb_entry_icon_large.png");
            items.add(pushItem);

        }
        String cricketQaSwitch = SwitchConfig.getInstance().getString("switch_cricketlivescore", null);
        if ("1".equals(cricketQaSwitch)) {
            ItemModel cricketItem = new ItemModel(1, (byte) 1, "cricket_push", "cricket_push", ColorResolver.getString(1626), ColorResolver.getString(1630), null, "icon_cricket_notify.svg");
            items.add(cricketItem);
        }

        if ("1".equals(SettingFlags.getStringOrDefault("football_live_switch", "0"))) {
            ItemModel footballItem = new ItemModel(1, (byte) 1, "football_push", "football_push", ColorResolver.getString(1627), ColorResolver.getString(1628), null, "football_setting_icon.svg");
            items.add(footballItem);
        }

        // The row shows when both the activity switch and the ntf_act_swt2 config are set, or
        // whenever the launch intent carried an OperateNotificationOpenId; with the switch off but
        // an id present, it still shows.
        if ((SettingFlags.getBoolean("quickaccess_activity_switch", false) && ConfigCenter.getInstance().getString("ntf_act_swt2", null) != null) || operateNotifyId != null) {
            ItemModel operateNotifyItem = new ItemModel(1, (byte) 1, "operate_notify", "operate_notify", ColorResolver.getString(1650), ColorResolver.getString(1651), null, "operate_notify_icon_large.svg");
            items.add(operateNotifyItem);
        }

        // The navigator, item listener and click callback must exist before the title bar and
        // adapter that take them are built below.
        nav = new CallbackImpl(this);
        itemListener = new ItemListener(this);
        callback = new ItemClickCallback(this);

        contentLayout = new QuickAccessLayout(this);
        // The content layout fills the window.
        addContentView(contentLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        TitleBarCallback titleBarCallback = new TitleBarImpl(this, nav);
        titleBar = titleBarCallback;
        titleBarCallback.setTitle(ColorResolver.getString(1623));
        QuickAccessLayout.LayoutParams titleParams = new QuickAccessLayout.LayoutParams((int) ColorResolver.getDimension(R.dimen.titlebar_height));
        titleParams.gravity = 2;
        contentLayout.addView(titleBar.getView(), titleParams);

        adapter = new ItemPresenter(this, callback);
        adapter.setListener(itemListener);
        adapter.setItems(items);
        listView = new ItemListView(this, null);
        listView.setAdapter(adapter);
        listView.setBackgroundColor(ColorResolver.getColor("skin_window_background_color"));
        QuickAccessLayout.LayoutParams listParams = new QuickAccessLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT);
        listParams.gravity = 1;
        contentLayout.addView(listView, listParams);
        // Runs after the list exists, so a forwarded launch finds the built screen.
        handleIntent(getIntent());

        // Marks the launcher params with _qas=1 whenever the activity has a launch intent.
        if (getIntent() != null) {
            SettingLauncher.getInstance().getParams().put("_qas",String.valueOf(1));
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Any start without entry "qss" closes at once.
        if (intent == null || !"qss".equals(intent.getStringExtra("entry"))) {
            finish();
            return;
        }
        // The main frame is started but its activity is not in the foreground, so this screen
        // closes without doing anything.
        if (ShellFlags.mainFrameStarted && !ShellFlags.mainActivityResumed) {
            finish();
            return;
        }
        // The main activity is in the foreground, so the request is handed to the main browser's
        // window and this screen closes.
        if (ShellFlags.mainActivityResumed) {
            handleIntent(intent);
            openSettingWindow(this);
            finish();
            return;
        }
        // Standalone mode: hardware acceleration on API 14 and up, 32-bit window format, portrait
        // only.
        Window window = getWindow();
        if (VersionChecker.isAtLeast(14)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        window.setFormat(PixelFormat.RGBA_8888);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Kept for setupContent, where a non-null id forces the operate notification row.
        operateNotifyId = intent.getStringExtra("OperateNotificationOpenId");
        if(!QuickAccessManager.getInstance().ready) {
            // Registering as a listener keeps this activity in the manager's list until onDestroy
            // removes it.
            QuickAccessManager.getInstance().listeners.add(this);
            QuickAccessManager manager = QuickAccessManager.getInstance();
            // start the main browser initialisation once, the content is built when it is ready
            if (!manager.ready && !manager.initializing) {
                // Setting initializing before startup begins stops a second instance from starting
                // the main frame again.
                manager.initializing = true;
                StatsManager.getInstance().register(manager, 1104);
                AppStartupState.activity = this;
                StartupFlags.pendingMainStartup = true;
                StartupStepManager.getInstance().markStep(StartupStepManager.Step.BeforeMainStartupStep);
                MainFrameHolder.getInstance().startMainFrame(this);
            }
            // ActivityStarter.start runs whether or not the manager is ready.
            ActivityStarter.start(this);
        } else {
            setupContent();
            ActivityStarter.start(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes this activity from the manager's listeners, so a finished screen is not kept in
        // the list.
        QuickAccessManager.getInstance().listeners.remove(this);
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        // New intents are ignored until the manager is ready.
        if (intent != null && QuickAccessManager.getInstance().ready) {
            ActivityStarter.start(this);
            if ("qss".equals(intent.getStringExtra("entry"))) {
                if (intent.hasExtra("QuickAccessSettingFrom")) {
                    SettingLauncher.getInstance().handleLaunch(this, intent.getIntExtra("QuickAccessSettingFrom", -1));
                }
                // Same hand-off as in onCreate: when the main activity is in the foreground,
                // forward to it and close.
                if (ShellFlags.mainActivityResumed) {
                    QuickAccessSettingActivity.openSettingWindow(this);
                    finish();
                } else if (getIntent() != null) {
                    SettingLauncher.getInstance().getParams().put("_qas",String.valueOf(1));
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Saved only once the manager is ready; release and the ShellFlags.mainFrameStarted check run on every pause.
        if(QuickAccessManager.getInstance().ready) {
            UbiStorage.save();
        }
        SettingLauncher.getInstance().release();
        // Reports 2 only on pauses that happen before the main frame has started.
        if(!ShellFlags.mainFrameStarted) {
            StatReporter.report(2);
        }
    }
}
