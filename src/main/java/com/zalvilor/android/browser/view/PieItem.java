/*
 * Holds one entry of a pie menu: its view, id, optional sub-items and an optional nested
 * PieMenu.PieView, plus the angle, radius and position values that layout code stores through
 * setGeometry and setSweepAngle. Selection and alpha are passed on to the view when there is one.
 * getPieView hands out the nested view only while the item is expandable.
 */
package com.zalvilor.android.browser.view;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PieItem {

    private View view;
    private PieMenu.PieView pieView;
    private float startAngle;
    private float sweepAngle;
    private float radius;
    private List<PieItem> subItems;
    private int x, y, id;
    private boolean selected;
    private boolean expandable;

    /**
     * This constructor sets no pieView and marks the item expandable.
     */
    public PieItem(View view, int id) {
        this.view = view;
        this.id = id;
        expandable = true;
        setSweepAngle(getSweepAngle());
        setAlpha(getAlpha());
    }

    /**
     * Keeps the given pieView but marks the item not expandable, so getPieView returns null until
     * setExpandable(true) is called.
     */
    public PieItem(View view, int id, PieMenu.PieView pieView) {
        this.view = view;
        this.id = id;
        this.pieView = pieView;
        expandable = false;
    }

    /**
     * The list is created by the first addSubItem, so this is false until one sub-item has been
     * added.
     */
    public boolean hasSubItems() {
        return subItems != null;
    }

    public List<PieItem> getSubItems() {
        return subItems;
    }

    public void addSubItem(PieItem item) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(item);
    }

    public void setAlpha(float alpha) {
        if (view != null) {
            ((View) view).setAlpha(alpha);
        }
    }

    /**
     * Returns 1, fully opaque, when there is no view.
     */
    public float getAlpha() {
        if (view != null) {
            return ((View) view).getAlpha();
        }
        return 1;
    }

    public void setSweepAngle(float sweep) {
        sweepAngle = sweep;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public void setExpandable(boolean canExpand) {
        expandable = canExpand;
    }

    public void setSelected(boolean sel) {
        selected = sel;
        if (view != null) {
            view.setSelected(sel);
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public int getId() {
        return id;
    }

    /**
     * The second argument is stored as the radius and the third and fourth as x and y; sweepAngle
     * is not touched here, so getEndAngle still uses the value from setSweepAngle, for example
     * start 30 and sweep 45 give an end of 75.
     */
    public void setGeometry(float st, float sw, int inside, int outside) {
        startAngle = st;
        radius = sw;
        x = inside;
        y = outside;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public float getEndAngle() {
        return startAngle + sweepAngle;
    }

    public float getRadius() {
        return radius;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Checks the field alone, so this can be true while getPieView returns null for a
     * non-expandable item.
     */
    public boolean hasPieView() {
        return pieView != null;
    }

    public View getView() {
        return view;
    }

    public void setPieView(PieMenu.PieView pie) {
        pieView = pie;
    }

    public PieMenu.PieView getPieView() {
        return expandable ? pieView : null;
    }
}
