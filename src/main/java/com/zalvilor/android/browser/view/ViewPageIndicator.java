/*
 * Draws two page dots side by side, one for each of two pages, with the second dot spaced by a
 * left margin. The selected dot always uses the same "selected" image. The unselected dot switches
 * to an incognito variant when incognito is on, so the indicator needs both the page index and the
 * mode to be redrawn.
 */
package com.zalvilor.android.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvilor.android.browser.R;

public class ViewPageIndicator extends LinearLayout {

    /**
     * The only positions setSelectedPage acts on; any other value leaves both dots unchanged.
     */
    private static final int PAGE_FIRST = 0;
    private static final int PAGE_SECOND = 1;

    public ViewPageIndicator(Context context) {
        super(context);
        initDots();
    }

    public ViewPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDots();
    }

    private ImageView firstDot;
    private ImageView secondDot;

    private void initDots() {
        firstDot = new ImageView(getContext());
        secondDot = new ImageView(getContext());

        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only the second dot gets this left margin, which spaces the pair; the first dot sits
        // flush.
        LayoutParams imageParamsMargin = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        imageParamsMargin.leftMargin = getContext().getResources().getDimensionPixelOffset(R.dimen
                .viewpager_indicator_image_margin);


        // Starts with page 0 selected and in the normal, non-incognito style.
        firstDot.setImageResource(R.drawable.ic_browser_page_indicator_thin_selected);

        secondDot.setImageResource(R.drawable.ic_browser_page_indicator_normal_thin);

        addView(firstDot, imageParams);
        addView(secondDot, imageParamsMargin);
    }

    private boolean incognito;

    /**
     * Stores the mode and redraws with the first page selected, whatever page was showing before.
     */
    public void setIsIncognito(boolean isIncognito) {
        incognito = isIncognito;
        if (incognito) {
            firstDot.setImageResource(R.drawable.ic_browser_page_indicator_thin_selected);
            secondDot.setImageResource(R.drawable.ic_browser_page_indicator_normal_thin_incognito);
        } else {
            firstDot.setImageResource(R.drawable.ic_browser_page_indicator_thin_selected);
            secondDot.setImageResource(R.drawable.ic_browser_page_indicator_normal_thin);
        }
    }

    /**
     * Uses its own isIncognito argument, not the stored field. Example: position 1 with incognito
     * true gives the first dot the incognito unselected image and the second dot the selected one.
     */
    public void setSelectedPage(int position, boolean isIncognito) {

        switch (position) {
            case PAGE_FIRST:
                if (isIncognito) {
                    secondDot.setImageResource(R.drawable.ic_browser_page_indicator_normal_thin_incognito);
                } else {
                    secondDot.setImageResource(R.drawable.ic_browser_page_indicator_normal_thin);
                }
                firstDot.setImageResource(R.drawable.ic_browser_page_indicator_thin_selected);
                break;
            case PAGE_SECOND:
                if (isIncognito) {
                    firstDot.setImageResource(R.drawable.ic_browser_page_indicator_normal_thin_incognito);
                } else {
                    firstDot.setImageResource(R.drawable.ic_browser_page_indicator_normal_thin);
                }
                secondDot.setImageResource(R.drawable.ic_browser_page_indicator_thin_selected);
                break;
        }
    }
}
