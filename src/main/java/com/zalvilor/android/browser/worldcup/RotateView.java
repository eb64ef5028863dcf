package com.zalvilor.android.browser.worldcup;

import android.database.Cursor;
import android.view.View;
import android.widget.FrameLayout;

import com.zalvilor.android.browser.BrowserActivity;
import com.zalvilor.android.browser.Controller;
import com.zalvilor.android.browser.DatabaseManager;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.worldcup.page.OnPageClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The carousel under the recommended sites on the home page: one page for each hot site that the
 * hot-URL update stored, in their order; a tap opens the site. Without hot sites it stays hidden.
 */
public class RotateView extends FrameLayout implements OnPageClickListener<PageItem> {

    private final BrowserActivity activity;
    private final List<PageItem> items = new ArrayList<>();
    private final List<String> urls = new ArrayList<>();

    public RotateView(BrowserActivity activity) {
        super(activity);
        this.activity = activity;
        Cursor cursor = DatabaseManager.getInstance().rawQuery(
                "SELECT displayname, url FROM hot_url ORDER BY weight", null);
        try {
            while (cursor.moveToNext()) {
                items.add(new PageItem(cursor.getString(0), null));
                urls.add(cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        if (items.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        CarouselViewPager pager = new CarouselViewPager(activity);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.rotate_view_height)));
        CarouselPagerAdapter<PageItem> adapter = new CarouselPagerAdapter<>(
                activity.getSupportFragmentManager(), CarousePageFragment.class, pager.getId(), items);
        adapter.setOnPageClickListener(this);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(adapter);
        pager.setCurrentItem(adapter.getStartPosition(), false);
    }

    @Override
    public void onPageClick(View view, PageItem item) {
        Controller controller = activity.getController();
        int index = items.indexOf(item);
        if (controller != null && index >= 0) {
            controller.loadUrl(controller.getCurrentTab(), urls.get(index));
        }
    }
}
