package com.zalvilor.android.browser.worldcup.page;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.worldcup.CarouselPagerAdapter;

/**
 * One page of a carousel: a PageLayout holding the view the subclass builds for its item. A tap
 * on the page goes to the carousel adapter's click listener.
 */
public abstract class PageFragment<T extends Parcelable> extends Fragment {

    private static final String ARG_CAROUSEL_ID = "carousel_id";
    private static final String ARG_ITEM = "item";

    public static <T extends Parcelable> Bundle createArguments(int carouselId, T item) {
        Bundle args = new Bundle();
        args.putInt(ARG_CAROUSEL_ID, carouselId);
        args.putParcelable(ARG_ITEM, item);
        return args;
    }

    /** Fills the page for the item and returns the view that takes taps. */
    public abstract View createPageView(PageLayout container, T item);

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        PageLayout layout = (PageLayout) inflater.inflate(R.layout.carousel_page, container, false);
        final T item = getArguments().getParcelable(ARG_ITEM);
        View page = createPageView(layout, item);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                if (container instanceof ViewPager
                        && ((ViewPager) container).getAdapter() instanceof CarouselPagerAdapter) {
                    ((CarouselPagerAdapter<T>) ((ViewPager) container).getAdapter()).dispatchPageClick(v, item);
                }
            }
        });
        return layout;
    }
}
