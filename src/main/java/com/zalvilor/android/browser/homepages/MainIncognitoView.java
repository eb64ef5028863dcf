package com.zalvilor.android.browser.homepages;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.ViewPageController;
import com.zalvilor.android.browser.view.SearchCardView;

/**
 * The home page of an incognito tab: the search box and a note that nothing is recorded.
 */
public class MainIncognitoView extends LinearLayout {

    private final SearchCardView card;

    public MainIncognitoView(Activity activity, ViewPageController controller) {
        super(activity);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.incognito_search_view_background));
        int padding = (int) getResources().getDimension(R.dimen.search_card_view_padding);
        setPadding(padding, padding * 3, padding, padding);

        card = controller.A();
        FrameLayout box = new FrameLayout(activity);
        box.setBackgroundResource(R.drawable.shape_search_engine_normal);
        box.addView(card);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.search_engine_height)));

        TextView note = new TextView(activity);
        note.setText(R.string.incognito_home_note);
        note.setTextColor(getResources().getColor(R.color.white));
        note.setGravity(Gravity.CENTER);
        note.setPadding(0, padding * 2, 0, 0);
        addView(note, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void refresh() {
        card.refresh();
    }

    public void dismissPopups() {
        card.dismissPopups();
    }
}
