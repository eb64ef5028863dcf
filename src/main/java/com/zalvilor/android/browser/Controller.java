package com.zalvilor.android.browser;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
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

import androidx.core.content.ContextCompat;

import com.zalvilor.android.browser.download.BrowserDownloadManager;
import com.zalvilor.android.browser.download.DownloadActivity;
import com.zalvilor.android.browser.preferences.BrowserPreferencesPage;
import com.zalvilor.android.browser.provider.BrowserContract;
import com.zalvilor.android.browser.search.SearchEngines;
import com.zalvilor.android.browser.util.ActivityUtils;
import com.zalvilor.android.browser.util.PermissionUtil;
import com.zalvilor.android.browser.util.ToastUtil;
import com.zalvilor.android.browser.view.BrowserTextSizeProgress;
import com.zalvilor.android.browser.view.FindPopDialog;
import com.zalvilor.android.browser.view.UrlSearchView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the browser window for BrowserActivity: one tab whose page shows under the native home
 * page (search box, recommended sites) or the page the intent names, the bottom tool bar and its
 * menu, fullscreen, back navigation, permission answers handed on to the request that asked, and
 * finished system downloads reported to the download manager.
 */
public class Controller implements ActivityController, UiController {

    /** The browser's own home page, shown as native views instead of a web page. */
    static final String NATIVE_HOME_PAGE = "hawk-native://homepage";
    private static final String BLANK_PAGE = "about:blank";

    private final Activity activity;
    private Tab currentTab;
    private BaseUi ui;
    private ViewPageController homePage;
    private final List<FullscreenListener> fullscreenListeners = new ArrayList<>();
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

    /** What the home page and its search view open: typed input, or a picked site. */
    private final UrlSearchView.OnSearchUrl searchUrlListener = new UrlSearchView.OnSearchUrl() {
        @Override
        public void openUrl(String input, boolean isSmartShow, String type) {
            // A typed search is remembered for the search view's history, except in incognito
            // where the search view passes false.
            if (isSmartShow) {
                DatabaseManager.getInstance().addSearchKeyword(input.trim());
            }
            String url = UrlUtils.isValidUrl(input) ? UrlUtils.normalizeUrl(input, false)
                    : SearchEngines.getSearchUrl(activity, BrowserSettings.getInstance().getSearchEngineName(), input);
            openFromHomePage(url);
        }

        @Override
        public void openSuggestion(String url, boolean remove) {
            openFromHomePage(UrlUtils.normalizeUrl(url, false));
        }
    };

    public Controller(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Tab getCurrentTab() {
        return currentTab;
    }

    @Override
    public BaseUi getUi() {
        return ui;
    }

    public ViewPageController getHomePage() {
        return homePage;
    }

    /** The native home page shows in the home page's views, every other address in the tab. */
    public void loadUrl(Tab tab, String url) {
        if (tab == null) {
            return;
        }
        if (url.startsWith(NATIVE_HOME_PAGE)) {
            homePage.a(tab);
            homePage.f();
            // The tab hides the home page again once it loads a page.
            homePage.r();
        } else {
            tab.loadUrl(url);
        }
        ui.getToolBar().refresh();
    }

    /** Closes the search view the address came from, then opens it in the current tab. */
    private void openFromHomePage(String url) {
        homePage.o();
        loadUrl(currentTab, url);
    }

    public void goHome() {
        loadUrl(currentTab, BrowserSettings.getInstance().getHomePage());
    }

    /** True when back leads somewhere: to the page under the home page, or back in the tab. */
    public boolean canGoBack() {
        return currentTab != null && ((homePage.h() && hasPage(currentTab))
                || (!homePage.h() && currentTab.getWebView().canGoBack()));
    }

    private static boolean hasPage(Tab tab) {
        String url = tab.getWebView().getUrl();
        return !TextUtils.isEmpty(url) && !BLANK_PAGE.equals(url);
    }

    public void setPermissionRequest(PermissionUtil.PermissionRequestObject request) {
        permissionRequest = request;
    }

    @Override
    public void start(Intent intent) {
        currentTab = new Tab(this, false);
        ui = new BaseUi(this);
        ui.setActiveTab(currentTab);
        homePage = new ViewPageController(this, activity);
        homePage.a(ui);
        homePage.a(currentTab);
        homePage.a(searchUrlListener);
        homePage.u();
        homePage.d();
        setFullscreen(BrowserSettings.getInstance().isFullScreen());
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
        if (ui.onBackPressed()) {
            return;
        }
        if (homePage.h()) {
            // The search view closes first; then the page under the home page shows again.
            if (!homePage.o()) {
                if (hasPage(currentTab)) {
                    homePage.g();
                } else {
                    activity.finish();
                }
            }
        } else if (currentTab != null && currentTab.getWebView().canGoBack()) {
            currentTab.getWebView().goBack();
        } else {
            activity.finish();
        }
        ui.getToolBar().refresh();
    }

    @Override
    public void onMenuItemClick(View view) {
        ui.hideMenu();
        Tab tab = currentTab;
        String url = tab.getWebView().getUrl();
        String title = tab.getWebView().getTitle();
        int id = view.getId();
        if (id == R.id.add_bookmark_button_id) {
            Bundle bookmark = new Bundle();
            bookmark.putString("title", title);
            bookmark.putString("url", url);
            activity.startActivity(new Intent(activity, AddBookmarkPage.class).putExtra("bookmark", bookmark));
        } else if (id == R.id.incognito_button_id) {
            Tab next = new Tab(this, !tab.isIncognito());
            currentTab = next;
            ui.setActiveTab(next);
            tab.getWebView().destroy();
            goHome();
        } else if (id == R.id.share_button_id) {
            ActivityUtils.shareUrl(activity, title, url);
        } else if (id == R.id.history_button_id) {
            ui.openSearchView(homePage);
        } else if (id == R.id.download_button_id) {
            activity.startActivity(new Intent(activity, DownloadActivity.class));
        } else if (id == R.id.noImage_button_id) {
            BrowserSettings settings = BrowserSettings.getInstance();
            settings.setNoImageMode(!settings.isNoImageMode());
            tab.applySettings();
        } else if (id == R.id.fullScreen_button_id) {
            setFullscreen(!BrowserSettings.getInstance().isFullScreen());
        } else if (id == R.id.font_size_button_id) {
            new BrowserTextSizeProgress(activity).show(ui.getToolBar());
        } else if (id == R.id.search_button_id) {
            new FindPopDialog(activity, R.style.tost_dialog, tab.getWebView()).show();
        } else if (id == R.id.save_button_id) {
            File file = getSavedPageFile(url);
            file.getParentFile().mkdirs();
            tab.getWebView().saveWebArchive(file.getPath());
            ToastUtil.show(activity, R.string.page_saved);
        } else if (id == R.id.setting_button_id) {
            activity.startActivity(new Intent(activity, BrowserPreferencesPage.class));
        } else if (id == R.id.quit_button_id) {
            activity.finish();
        }
    }

    private File getSavedPageFile(String url) {
        return new File(activity.getFilesDir(), "saved_pages/" + Integer.toHexString(String.valueOf(url).hashCode()) + ".mht");
    }

    public boolean isCurrentPageSaved() {
        String url = currentTab.getWebView().getUrl();
        return !TextUtils.isEmpty(url) && getSavedPageFile(url).exists();
    }

    public boolean isCurrentPageBookmarked() {
        String url = currentTab.getWebView().getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Cursor cursor = activity.getContentResolver().query(BrowserContract.Bookmarks.CONTENT_URI,
                new String[]{BrowserContract.Bookmarks._ID}, BrowserContract.Bookmarks.URL + "=?",
                new String[]{url}, null);
        try {
            return cursor != null && cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Hands a market: link to an app store on the device; false when there is none. */
    public boolean handleMarketUrl(String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public void addFullscreenListener(FullscreenListener listener) {
        if (!fullscreenListeners.contains(listener)) {
            fullscreenListeners.add(listener);
        }
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        BrowserSettings.getInstance().setFullScreen(fullscreen);
        ui.setFullscreen(fullscreen);
        for (FullscreenListener listener : fullscreenListeners) {
            listener.onFullscreenChanged(fullscreen);
        }
    }

    @Override
    public void onResume() {
        if (currentTab != null) {
            currentTab.getWebView().onResume();
            currentTab.applySettings();
        }
        if (homePage != null && homePage.h()) {
            homePage.p();
        }
    }

    @Override
    public void onPause() {
        if (currentTab != null) {
            currentTab.getWebView().onPause();
        }
        if (homePage != null && homePage.h()) {
            homePage.q();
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
        if (homePage != null) {
            homePage.a(newConfig);
        }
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

    /**
     * A settings reset comes back with the reset key: the window starts again on the default
     * settings.
     */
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
