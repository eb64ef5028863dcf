/*
 * Runs the connection entry screen, normally launched through start with a page and tab name.
 * initContent reads those names, loads the config, posts the source directory and then calls
 * handleIntent. handleIntent picks one flow from the intent action: the QR scanner, a hotspot
 * search fragment, or, by default, the connect fragment. A scan result (request 12) either opens a
 * SearchFragment with the scanned code or ends the activity. startSwofActivity passes any file
 * paths saved by the search flow on to SwofActivity as a send-file intent.
 */
package com.dorrorex.u4_ui.home.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;

import fragments.BaseFragment;
import fragments.ConnectFragment;
import fragments.SearchFragment;

import toast.ToastUtils;

import qrcode.IntentUtils;

import bz.AppContext;

import com.mini.browser.R;
import com.dorrorex.u4_ui.home.ui.view.AbstractSwofActivity;
import com.dorrorex.wa.WaEvent;
import com.dorrorex.wa.WaManager;

import config.ConfigManager;

import java.util.ArrayList;

import l9.MainThread;

import scan.ScanResult;

import scanparse.ScanParser;

import share.SourceDirEvent;

import util.StringUtils;

import stats.StatsReporter;

import listeners.ConnectFragmentListener;
import listeners.SearchListener;

public class SwofConnectActivity extends AbstractSwofActivity implements View.OnClickListener {
    public String pageName = "";
    public String tabName = "";
    public ConnectFragment connectFragment;
    public ArrayList<String> filePaths = null;

    /**
     * Marks the entry as "Host App"; "ex_apply_skin" carries the skin choice to the new activity.
     */
    public static void start(Context context, String page, String tab, boolean applySkin) {
        Intent intent = new Intent();
        intent.setClass(context, SwofConnectActivity.class);
        intent.putExtra("key_page", page);
        intent.putExtra("key_tab", tab);
        intent.putExtra("entry_from", "Host App");
        intent.putExtra("ex_apply_skin", applySkin);
        context.startActivity(intent);
    }

    @Override
    public final boolean isHomeRedirectAllowed() {
        return false;
    }

    @Override
    public final void initContent(Bundle savedInstanceState) {
        // These overwrite the "" defaults and become null when the extras are missing.
        pageName = getIntent().getStringExtra("key_page");
        tabName = getIntent().getStringExtra("key_tab");
        setContentView(R.layout.activity_swof_connect);
        ConfigManager.getInstance().load();
        ApplicationInfo applicationInfo = getApplicationInfo();
        String path = applicationInfo.sourceDir;
        MainThread.post(new SourceDirEvent(path, false));
        WaManager.getInstance().scheduleFlush();
        // handleIntent runs after setContentView, so the container that showFragment replaces
        // exists.
        handleIntent(getIntent());
    }

    @Override
    public final void applyBackground() {
    }

    /**
     * A failure to schedule the flush is ignored so that release does not throw.
     */
    @Override
    public final void onRelease() {
        try {
            WaManager.getInstance().scheduleFlush();
        } catch (Exception e) {
        }
    }

    public final void handleIntent(final Intent intent) {
        if (StringUtils.isEqual("action_open_qrcode", intent.getAction())) {
            ConfigManager.getInstance().openQrScanner(this);
            StatsReporter.reportConnect(pageName, "1");
        } else if (StringUtils.isEqual("action_search_hotspot", intent.getAction())) {
            // Reads the activity's intent rather than the argument; onNewIntent calls setIntent
            // first, so both refer to the same intent.
            filePaths = getIntent().getStringArrayListExtra("file_path_list");
            SearchFragment searchFragment = SearchFragment.newInstance(pageName, tabName);
            searchFragment.dismissListener = new SearchListener(this, searchFragment);
            showFragment(searchFragment);
        } else {
            connectFragment = ConnectFragment.newInstance(pageName, tabName);
            showFragment(connectFragment);
            // The listener is set after the transaction is queued; commitAllowingStateLoss runs
            // asynchronously, so it is assigned before the fragment attaches.
            connectFragment.dismissListener = new ConnectFragmentListener(this);
        }
    }

    /**
     * Only when filePaths were saved by the search flow does SwofActivity receive
     * "action_send_file" with the list; otherwise it is started with no action.
     */
    public final void startSwofActivity() {
        Intent intent = new Intent(this, SwofActivity.class);
        if (filePaths != null) {
            intent.setAction("action_send_file");
            intent.putStringArrayListExtra("file_path_list", filePaths);
        }
        startActivity(intent);
    }

    public final void showFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.swof_connect_container, fragment, null).commitAllowingStateLoss();
    }

    @Override
    public final void finish() {
        super.finish();
        // When shouldAnimate returns true, the exit transition is replaced with none (0, 0).
        if (AbstractSwofActivity.shouldAnimate()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12) {
            String result = IntentUtils.getQrContent(data);
            ScanResult scanResult = ScanParser.parse(result);
            // An unreadable scan is reported with the second value "0" and ends the activity.
            if (scanResult == null) {
                StatsReporter.reportScan("1", "0");
                finish();
                return;
            }
            StatsReporter.reportScan("1", "1");
            int type = scanResult.resultType;
            // Type 0 opens a SearchFragment with the code under "CONNECT_QR_CODE"; dismissing it
            // sends a "back" click and finishes the activity.
            if (type == 0) {
                String pageName = this.pageName;
                String tabName = this.tabName;
                StatsReporter.reportConnect("38", "3");
                final SearchFragment fragment = new SearchFragment();
                Bundle bundle = BaseFragment.arguments(pageName, tabName);
                bundle.putString("CONNECT_QR_CODE", result);
                fragment.setArguments(bundle);
                fragment.dismissListener = new BaseFragment.DismissListener() {
                    @Override
                    public final void onDismiss() {
                        WaEvent.WaEventBuilder builder = new WaEvent.WaEventBuilder();
                        builder.type = "ck";
                        builder.module = "link";
                        SearchFragment searchFragment = fragment;
                        builder.source = searchFragment.source;
                        builder.page = searchFragment.getPageName();
                        builder.target = "back";
                        builder.send();
                        SwofConnectActivity.this.finish();
                    }
                };
                showFragment(fragment);
            } else if (type != 1 && type != 2) {
                finish();
            } else {
                Context context = AppContext.context;
                ToastUtils.show(context, 1, context.getResources().getString(R.string.qr_ap_share_version_too_old));
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent calls in handleIntent see the new intent's extras.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While redirectToHome is set, this screen closes each time it resumes.
        if (redirectToHome) {
            finish();
        }
    }
}
