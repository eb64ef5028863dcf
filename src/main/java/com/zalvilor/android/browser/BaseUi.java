package com.zalvilor.android.browser;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zalvilor.android.browser.menu.CommonMenu;
import com.zalvilor.android.browser.view.FloatBtnFrameLayout;

/**
 * The browser window's views: the page area with the tab's WebView and the float button, the home
 * page's container over it, the bottom tool bar and the menu that slides up over everything.
 */
public class BaseUi implements UI {

    /** Opens and closes the home page's search view; the box moves up into it and back. */
    public interface OpenSearchViewListener {
        /** Opens the search view at once, over whatever the window shows, with the query typed in. */
        void a(String query);

        /** The search box starts moving up: paging and the header stop taking touches. */
        void i();

        /** The search box is at the top: the search view opens. */
        void k();

        /** The search box starts moving back down: the search view goes. */
        void m();

        /** The search box is back in place: paging and the header take touches again. */
        void n();
    }

    /** Told when the user picked another search engine. */
    public interface SelectSearchEngineListener {
        void onSearchEngineSelected();
    }

    private final Activity activity;
    private final FloatBtnFrameLayout contentView;
    private final FrameLayout homeContainer;
    private final View bottomBar;
    private final ToolBar toolBar;
    private final CommonMenu menu;
    private Tab activeTab;

    public BaseUi(Controller controller) {
        activity = controller.getActivity();
        activity.setContentView(R.layout.browser_main);
        contentView = (FloatBtnFrameLayout) activity.findViewById(R.id.main_content);
        homeContainer = (FrameLayout) activity.findViewById(R.id.home_container);
        bottomBar = activity.findViewById(R.id.bottom_bar);
        toolBar = (ToolBar) activity.findViewById(R.id.tool_bar);
        menu = (CommonMenu) activity.findViewById(R.id.common_menu);
        contentView.setUiController(controller);
        menu.setUiController(controller);
    }

    /** The container the home page builds its views in. */
    public ViewGroup b() {
        return homeContainer;
    }

    public ToolBar getToolBar() {
        return toolBar;
    }

    /** Shows the tab's WebView in the page area in place of the previous tab's. */
    public void setActiveTab(Tab tab) {
        if (activeTab != null) {
            contentView.removeView(activeTab.getWebView());
        }
        activeTab = tab;
        contentView.addView(tab.getWebView());
        contentView.setFloatButtonVisible(BrowserSettings.getInstance().isFullScreen());
    }

    /** Opens the search view, with the browsing records under it, over the page on screen. */
    public void openSearchView(OpenSearchViewListener listener) {
        homeContainer.setVisibility(View.VISIBLE);
        listener.a("");
    }

    /** The menu is open: a touch on the page closes it instead. */
    @Override
    public boolean isInterceptingTouch() {
        return menu.isShowing();
    }

    public void onInterceptedTouch() {
        hideMenu();
    }

    public void toggleMenu() {
        if (menu.isShowing()) {
            hideMenu();
        } else {
            menu.updateForTab(activeTab);
            menu.show();
        }
    }

    public void hideMenu() {
        if (menu.isShowing()) {
            menu.hide();
        }
    }

    /** Back closes the open menu first; true when it did. */
    public boolean onBackPressed() {
        if (menu.isShowing()) {
            hideMenu();
            return true;
        }
        return false;
    }

    /** Fullscreen hides the status bar and the tool bar. */
    public void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        bottomBar.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
    }
}
