/*
 * A horizontal, centred strip of tab labels. setTabSelected styles one label as selected (grey,
 * fake bold) or unselected (lighter grey, normal weight). tabViews must hold TextViews for that
 * cast to work. The tab listener is stored and handed out through a static getter.
 */
package com.uc.browser.business.search.suggestion;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import theme.ColorResolver;

public class SmartViewPagerTabStrip extends LinearLayout {
    private TabListener listener;
    public int selectedIndex;
    public ArrayList tabViews;

    /**
     * position must be a valid index into tabViews holding a TextView. Only that tab is restyled,
     * so the caller has to deselect the previous tab itself. selectedIndex is not changed here.
     */
    public final void setTabSelected(int position, boolean isSelected) {
        TextView textView = (TextView) this.tabViews.get(position);
        Paint paint = textView.getPaint();
        if (isSelected) {
            textView.setTextColor(ColorResolver.getColor("default_gray"));
            paint.setFakeBoldText(true);
            return;
        }
        textView.setTextColor(ColorResolver.getColor("default_gray25"));
        paint.setFakeBoldText(false);
    }

    public final void setListener(ViewPagerTabListener listener) {
        this.listener = listener;
    }

    public static TabListener getListener(SmartViewPagerTabStrip smartViewPagerTabStrip) {
        return smartViewPagerTabStrip.listener;
    }

    public SmartViewPagerTabStrip(Context context, AttributeSet attr) {
        super(context, attr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The list starts empty, so setTabSelected fails until tabs have been added to it.
        this.tabViews = new ArrayList();
    }

    /**
     * Builds the strip in code with the same orientation, gravity and empty tab list as the
     * attribute constructor.
     */
    public SmartViewPagerTabStrip(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        this.tabViews = new ArrayList();
    }


    public interface TabListener {
    }
}
