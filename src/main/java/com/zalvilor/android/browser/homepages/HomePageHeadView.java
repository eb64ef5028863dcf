package com.zalvilor.android.browser.homepages;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.ViewPageController;
import com.zalvilor.android.browser.view.SearchCardView;

/**
 * The home page's header: the browser's name over the search box, which holds the search card.
 * The name shows only while the header is expanded on the normal page.
 */
public class HomePageHeadView extends RelativeLayout {

    public static final int STATE_SEARCH = 0;
    public static final int STATE_NORMAL = 1;

    /** The search box; the home page moves and reshapes it as the header collapses. */
    public final FrameLayout searchBox;
    private final TextView title;
    private final SearchCardView card;
    private int state = STATE_NORMAL;
    private boolean expanded = true;
    private boolean touchEnabled = true;

    public HomePageHeadView(Activity activity, ViewPageController controller) {
        super(activity);
        int padding = (int) getResources().getDimension(R.dimen.search_card_view_padding);
        title = new TextView(activity);
        title.setId(View.generateViewId());
        title.setText(R.string.home_page_title);
        title.setTextSize(22);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, padding * 2, 0, padding);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(title, titleParams);

        searchBox = new FrameLayout(activity);
        card = controller.A();
        searchBox.addView(card);
        LayoutParams boxParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.search_engine_height));
        boxParams.addRule(BELOW, title.getId());
        boxParams.setMargins(padding, 0, padding,
                (int) getResources().getDimension(R.dimen.search_card_view_padding_bottom));
        searchBox.setBackgroundResource(R.drawable.shape_search_engine);
        addView(searchBox, boxParams);
    }

    public void setState(int state) {
        this.state = state;
        updateTitle();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        updateTitle();
    }

    private void updateTitle() {
        title.setVisibility(state == STATE_NORMAL && expanded ? VISIBLE : GONE);
    }

    /** Shows the search engine picked last. */
    public void refresh() {
        card.refresh();
    }

    public void dismissPopups() {
        card.dismissPopups();
    }

    public void setNightMode(boolean nightMode) {
        title.setTextColor(getResources().getColor(nightMode ? R.color.white : R.color.black));
    }

    /** While off, touches on the header are swallowed. */
    public void setTouch(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !touchEnabled || super.onInterceptTouchEvent(event);
    }
}
