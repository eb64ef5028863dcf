package com.zalvilor.android.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvilor.android.browser.BaseUi;
import com.zalvilor.android.browser.Browser;
import com.zalvilor.android.browser.PRChannel;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.Tab;
import com.zalvilor.android.browser.UiController;
import com.zalvilor.android.browser.ViewPageController;
import com.zalvilor.android.browser.util.PlfUtils;
import com.zalvilor.android.browser.util.SearchEngineIconUtils;

/**
 * The home page's search box: the current engine's icon, which opens the engine picker where the
 * build allows one, and the hint, which opens the search view.
 */
public class SearchCardView extends LinearLayout implements View.OnClickListener {

    private ImageView engineIcon;
    private TextView hint;
    private UiController uiController;
    private ViewPageController pageController;
    private BaseUi.SelectSearchEngineListener engineListener;
    private SelectEnginePopWindow enginePopWindow;

    public SearchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        engineIcon = (ImageView) findViewById(R.id.search_card_engine_icon);
        hint = (TextView) findViewById(R.id.search_card_hint);
        engineIcon.setOnClickListener(this);
        hint.setOnClickListener(this);
    }

    public void bind(UiController uiController, ViewPageController pageController,
                     BaseUi.SelectSearchEngineListener engineListener) {
        this.uiController = uiController;
        this.pageController = pageController;
        this.engineListener = engineListener;
        refresh();
    }

    /** Shows the current engine, and the hint in the colours of an incognito tab when it is one. */
    public void refresh() {
        SearchEngineIconUtils.setSearchEngineIcon(getContext(), engineIcon);
        Tab tab = uiController.getCurrentTab();
        hint.setTextColor(getResources().getColor(tab != null && tab.isIncognito()
                ? R.color.incognito_search_hint_color : R.color.url_search_color_hint));
    }

    public void dismissPopups() {
        if (enginePopWindow != null && enginePopWindow.isShowing()) {
            enginePopWindow.hide();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == engineIcon) {
            PRChannel channel = PRChannel.getInstance(Browser.getInstance());
            if (!channel.isRestrictedChannel() && !channel.isCustomChannel()
                    && PlfUtils.getBoolean(getContext(), "def_browser_searchEngine_display")) {
                if (enginePopWindow == null) {
                    enginePopWindow = new SelectEnginePopWindow(getContext(), engineListener);
                }
                enginePopWindow.showAtAnchor(engineIcon, false);
            }
        } else {
            pageController.l();
        }
    }
}
