/*
 * A fragment pager adapter that builds one PageFragment per item through reflection. It also acts
 * as a page-change listener that rescales page views. In infinite mode, positions wrap modulo the
 * item count, and getStartPosition gives the middle position to begin from. Scaling runs only if
 * the adapter is added as the pager's page-change listener. onPageScrolled interpolates during a
 * drag, while onPageSelected and onPageScrollStateChanged set neighbour pages to fixed scales. All
 * settings come from the shared CarouselConfig. Pages are found through fragment tags built from
 * config.pagerId, so that id must match the pager.
 */
package com.zalvilor.android.browser.worldcup;

import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;

import com.zalvilor.android.browser.worldcup.page.OnPageClickListener;
import com.zalvilor.android.browser.worldcup.page.PageFragment;
import com.zalvilor.android.browser.worldcup.page.PageLayout;

import java.util.ArrayList;
import java.util.List;

public class CarouselPagerAdapter<T extends Parcelable> extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private final static String TAG = CarouselViewPager.class.getSimpleName();

    private FragmentManager fragmentManager;
    private Class fragmentClass;
    private int currentPosition;
    /**
     * Passed into every fragment's arguments together with its item.
     */
    private int carouselId;

    /**
     * This is the shared instance, not a copy, so setting changes made elsewhere apply here
     * immediately.
     */
    private CarouselConfig config = CarouselConfig.getInstance();

    private List<T> items;
    /**
     * Fixed at construction. Later changes to the list's size are not reflected in paging or
     * wrapping.
     */
    private int count;
    private int startPosition;

    private OnPageClickListener<T> pageClickListener;

    public void setOnPageClickListener(OnPageClickListener<T> l){
        this.pageClickListener = l;
    }

    /**
     * Does nothing when no click listener is set.
     */
    public void dispatchPageClick(View view, T model){
        if(pageClickListener != null){
            pageClickListener.onPageClick(view, model);
        }
    }

    public CarouselPagerAdapter(FragmentManager fm, Class fragmentClass, int carouselId, List<T> _items) {
        super(fm);
        this.fragmentManager = fm;
        this.fragmentClass = fragmentClass;
        this.carouselId = carouselId;
        // A null list is treated as empty, which gives a count of 0.
        if(_items == null){
            _items = new ArrayList<>(0);
        }
        this.items = _items;
        this.count = _items.size();

        if (config.infinite) {
            // With VISIBLE_PAGE_COUNT 1 and 6 items, the start position is 6 * 1 / 2 = 3.
            startPosition = count * CarouselConfig.VISIBLE_PAGE_COUNT / 2;
        }
    }



    @Override
    public Fragment getItem(int position) {
        if (config.infinite) {
            // Maps a pager position back to an item index. For example, with 4 items, position 6
            // maps to item 2.
            position = position % count;
        }

        try {
            // Needs an accessible no-argument constructor. If instantiation fails, the exception
            // is logged and null is returned instead of a fragment.
            PageFragment fragment = (PageFragment) fragmentClass.newInstance();
            fragment.setArguments(PageFragment.createArguments(carouselId, items.get(position)));
            return fragment;
        } catch (IllegalAccessException e) {
            Log.w(TAG, e.getMessage());
        } catch (InstantiationException e) {
            Log.w(TAG, e.getMessage());
        }

        return null;
    }

    @Override
    public int getCount() {
        return config.infinite ? count * CarouselConfig.VISIBLE_PAGE_COUNT : count;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int mode = config.scrollScalingMode;

        switch (mode) {
            case CarouselConfig.SCALE_MODE_BOTH:
                PageLayout currentLayout = getPageLayout(position);
                PageLayout nextLayout = getPageLayout(position + 1);

                if (currentLayout != null) {
                    // With bigScale 1.2, smallScale 0.8 and offset 0.25, the current page becomes
                    // 1.1 and the next page 0.9. As the offset nears 1, the two scales swap.
                    float scale = config.bigScale - (config.getScaleDifference() * positionOffset);
                    currentLayout.setScaleBoth(scale);
                }

                if (nextLayout != null) {
                    float scale = config.smallScale + (config.getScaleDifference() * positionOffset);
                    nextLayout.setScaleBoth(scale);
                }

                break;

            case CarouselConfig.SCALE_MODE_CURRENT:
                // During a drag the current page stays at bigScale. Neighbours are also set to
                // bigScale while moving and reset to smallScale when scrolling goes idle.
                currentLayout = getPageLayout(position);

                if (currentLayout != null) {
                    currentLayout.setScaleBoth(config.bigScale);
                }

                if (positionOffset > 0) {
                    scaleNeighbors(position, config.pageLimit, config.bigScale);
                }

                break;

            case CarouselConfig.SCALE_MODE_NEXT:
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored so onPageScrollStateChanged can rescale around the selected page once scrolling
        // stops.
        this.currentPosition = position;

        int pageLimit = CarouselConfig.getInstance().pageLimit;

        if (config.scrollScalingMode == CarouselConfig.SCALE_MODE_BOTH) {
            scaleNeighbors(position, pageLimit, config.smallScale);



        } else if (config.scrollScalingMode == CarouselConfig.SCALE_MODE_CURRENT) {
            PageLayout currentLayout = getPageLayout(position);

            if (currentLayout != null) {
                currentLayout.setScaleBoth(config.bigScale);
            }

            scaleNeighbors(position, pageLimit, config.smallScale);

        } else if (config.scrollScalingMode == CarouselConfig.SCALE_MODE_NEXT) {
            scaleNeighbors(position, pageLimit, config.bigScale);

        }


    }

    private void scaleNeighbors(int position, int pageLimit, float scale) {
        if (pageLimit != 0) {
            // Scales pageLimit / 2 pages on each side. For example, pageLimit 5 at position 4
            // scales pages 2, 3, 5 and 6, while pageLimit 1 scales none.
            int limit = pageLimit / 2;

            for (int i = 0; i < limit; i++) {
                // Positions with no attached fragment, including negative ones, return null and
                // are skipped.
                PageLayout leftLayout = getPageLayout(position - (i + 1));
                if (leftLayout != null) {
                    leftLayout.setScaleBoth(scale);
                }

                PageLayout rightLayout = getPageLayout(position + (i + 1));
                if (rightLayout != null) {
                    rightLayout.setScaleBoth(scale);
                }
            }
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int pageLimit = CarouselConfig.getInstance().pageLimit;

            if (pageLimit != 0) {
                if (config.scrollScalingMode == CarouselConfig.SCALE_MODE_CURRENT) {
                    // Reset the neighbours' scale once scrolling has stopped.
                    scaleNeighbors(currentPosition, pageLimit, config.smallScale);
                }
            }
        }
    }

    /**
     * If config.infinite is true, the start index will be
     * <pre>
     * numberOfItem * CarouselConfig.VISIBLE_PAGE_COUNT / 2
     * </pre>
     */
    public int getStartPosition() {
        return startPosition;
    }

    /**
     * Returns null when no fragment has that tag or its view is not yet created. Otherwise it
     * casts the fragment's root view to PageLayout.
     */
    private PageLayout getPageLayout(int position) {
        String tag = config.getFragmentTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        return (fragment == null || fragment.getView() == null)
                ? null : (PageLayout) fragment.getView();
    }


}
