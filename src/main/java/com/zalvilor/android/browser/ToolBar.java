package com.zalvilor.android.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The bottom tool bar of the browser window: back, forward, home and the menu.
 */
public class ToolBar extends LinearLayout implements View.OnClickListener {

    private View backButton;
    private View forwardButton;
    private boolean clickLocked;

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        backButton = findViewById(R.id.toolbar_back);
        forwardButton = findViewById(R.id.toolbar_forward);
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        findViewById(R.id.toolbar_home).setOnClickListener(this);
        findViewById(R.id.toolbar_menu).setOnClickListener(this);
    }

    private Controller getController() {
        return ((BrowserActivity) getContext()).getController();
    }

    /** While the home page's search box moves, the bar takes no clicks. */
    public void setOnClick(boolean locked) {
        clickLocked = locked;
    }

    /** Enables back and forward by where the current tab can go. */
    public void refresh() {
        Controller controller = getController();
        Tab tab = controller != null ? controller.getCurrentTab() : null;
        backButton.setEnabled(tab != null && controller.canGoBack());
        forwardButton.setEnabled(tab != null && tab.getWebView().canGoForward());
    }

    @Override
    public void onClick(View v) {
        Controller controller = getController();
        if (clickLocked || controller == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.toolbar_back) {
            controller.onBackPressed();
        } else if (id == R.id.toolbar_forward) {
            controller.getCurrentTab().getWebView().goForward();
        } else if (id == R.id.toolbar_home) {
            controller.goHome();
        } else if (id == R.id.toolbar_menu) {
            controller.getUi().toggleMenu();
        }
    }
}
