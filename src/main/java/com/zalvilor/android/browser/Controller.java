package com.zalvilor.android.browser;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.zalvilor.android.browser.download.BrowserDownloadManager;
import com.zalvilor.android.browser.util.PermissionUtil;

/**
 * Runs the browser window for BrowserActivity: one tab showing the page the intent names or the
 * home page, back navigation through the tab's history, permission answers handed on to the
 * request that asked, and finished system downloads reported to the download manager.
 */
public class Controller implements ActivityController {

    /** The native home page is not part of this build; it opens as an empty page. */
    static final String NATIVE_HOME_PAGE = "hawk-native://homepage";
    private static final String BLANK_PAGE = "about:blank";

    private final Activity activity;
    private Tab currentTab;
    private PermissionUtil.PermissionRequestObject permissionRequest;
    private final BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id != -1) {
                BrowserDownloadManager.getInstance().onDownloadComplete(id);
            }
        }
    };

    public Controller(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Tab getCurrentTab() {
        return currentTab;
    }

    public void loadUrl(Tab tab, String url) {
        if (tab != null) {
            tab.loadUrl(url.startsWith(NATIVE_HOME_PAGE) ? BLANK_PAGE : url);
        }
    }

    public void setPermissionRequest(PermissionUtil.PermissionRequestObject request) {
        permissionRequest = request;
    }

    @Override
    public void start(Intent intent) {
        currentTab = new Tab(this, false);
        FrameLayout content = new FrameLayout(activity);
        content.addView(currentTab.getWebView());
        activity.setContentView(content);
        // Sent by the system download provider, so the receiver has to be exported.
        ContextCompat.registerReceiver(activity, downloadCompleteReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
        Uri data = intent != null ? intent.getData() : null;
        String url = data != null ? data.toString() : BrowserSettings.getInstance().getHomePage();
        loadUrl(currentTab, TextUtils.isEmpty(url) ? BLANK_PAGE : url);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent.getData() != null) {
            loadUrl(currentTab, intent.getData().toString());
        }
    }

    @Override
    public void onBackPressed() {
        if (currentTab != null && currentTab.getWebView().canGoBack()) {
            currentTab.getWebView().goBack();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onResume() {
        if (currentTab != null) {
            currentTab.getWebView().onResume();
        }
    }

    @Override
    public void onPause() {
        if (currentTab != null) {
            currentTab.getWebView().onPause();
        }
    }

    @Override
    public void onDestroy() {
        activity.unregisterReceiver(downloadCompleteReceiver);
        if (currentTab != null) {
            currentTab.getWebView().destroy();
            currentTab = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPermissionRequest(PermissionUtil.PermissionRequestObject permissionRequestObject) {
        setPermissionRequest(permissionRequestObject);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return false;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        if (currentTab != null) {
            currentTab.getWebView().freeMemory();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo, float x, float y) {
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return false;
    }
}
